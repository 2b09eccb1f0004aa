/*
 * Simple notice dialog whose single button closes it; the layout and width are supplied to the
 * base dialog through overrides.
 */
package com.lornetix.ui.dialog

import android.view.View
import com.lornetix.R
import com.lornetix.databinding.DialogUnnavigationBinding
import org.jetbrains.anko.dip

class UnNavigationDialog : BaseDialogFragment() {

    private lateinit var binding: DialogUnnavigationBinding

    override fun attachLayout(): Int = R.layout.dialog_unnavigation

    override fun bindView(view: View?) {
        binding = DialogUnnavigationBinding.bind(view!!)
        binding.btnDismiss.setOnClickListener {
            dismiss()
        }
    }

    override fun getDialogWidth(): Int {
        // Converts 300 dp to pixels for the current screen density.
        return requireActivity().dip(300)
    }
}
