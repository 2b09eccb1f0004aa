/*
 * Opens the surcharge dialog when the view is clicked, and writes the entered fees back into the
 * order. The dialog's callback stores the four fees, their total and the remark on info. It then
 * refreshes the reason and surcharge labels and asks the container to recompute prices.
 */
package com.lornetix.ui.widget

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornetix.model.OrderInfo
import com.lornetix.ui.dialog.SurchargeDialog
import com.quabenix.common.formatMoneyString

class EnterPriceClickListener(
    private val container: OrderInfoContainer,
    private val info: OrderInfo
) :(View)->Unit{

    override fun invoke(view: View) {
        val dialog = SurchargeDialog.newInstance() { pickPrice, speedPrice, roadPrice, otherPrice, remark ->
            // The total surcharge is the sum of all individual fees
            info.apply {
                // For example, fees of 10, 5, 0 and 3 give an addFee of 18.
                addFee = pickPrice + speedPrice + roadPrice + otherPrice
                pickFee = pickPrice
                speedFee = speedPrice
                routeFee = roadPrice
                stopFee = otherPrice
                surchargeReason = remark
            }
            // An empty remark shows the placeholder text in place of a blank reason.
            container.binding.tvReason.text = "附加费(${remark.ifEmpty { "按实际情况填写" }})"
            container.binding.tvSurcharge.text = "${info.addFee.formatMoneyString()}元"

            // This runs after info is updated, so the container reads the new fees.
            container.updatePriceInfo(info)
        }
        // The container's context must be an AppCompatActivity, or this cast throws.
        dialog.show((container.context as AppCompatActivity).supportFragmentManager,null)
    }
}
