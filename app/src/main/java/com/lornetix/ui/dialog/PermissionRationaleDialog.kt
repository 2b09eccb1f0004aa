/*
 * Shows a permission explanation dialog whose yes button runs a stored action and then closes. The
 * caller sets the action with onGranted, which returns the dialog so the call can be chained
 * before showing it. From onStart on, back presses and taps outside no longer close the dialog.
 */
package com.lornetix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatDialogFragment
import com.lornetix.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class PermissionRationaleDialog : AppCompatDialogFragment() {
    /**
     * Stays a no-op if onGranted is never called, so yes then only dismisses.
     */
    private var granted: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE,R.style.PermissionDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_permission_rationale,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks the button up by id in the inflated layout, which must contain btn_yes.
        val btnYes = requireView().findViewById<Button>(R.id.btn_yes)
        btnYes.onClick {
            granted()
            dismiss()
        }
    }

    fun onGranted(action:()->Unit):PermissionRationaleDialog{
        granted = action
        return this
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, after super.onStart() has run, so it acts on the dialog that is
        // shown.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
