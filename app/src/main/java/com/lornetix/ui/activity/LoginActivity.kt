package com.lornetix.ui.activity

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.lornetix.R
import com.lornetix.util.Caches
import com.lornetix.util.getConfig
import com.lornetix.viewmodel.LoginViewModel
import org.jetbrains.anko.startActivity

/**
 * 启动页与登录页：已登录时直接进入主界面（设置了手势密码则先解锁），否则显示登录表单。
 * The form is the login nav graph (loginFragment → verifyFragment / passwordFragment); its
 * fragments share this activity's LoginViewModel through activityViewModels.
 */
class LoginActivity : BaseActivity<LoginViewModel>() {

    /**
     * Inflated with a null parent, so the root's layout params are not applied against a
     * container.
     */
    override fun onCreateView(): View = layoutInflater.inflate(R.layout.activity_login, null)

    override fun init() {
        // Routing runs only for a fresh launch from the launcher; the lock screen's "其他方式登录"
        // starts this activity without ACTION_MAIN and must get the form, not the lock again.
        if (savedInstanceState == null && intent.action == Intent.ACTION_MAIN && Caches.isLogin) {
            // The key is the same "pattern_lock" that SecurityActivity uses to show the lock as on
            // or off; a blank value counts as no lock.
            val pattern = getConfig().getString("pattern_lock", null)
            if (!pattern.isNullOrBlank()) {
                startActivity<PatternLockActivity>("security_mode" to PatternLockActivity.MODE_LOGIN)
            } else {
                startActivity<DriveActivity>()
            }
            // Finishing keeps this screen off the back stack, so backing out of the lock or main
            // screen does not land here.
            finish()
            return
        }
        // BaseActivity drops saved fragment state, so the nav host is added on every creation.
        val host = NavHostFragment.create(R.navigation.nav_graph_login)
        // commitNow applies the transaction at once, so the nav host exists when init returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
    }
}
