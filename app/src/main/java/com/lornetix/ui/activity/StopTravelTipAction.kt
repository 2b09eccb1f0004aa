/*
 * Loads stop-travel reasons from the view model and, on success, shows an order-over dialog whose
 * list starts with an added "completed" entry. The dialog reports a state back: state 1 marks the
 * order arrived with status 40, and any other state marks it -1. Both branches update the order
 * view first. An order with sub-orders changes only the matching sub-order and raises a foreground
 * notice once every sub-order shares the new status. An order without sub-orders raises the notice
 * and posts its id on travel_finished.
 */
package com.lornetix.ui.activity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.lornetix.R
import com.lornetix.model.OrderCancelModel
import com.lornetix.ui.dialog.OrderOverDialog
import com.quabenix.common.SpeechSynthesizer
import com.quabenix.common.isNotNullAndEmpty
import com.lornetix.ext.notifyForeground

class StopTravelTipAction(
    private val activity: TripActivity,
) : () -> Unit {
    override fun invoke() {
        // Observed with the activity as lifecycle owner. A failed result shows no dialog.
        activity.viewModel.stopTravelTip().observe(activity) { res ->
            if (res.isSuccess) {
                val orderCancels = res.data!!
                // Inserting at index 0 puts the completion entry ahead of the fetched reasons, and
                // id -1 keeps it apart from them. The list from the result is changed in place.
                orderCancels.add(
                    0,
                    OrderCancelModel(
                        -1,
                        "我已完成订单",
                        ""
                    )
                )
                // The location is sent as "lat,lng". A null location yields the text "null,null".
                OrderOverDialog.newInstance(
                    activity.currentOrderId,
                    "${activity.currLocation?.latitude},${activity.currLocation?.longitude}",
                    orderCancels
                ) { state ->
                    if (state == 1) {
                        // State 1 enables the order view's event button before the announcement
                        // plays.
                        activity.binding.orderView.updateEventButtonState(
                            true
                        )
                        // Order type 2 hears the delivery-point announcement, and every other type
                        // hears the passenger one.
                        if (activity.currentOrder!!.orderType != 2) {
                            SpeechSynthesizer.getInstance(activity)
                                .speak("已到达乘客目的地,请乘客在下车前完成支付,下车时带好随身物品")
                        } else {
                            SpeechSynthesizer.getInstance(activity)
                                .speak("已到达收货地点,请确认货物是否有遗落并确认费用")
                        }
                        activity.binding.orderView.updateUserOrderStatus(
                            activity.currentOrder!!.id,
                            40
                        )
                        // The status change is handed to the activity by order id after the view
                        // shows 40.
                        activity.updateOrder(activity.currentOrder!!.id)
                        if (activity.currentOrder!!.orders.isNotNullAndEmpty()) {
                            // Only the sub-order whose orderId equals the current order id gets
                            // the new status, and the others keep theirs.
                            val subOrder = activity.currentOrder!!.orders?.first { sub ->
                                sub.orderId == activity.currentOrder!!.id
                            }
                            subOrder?.orderStatus = 40
                            // With three sub-orders, the notice fires only when the third of them
                            // reaches 40.
                            if (activity.currentOrder!!.orders!!.all { it.orderStatus == 40 }) {
                                val content = activity.getString(R.string.obey_traffic_laws)
                                notifyForeground(
                                    activity,
                                    "订单服务已启动...",
                                    content
                                )
                            }
                        } else {
                            val content = activity.getString(R.string.obey_traffic_laws)
                            notifyForeground(activity, "订单服务已启动...", content)
                            // Listeners on travel_finished receive the order id as a boxed Int.
                            LiveEventBus.get("travel_finished", Int::class.javaObjectType)
                                .post(activity.currentOrder!!.id)
                        }
                    } else {
                        // Any state other than 1 passes false twice to the button update and sets
                        // the status to -1.
                        activity.binding.orderView.updateEventButtonState(
                            false,
                            false
                        )
                        activity.binding.orderView.updateUserOrderStatus(
                            activity.currentOrder!!.id,
                            -1
                        )
                        if (activity.currentOrder!!.orders.isNotNullAndEmpty()) {
                            val subOrder = activity.currentOrder!!.orders?.first { sub ->
                                sub.orderId == activity.currentOrder!!.id
                            }
                            subOrder?.orderStatus = -1
                            // This uses the same all-match rule as the arrived branch, checked
                            // against -1.
                            if (activity.currentOrder!!.orders!!.all { it.orderStatus == -1 }) {
                                val content = activity.getString(R.string.obey_traffic_laws)
                                notifyForeground(
                                    activity,
                                    "订单服务已启动...",
                                    content
                                )
                            }
                        } else {
                            val content = activity.getString(R.string.obey_traffic_laws)
                            notifyForeground(activity, "订单服务已启动...", content)
                            // Orders without sub-orders always post travel_finished, whichever
                            // state the dialog reports.
                            LiveEventBus.get("travel_finished", Int::class.javaObjectType)
                                .post(activity.currentOrder!!.id)
                        }
                    }
                }.show(activity.supportFragmentManager)
            }
        }
    }
}
