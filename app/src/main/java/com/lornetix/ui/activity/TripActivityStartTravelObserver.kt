/*
 * Handles the start-travel response and re-enables the event button on every outcome. A null
 * response shows a network-error toast, and other non-zero codes show the server message. On code
 * 0 it posts the recording notification, starts RecordService and speaks an announcement chosen by
 * order type. It then sets the current order to status 30 with trid and startTime from the
 * response, saves it and updates the view.
 */
package com.lornetix.ui.activity

import androidx.lifecycle.Observer
import com.lornetix.ext.notifyForeground
import com.lornetix.model.ApiResponse
import com.lornetix.model.OrderOperateModel
import com.lornetix.service.RecordService
import com.quabenix.common.SpeechSynthesizer
import com.quabenix.common.toast
import org.jetbrains.anko.internals.AnkoInternals

class TripActivityStartTravelObserver(private val activity: TripActivity) : Observer<ApiResponse<OrderOperateModel>> {
    override fun onChanged(response: ApiResponse<OrderOperateModel>?) {
        activity.binding.orderView.updateEventButtonState(true)
        if (response == null) {
            activity.toast("网络错误")
            return
        }
        if (response.code == 0) {
            // The notification says recording is on only once the server accepts the start.
            notifyForeground(activity, "订单服务已启动...", "行程中,已开启全程录音保护")
            // RecordService is started with no extras, right after the notification is posted.
            AnkoInternals.internalStartService(activity, RecordService::class.java, arrayOf())
            // orderType 2 gets the delivery announcement; every other type gets the passenger
            // announcement.
            if (activity.currentOrder!!.orderType != 2){
                SpeechSynthesizer.getInstance(activity).speak("行程已开始，请注意行车安全，提醒前排乘客系好安全带")
            }else{
                SpeechSynthesizer.getInstance(activity).speak("开始前往收货地点，请注意行车安全，提醒收货人准备收货")
            }

            activity.currentOrder!!.run {
                status = 30
                trid = response.data.trid
                // This startTime is the start point TripActivityLooperCallback later uses for the
                // track query.
                startTime = response.data.startTime
                activity.updateOrder(this)
                activity.binding.orderView.updateUserOrderStatus(this.id, 30, true)
            }
            if (activity.currentOrder != null) {
                // Resets the drive info display to zero for the newly started trip.
                activity.binding.orderView.updateDriveInfo(0.0, 0, 0)
            }
        } else {
            response.msg?.let {
                activity.toast(it)
            }
        }
    }
}
