package com.lornetix.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 弹窗基类：subclasses give the layout (attachLayout) and wire its views (bindView); the window is
 * transparent, placed by getGravity and as wide as getDialogWidth.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    abstract fun attachLayout(): Int

    abstract fun bindView(view: View?)

    /**
     * Centred by default; bottom dialogs override this with Gravity.BOTTOM.
     */
    open fun getGravity(): Int = Gravity.CENTER

    /**
     * Bottom dialogs span the screen; centred ones take 85% of its width.
     */
    open fun getDialogWidth(): Int {
        val screenWidth = resources.displayMetrics.widthPixels
        // Only the vertical bits of the gravity are checked, so BOTTOM combined with a horizontal
        // flag still spans the screen. On a 1080px screen a centred dialog is 918px wide.
        return if (getGravity() and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) screenWidth
        else (screenWidth * 0.85f).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(attachLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView(view)
    }

    override fun onStart() {
        super.onStart()
        // Size and gravity are applied in onStart, once the dialog's window exists; the
        // transparent drawable replaces the default window background.
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(getGravity())
        }
    }

    fun show(fm: FragmentManager) {
        // The simple class name is used as the fragment tag, so all dialogs of one type share a
        // tag.
        show(fm, javaClass.simpleName)
    }
}
