/*
 * Runs a pattern-lock screen in one of three modes, picked by the "security_mode" intent extra:
 * set a new pattern, turn the stored one off, or unlock into DriveActivity. onCreate fills in the
 * date and avatar, then calls the one init method for that mode. Each init method sets the hint
 * and registers a listener on pattern_lock_view, and the listener's onComplete does the mode's
 * work. Drawn patterns are never kept as dots: each is hashed with PatternLockUtils.patternToSha1
 * and compared with, or saved as, the "pattern_lock" config value. onDestroy reads
 * patternListener, which only the init methods assign.
 */
package com.lornetix.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import com.lornetix.R
import com.lornetix.util.getConfig
import com.lornetix.util.put
import com.quabenix.common.toast
import com.quabenix.imageloader.load
import kotlinx.android.synthetic.main.activity_pattern_lock.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import java.util.Date

class PatternLockActivity : AppCompatActivity() {
    /**
     * Kept so that onDestroy can remove the same listener instance that the chosen init method
     * registered.
     */
    private lateinit var patternListener: PatternLockViewListener
    private var currentMode: Int = -1
    /**
     * Together with firstPattern, this tracks the two-step setting flow. It is false while a first
     * drawing is expected, and true once a valid first drawing's hash is held in firstPattern.
     */
    var isConfirmPattern = false
    var firstPattern: String? = null

    private var residue = 5
    companion object {
        const val MODE_SETTING: Int = 0
        const val MODE_CLOSE: Int = 1
        const val MODE_LOGIN: Int = 2
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pattern_lock)

