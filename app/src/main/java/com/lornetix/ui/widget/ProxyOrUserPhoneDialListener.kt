package com.lornetix.ui.widget

import android.view.View
import com.lornetix.model.OrderInfo
import com.lornetix.model.UserInfo
import com.lornetix.util.makeDial
import com.quabenix.common.isNotNullAndEmpty

class ProxyOrUserPhoneDialListener(
    private val userInfo: UserInfo,
    private val container: OrderInfoContainer,
    private val order: OrderInfo
) : (View) -> Unit {
    // Prefer the order's proxy number, fall back to the user's own phone
    override fun invoke(view: View) = if (order.proxyPhone.isNotNullAndEmpty()) {
        // Used only when a proxy phone is set and non-empty.
        container.context.makeDial(order.proxyPhone)
    } else {
        // With no proxy phone, this dials the phone of the user passed in, not order.userInfo.
        container.context.makeDial(userInfo.phone)
    }
}
