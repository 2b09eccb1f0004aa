/*
 * On each order update, asks the fragment for required permissions and hands the order to a
 * permission callback.
 */
package com.lornetix.ui.fragment.main

import com.lornetix.model.OrderInfoWrap

internal class ExpressDriverObserverData17(
    private val fragment: ExpressDriverFragment
) : (OrderInfoWrap?) -> Unit {

    override fun invoke(order: OrderInfoWrap?) {
        fragment.requestRequiredPermissions(ExpressDriverObserverData17Permission(fragment, order))
    }
}
