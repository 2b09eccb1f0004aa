/*
 * Binds one OrderInfo to an item_express_order row each time BaseQuickAdapter calls convert for a
 * visible position. Numeric codes for booking mode, transfer kind and order status become short
 * labels. An empty label hides its tag view. Fee, distance and flight number are formatted into
 * their own text views.
 */
package com.lornetix.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.ext.stampToMonthDays
import com.lornetix.model.OrderInfo

class ExpressUnOrderAdapter(list: MutableList<OrderInfo>) :
    BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_express_order, list) {

    /**
     * Every visibility is set on each call, so a reused holder never keeps a tag shown or hidden
     * for an earlier order.
     */
    override fun convert(holder: BaseViewHolder, item: OrderInfo) {
        holder.getView<View>(R.id.tv_miss_tag).visibility = if (item.freeFlag == true) View.VISIBLE else View.GONE
        holder.setText(R.id.tv_time, item.startPretime.stampToMonthDays())
        holder.setText(R.id.tv_from, item.startLocation)
        holder.setText(R.id.tv_to, item.endLocation)
        // Only pretype 1 and 2 get a label; any other value yields "", which hides tv_type below.
        val orderTag = when (item.pretype) {
            1 -> {
                "实时"
            }
            2 -> {
                "预约"
            }
            else -> {
                ""
            }
        }
        // Only orderType 4, 5, 8 and 9 get a transfer label; other types yield "" and tv_air is
        // hidden.
        val orderTag2 = when (item.orderType) {
            4 -> "接机"
            5 -> "送机"
            8 -> "接站"
            9 -> "送站"
            else -> ""
        }
        // Statuses outside 200–301 give blank text, but tv_order_type itself stays visible.
        var orderStatus = when(item.orderStatus){
            200 -> "已派单"
            210 -> "接乘客"
            220 -> "等乘客"
            300 -> "送乘客"
            301 -> "行程中"
            else -> ""
        }
        holder.setText(R.id.tv_order_type,orderStatus)
        holder.setGone(R.id.tv_type, orderTag.isEmpty())
        holder.setText(R.id.tv_type, orderTag)
        holder.setGone(R.id.tv_air, orderTag2.isEmpty())
        holder.setText(R.id.tv_air, orderTag2)
        holder.setText(R.id.tv_car_type, item.sysName ?: "暂无")
        // Formats with two decimals in the default locale, e.g. 12.5 becomes "12.50元".
        holder.setText(R.id.tv_fee, String.format("%.2f",item.driverFee).plus("元"))
        holder.setText(R.id.tv_distance, "${item.estimateDistance}公里")
        // The flight view is hidden for null or empty flightNo; setText still runs on the hidden
        // view.
        holder.setGone(R.id.tv_fly, item.flightNo == "" || item.flightNo == null)
        holder.setText(R.id.tv_fly, item.flightNo)
    }
}
