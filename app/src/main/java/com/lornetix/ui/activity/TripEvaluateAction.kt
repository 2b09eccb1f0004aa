/*
 * Shows the evaluation dialog for an order. Its result is copied into the order, which then moves
 * to status 71 and refreshes the order view.
 */
package com.lornetix.ui.activity

import com.lornetix.model.OrderInfo
import com.lornetix.ui.dialog.EvaluateNewDialog

class TripEvaluateAction(
    private val activity: TripActivity,
    private val orderInfo: OrderInfo,
) : () -> Unit {
    override fun invoke() {
        EvaluateNewDialog.newInstance(
            orderInfo.id,
            orderInfo
        ) { res ->
            orderInfo.ownerBq = res.bq
            orderInfo.ownerBq = res.driverLable
            // userImpression must be non-null here, or the callback throws before any status
            // change.
            orderInfo.ownerImpression = res.userImpression!!
            // Status 71 is stored on the order and on the view alike.
            orderInfo.status = 71
            activity.updateOrder(orderInfo)
            activity.binding.orderView.updateUserOrderStatus(
                orderInfo.id,
                71
            )
        }.show(activity.supportFragmentManager, null)
    }
}