        val now = Date()
        // %td gives the two-digit day of the month and %tb the locale's short month name, for
        // example 05 and Mar.
        tv_day.text = String.format("%td", now)
        tv_month.text = String.format("%tb", now)
        val avatar = getConfig().getString("user_avatar", null)
        iv_avatar.load(avatar, true, R.drawable.ic_avatar_male)
        // Without the extra the mode is MODE_SETTING. A value other than 0, 1 or 2 matches no
        // branch, so no init method runs.
        currentMode = intent.getIntExtra("security_mode", MODE_SETTING)
        when (currentMode) {
            MODE_SETTING -> initSettingView()
            MODE_CLOSE -> initCloseView()
            MODE_LOGIN -> initLoginView()
        }
    }

    private fun initSettingView() {
        ll_hint.text = "为了您的账户安全,请设置手势密码"
        ll_hint.setTextColor(Color.parseColor("#4882ef"))
        tv_reset.visibility = View.VISIBLE
        tv_reset.onClick {
            resetPattern()
        }
        patternListener = object : PatternLockViewListener {
            override fun onComplete(pattern: MutableList<PatternLockView.Dot>) {
                when (isConfirmPattern) {
                    // A drawing of fewer than four dots is rejected and the state does not
                    // advance. For example, a three-dot drawing shows WRONG, and the next drawing
                    // still counts as the first.
                    false -> //第一次绘制
                        if (pattern.size < 4) {
                            ll_hint.text = "至少连续绘制四个点"
                            ll_hint.setTextColor(Color.parseColor("#f4511e"))
                            pattern_lock_view.viewMode = PatternLockView.PatternViewMode.WRONG
                            // The 500 ms delay keeps the WRONG or CORRECT colouring visible before
                            // the grid is cleared for the next try.
                            Handler().postDelayed({ pattern_lock_view.clearPattern() }, 500)
                        } else {
                            isConfirmPattern = true
                            firstPattern = PatternLockUtils.patternToSha1(pattern_lock_view, pattern)
                            ll_hint.text = "再次绘制解锁图案"
                            ll_hint.setTextColor(Color.parseColor("#4882ef"))
                            pattern_lock_view.viewMode = PatternLockView.PatternViewMode.CORRECT
                            Handler().postDelayed({ pattern_lock_view.clearPattern() }, 500)
                        }
                    true -> {//第二次绘制
                        val secondPattern = PatternLockUtils.patternToSha1(pattern_lock_view, pattern)
                        // The comparison is between hashes, so both drawings must pass through the
                        // same dots in the same order. On a mismatch isConfirmPattern stays true,
                        // so only the confirmation is redrawn unless reset is tapped.
                        if (secondPattern == firstPattern) {
                            // This saved hash is the value the close and login modes later compare
                            // against.
                            getConfig().put("pattern_lock" to secondPattern)
                            toast("已开启手势密码")
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            ll_hint.text = "与首次绘制不一致,请再次绘制"
                            ll_hint.setTextColor(Color.parseColor("#f4511e"))
                            pattern_lock_view.viewMode = PatternLockView.PatternViewMode.WRONG
                            Handler().postDelayed({ pattern_lock_view.clearPattern() }, 500)
                        }
                    }
                }
            }

            override fun onCleared() {}
            override fun onStarted() {}
            override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>) {}
        }
        pattern_lock_view.addPatternLockListener(patternListener)

    }

    private fun initCloseView() {
        ll_hint.text = "请输入原手势密码以关闭手势验证"
        ll_hint.setTextColor(Color.parseColor("#4882ef"))
        patternListener = object : PatternLockViewListener {
            override fun onComplete(pattern: MutableList<PatternLockView.Dot>) {
                // The stored value is read on every completion. If nothing was ever saved,
                // getString returns null, which a computed hash string never equals.
                val oldPattern = getConfig().getString("pattern_lock", null)
                val newPattern = PatternLockUtils.patternToSha1(pattern_lock_view, pattern)
                if (newPattern == oldPattern) {
                    // Turning the lock off writes an empty string under the same key rather than
                    // removing the key.
                    getConfig().put("pattern_lock" to "")
                    toast("已关闭手势密码")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ll_hint.text = "密码输入错误"
                    ll_hint.setTextColor(Color.parseColor("#f4511e"))
                    pattern_lock_view.viewMode = PatternLockView.PatternViewMode.WRONG
                    Handler().postDelayed({ pattern_lock_view.clearPattern() }, 500)
                }
            }

            override fun onCleared() {}
            override fun onStarted() {}
            override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>) {}
        }
        pattern_lock_view.addPatternLockListener(patternListener)

    }

    private fun initLoginView() {
        ll_hint.text = ""
        tv_other_way.visibility = View.VISIBLE
        // This lets the user leave pattern unlock for LoginActivity. Finishing keeps this screen
        // off the back stack.
        tv_other_way.onClick {
            startActivity<LoginActivity>()
            finish()
        }
        patternListener = object : PatternLockViewListener {
            override fun onComplete(pattern: MutableList<PatternLockView.Dot>) {
                val oldPattern = getConfig().getString("pattern_lock", null)
                val newPattern = PatternLockUtils.patternToSha1(pattern_lock_view, pattern)
                if (newPattern == oldPattern) {
                    // On a match DriveActivity opens and this activity finishes. A failed attempt
                    // is not counted anywhere shown, so retries are unlimited.
                    startActivity<DriveActivity>()
                    finish()
                } else {
                    ll_hint.text = "密码输入错误"
                    ll_hint.setTextColor(Color.parseColor("#f4511e"))
                    pattern_lock_view.viewMode = PatternLockView.PatternViewMode.WRONG
                    Handler().postDelayed({ pattern_lock_view.clearPattern() }, 500)
                }
            }

            override fun onCleared() {}
            override fun onStarted() {}
            override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>) {}
        }
        pattern_lock_view.addPatternLockListener(patternListener)

    }

    private fun resetPattern() {
        // Returns the setting flow to its first-draw state by dropping the held hash. The next
        // onComplete then takes the drawing as a new first pattern.
        isConfirmPattern = false
        firstPattern = null
        ll_hint.text = "绘制解锁图案"
        ll_hint.setTextColor(Color.parseColor("#4882ef"))
        pattern_lock_view.clearPattern()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener that the init method added in onCreate.
        pattern_lock_view.removePatternLockListener(patternListener)
    }
}
