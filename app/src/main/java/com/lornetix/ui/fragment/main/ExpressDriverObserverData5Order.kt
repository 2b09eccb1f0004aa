/*
 * Passed to requestRequiredPermissions, it hands the captured order to orderStatusToJoin on true
 * and does nothing on false.
 */
package com.lornetix.ui.fragment.main

import com.lornetix.model.OrderInfo

internal class ExpressDriverObserverData5Order(
    private val fragment: ExpressDriverFragment,
    private val order: OrderInfo
) : (Boolean) -> Unit {

    override fun invoke(data: Boolean) {
        if (data) {
            fragment.orderStatusToJoin(order)
        }
    }
}
