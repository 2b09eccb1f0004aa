/*
 * Passes the order's surcharge total, four fees and remark to the online-price callback on click.
 */
package com.lornetix.ui.widget

import android.view.View
import com.lornetix.model.OrderInfo

class OnlinePriceClickListener(
    private val onOnline:(addedPrice:Int,pickPrice:Int,speedPrice:Int,roadPrice:Int,otherPrice:Int,remark:String)->Unit,
    private val info: OrderInfo) : (View)->Unit {
    /**
     * The fields are read at click time, not when the listener is built.
     */
    override fun invoke(view: View) = onOnline(
        info.addFee,
        info.pickFee,
        info.speedFee,
        info.routeFee,
        info.stopFee,
        info.surchargeReason
    )
}
