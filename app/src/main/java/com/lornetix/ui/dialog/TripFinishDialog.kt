/*
 * Bottom-anchored confirmation dialog for finishing a trip: "Yes" runs the callback given to
 * newInstance and then closes, while "No" and the close button only close it.
 */
package com.lornetix.ui.dialog

import android.view.Gravity
import android.view.View
import com.lornetix.R
import com.lornetix.databinding.DialogFinishTripBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 完单提示框
 */
class TripFinishDialog  : BaseDialogFragment() {

    companion object {
        /**
         * Held in the companion, so it is shared by every instance, and each newInstance call
         * replaces the callback for any dialog already showing.
         */
        private var onConfirm: () -> Unit = {}
        fun newInstance(onConfirm: () -> Unit): TripFinishDialog {
            val fragment = TripFinishDialog()
            TripFinishDialog.onConfirm = onConfirm
            return fragment
        }
    }

    private lateinit var binding: DialogFinishTripBinding

    override fun getGravity() = Gravity.BOTTOM

    override fun attachLayout() = R.layout.dialog_finish_trip

    override fun bindView(view: View?) {
        binding = DialogFinishTripBinding.bind(view!!)

        with(binding) {
            btnNo.onClick {
                dismiss()
            }
            btnClose.onClick {
                dismiss()
            }
            btnYes.onClick {
                onConfirm()
                dismiss()
            }
        }
    }

}
