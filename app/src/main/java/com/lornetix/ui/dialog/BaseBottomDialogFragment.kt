/*
 * Provides a bottom-sheet dialog shell that subclasses fill with their own content. onCreateView
 * inflates a fixed frame, and onViewCreated asks the subclass for its layout id. It inflates that
 * layout into the frame's stub, hands the result to initContentView, and wires the title, close
 * and confirm buttons. onStart then pins the dialog window to the bottom edge at full screen width
 * over a transparent background.
 */
package com.lornetix.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.lornetix.R
import org.jetbrains.anko.sdk27.coroutines.onClick

abstract class BaseBottomDialogFragment: AppCompatDialogFragment() {


    abstract val title:CharSequence

    abstract fun bindContentView():Int

    abstract fun initContentView(view: View)

    open fun onConfirmButtonClick(){

    }

    abstract var isShowConfirmButton: Boolean

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_base_bottom_dialog,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subclass content layout is inflated into the placeholder stub
        requireView().findViewById<ViewStub>(R.id.placeHolder).run {
            setLayoutResource(bindContentView())
        }

        // A ViewStub inflates only once, so its layout must be set first. initContentView receives
        // only the inflated content, not the whole frame.
        initContentView(requireView().findViewById<ViewStub>(R.id.placeHolder).inflate())

        requireView().findViewById<TextView>(R.id.tv_title).run {
            text = title
        }

        requireView().findViewById<ImageButton>(R.id.btn_close).onClick {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_confirm).onClick {
            onConfirmButtonClick()
        }

        // Read once when the view is created, so changing isShowConfirmButton later does not show
        // or hide the button.
        requireView().findViewById<Button>(R.id.btn_confirm).visibility = if (isShowConfirmButton) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Placed in onStart because the dialog window exists by then. The double-bang throws if
        // the fragment has no dialog or window.
        dialog!!.window!!.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.AppTheme_BottomDialogAnimation)
            setAttributes(attributes.also { params ->
                params.gravity = Gravity.BOTTOM
                params.width = resources.displayMetrics.widthPixels
            })
        }
    }
}
