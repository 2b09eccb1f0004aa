/*
 * Base for activities. onCreate drops saved fragment state and sets a light status bar. It then
 * creates viewModel from the subclass's first type argument and calls onCreateView, init and
 * observeData in that order. Touches outside the focused view hide the soft keyboard, and both
 * volume keys act on the music stream. An AppViewModel tied to the application is available lazily
 * as shareViewModel.
 */
package com.lornetix.ui.activity

import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lornetix.DriverApp
import com.lornetix.util.SoftKeyBoardUtils
import com.lornetix.util.StatusBarUtils
import com.lornetix.viewmodel.AppViewModel
import java.lang.reflect.ParameterizedType
import org.jetbrains.anko.audioManager

abstract class BaseActivity<VM : ViewModel> : AppCompatActivity() {

    var savedInstanceState: Bundle? = null
    private val isShouldHideSoftKeyBoard: Boolean = true
    /**
     * Subclasses override this to keep the keyboard open on outside touches; the backing field is
     * always true.
     */
    open fun isShouldHideSoftKeyBoard(): Boolean {
        return isShouldHideSoftKeyBoard
    }

    /**
     * Uses DriverApp as the ViewModelStoreOwner, so activities get the same AppViewModel rather
     * than one each.
     */
    val shareViewModel: AppViewModel by lazy {
        (application as DriverApp).let {
            ViewModelProvider(
                it,
                ViewModelProvider.AndroidViewModelFactory(it)
            ).get(AppViewModel::class.java)
        }
    }

    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drop saved fragment state so fragments are not restored automatically
        savedInstanceState?.remove("android:support:fragments")
        savedInstanceState?.remove("android:fragments")
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState

        StatusBarUtils.with(this).statusBarLightMode().init()

        // Create the view model from the first generic type argument of the subclass
        val type = javaClass.genericSuperclass
        // For BankCardActivity the generic superclass is BaseVBActivity<BankCardViewModel,
        // ActivityBankCardBinding>, so index 0 is BankCardViewModel. If the direct superclass is
        // not parameterized, viewModel stays unset and any later read throws.
        if (type is ParameterizedType) {
            val typeArgument = type.actualTypeArguments[0]
            val vmClass = typeArgument as Class<VM>
            viewModel = ViewModelProvider(this).get(vmClass)
        }

        // onCreateView runs before init so that subclasses can use the views and the binding
        // inside init.
        setContentView(onCreateView())
        init()
        observeData()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isShouldHideSoftKeyBoard()) {
            // Only ACTION_DOWN is examined, and the event always continues to super afterwards.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val v = currentFocus
                if (SoftKeyBoardUtils.isShouldHideSoftKeyBoard(v, ev)) {
                    SoftKeyBoardUtils.hideSoftKeyBoard(v?.windowToken, this)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // Both volume keys always change STREAM_MUSIC with the system volume UI and a
                // sound, and return true so the default key handling is skipped.
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                )
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
                )
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    abstract fun onCreateView(): View
    abstract fun init()

    open fun observeData() {}
}
