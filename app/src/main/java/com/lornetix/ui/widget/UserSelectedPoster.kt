/*
 * Posts the given order id to the LiveEventBus channel "selectedUserOrderId" as a boxed Integer.
 */
package com.lornetix.ui.widget

import com.jeremyliao.liveeventbus.LiveEventBus

object UserSelectedPoster:(Int)->Unit {
    override fun invoke(orderId: Int) {
        LiveEventBus.get("selectedUserOrderId", Int::class.javaObjectType).post(orderId)
    }
}
