/*
 * Dials the order's proxy phone number through the container's context when the view is clicked.
 */
package com.lornetix.ui.widget

import android.view.View
import com.lornetix.model.OrderInfo
import com.lornetix.util.makeDial

class OrderProxyPhoneDialListener(
    private val order:OrderInfo,
    private val container: OrderInfoContainer
):(View)-> Unit{
    override fun invoke(view: View) {
        container.context.makeDial(order.proxyPhone)
    }
}
