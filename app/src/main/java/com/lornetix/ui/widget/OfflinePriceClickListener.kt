/*
 * Passes the order's surcharge total, four fees and remark to the offline-price callback when the
 * view is clicked.
 */
package com.lornetix.ui.widget

import android.view.View
import com.lornetix.model.OrderInfo

class OfflinePriceClickListener(
    private val onOffline: (addedPrice: Int, pickPrice:Int,speedPrice:Int,roadPrice:Int,otherPrice:Int,remark: String) -> Unit,
    private val info: OrderInfo
): (View)->Unit {
    /**
     * The fields are read at click time, not when the listener is built.
     */
    override fun invoke(view: View) = onOffline(
        info.addFee,
        info.pickFee,
        info.speedFee,
        info.routeFee,
        info.stopFee,
        info.surchargeReason
    )

}
