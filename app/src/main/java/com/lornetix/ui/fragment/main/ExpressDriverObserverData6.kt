/*
 * A non-empty charter order list shows the shared unfinished-order panel. Every list, null
 * included, goes to the charter adapter, and an empty list never hides the panel.
 */
package com.lornetix.ui.fragment.main

import android.view.View
import com.lornetix.model.CharterOrderInfo

internal class ExpressDriverObserverData6(
    private val fragment: ExpressDriverFragment
) : (List<CharterOrderInfo>?) -> Unit {

    override fun invoke(orders: List<CharterOrderInfo>?) {
        if (orders?.size ?: 0 > 0) {
            fragment.binding.layoutExpressUnOrder.visibility = View.VISIBLE
        }
        fragment.charteredUnOrderAdapter?.setList(orders)
    }
}
