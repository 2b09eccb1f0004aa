/*
 * Reacts to the stop-travel response and re-enables the event button first on every outcome. On
 * code 0 it announces the end, marks the order at status 40, refreshes it, and posts a foreground
 * notification. With sub-orders, the notification is posted only once all of them reach 40. With
 * none, the order id also goes to the "travel_finished" bus channel. Other codes show the server
 * message if there is one.
 */
package com.lornetix.ui.activity

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lornetix.R
import com.lornetix.ext.notifyForeground
import com.lornetix.model.ApiResponse
import com.lornetix.model.OrderOperateModel
import com.quabenix.common.SpeechSynthesizer
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.toast

class TripActivityEndTravelObserver(private val activity: TripActivity) : Observer<ApiResponse<OrderOperateModel>> {
    override fun onChanged(response: ApiResponse<OrderOperateModel>?) {
        activity.binding.orderView.updateEventButtonState(true)
        if (response == null) {
            activity.toast("网络错误")
            return
        }
        if (response.code == 0) {
            // Both branches speak the same text, so orderType does not change this announcement.
            when(activity.currentOrder!!.orderType){
                2->{
                    SpeechSynthesizer.getInstance(activity).speak("行程已结束，请及时确认车费")
                }
                else->{
                    SpeechSynthesizer.getInstance(activity).speak("行程已结束，请及时确认车费")
                }
            }
            // Status 40 is applied to the view before the order is refreshed and before the
            // sub-order check below.
            activity.binding.orderView.updateUserOrderStatus(activity.currentOrder!!.id, 40)
            activity.updateOrder(activity.currentOrder!!.id)
            if (activity.currentOrder!!.orders.isNotNullAndEmpty()) {
                // The sub-order whose orderId equals the current order id is set to 40 in place,
                // so the all-check that follows counts it.
                activity.currentOrder!!.orders?.first {
                    it.orderId == activity.currentOrder!!.id
                }?.orderStatus = 40
                // true when every sub-order is at status 40
                val finished = activity.currentOrder!!.orders!!.all { it.orderStatus == 40 }
                if (finished) {
                    notifyForeground(activity, "订单服务已启动...", activity.getString(R.string.obey_traffic_laws))
                }
            } else {
                notifyForeground(activity, "订单服务已启动...", activity.getString(R.string.obey_traffic_laws))
                // Only the path without sub-orders posts on the bus, sending the order id as a
                // boxed Int.
                LiveEventBus.get("travel_finished", Int::class.javaObjectType).post(activity.currentOrder!!.id)
            }
        } else {
            response.msg?.let {
                activity.toast(it)
            }
        }
    }
}
