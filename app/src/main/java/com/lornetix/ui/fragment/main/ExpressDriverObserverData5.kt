/*
 * Applies the unfinished express orders. A non-empty list shows the panel and is stored on the
 * fragment, the ids of orders with status 201..300 go to TrackManager, and the list fills the
 * count and both adapters. An empty or null list only reaches the order adapter, and the panel's
 * visibility stays as it was.
 */
package com.lornetix.ui.fragment.main

import android.view.View
import com.lornetix.manager.TrackManager
import com.lornetix.model.OrderInfo

internal class ExpressDriverObserverData5(
    private val fragment: ExpressDriverFragment
) : (List<OrderInfo>?) -> Unit {

    override fun invoke(orders: List<OrderInfo>?) {
        if (orders?.size ?: 0 > 0) {
            fragment.binding.layoutExpressUnOrder.visibility = View.VISIBLE
        }
        if (orders?.isNotEmpty() == true) {
            fragment.unExpressOrder = orders
            val ids = fragment.unExpressOrder?.filter { it.orderStatus in 201..300 }
                ?.map { it.id } as MutableList<String?>
            if (ids.isNotEmpty()) {
                TrackManager.updateOrder(ids)
            }
            fragment.binding.tvUnOrderNum.text = orders.size.toString() + "单"
            val datas = mutableListOf<String?>()
            orders.forEach {
                datas.add(it.id)

                // hasTipLocation is set before the request, so only the first order at status 210
                // or above triggers it while the flag stays true.
                if (it.orderStatus >= 210 && !fragment.hasTipLocation) {
                    fragment.hasTipLocation = true
                    fragment.requestRequiredPermissions(ExpressDriverObserverData5Order(fragment, it))
                }
            }
            fragment.unExpressAdapter?.setList(orders)
            fragment.tabBottomAdapter?.setList(datas)
        } else {
            fragment.unExpressAdapter?.setList(orders)
        }
    }
}
