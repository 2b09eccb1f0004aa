/*
 * Fills an item_travel_order row for orders of several business kinds. The businessId string
 * decides which timestamp, price field and source field are shown, and how each status code is
 * worded. orderStatus and businessId are read together, so one code can show different text per
 * business. The tag visibilities are reset on every bind.
 */
package com.lornetix.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lepin.common.ext.isNotNullAndEmpty
import com.lornetix.R
import com.lornetix.ext.stampToMonthDay
import com.lornetix.model.OrderInfo

/**
 * 行程订单列表
 */
class TravelOrderAdapter(list: MutableList<OrderInfo>?) :
    BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_travel_order, list) {

    override fun convert(holder: BaseViewHolder, item: OrderInfo) {
        // Business "1", "2" and "4" show the scheduled start time. Every other business shows the
        // creation time.
        val time: String = when (item.businessId) {
            "1",
            "2" -> item.startPretime.stampToMonthDay()
            "4" -> item.startPretime.stampToMonthDay()
            else -> item.createTime.stampToMonthDay()
        }
        // A null sonOrderCount counts as 0, so the text is blank; 3 gives "含3个行程".
        holder.setText(
            R.id.tv_contain,
            if ((item.sonOrderCount ?: 0) > 0) "含${item.sonOrderCount}个行程" else ""
        )
        holder.setText(R.id.tv_time, time)
        holder.setText(R.id.tv_start, item.startLocation)
        // A null or empty end location shows a fixed placeholder instead of blank text.
        holder.setText(R.id.tv_end, if (item.endLocation.isNullOrEmpty()) "未填写" else item.endLocation)

        // Business "1" shows orderPrice and channelName; all others show driverFee and channel. In
        // both cases the source view is hidden when its field is null or empty.
        if (item.businessId == "1") {
            holder.setText(R.id.tv_price, "￥${item.orderPrice}")
            if (item.channelName.isNotNullAndEmpty()) {
                holder.setText(R.id.tv_source, item.channelName)
                holder.getView<View>(R.id.tv_source).visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.tv_source).visibility = View.GONE
            }
        } else {
            holder.setText(R.id.tv_price, "￥${item.driverFee}")
            if (item.channel.isNotNullAndEmpty()) {
                holder.setText(R.id.tv_source, item.channel)
                holder.getView<View>(R.id.tv_source).visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.tv_source).visibility = View.GONE
            }
        }
        // Example: status 200 reads "待接驾" for business "1" or "5" but "前往起点" for "3". Unlisted
        // statuses give "".
        val orderTag = when (item.orderStatus) {
            100 -> if (item.businessId == "5") "待确认" else ""
            120 -> "已发布"
            150 -> if (item.businessId == "1") {
                "等待乘客支付"
            } else ""
            200 -> {
                if (item.businessId == "1" || item.businessId == "5") "待接驾" else "前往起点"

            }
            210 -> if (item.businessId == "1" || item.businessId == "5") {
                "接驾中"
            } else {
                "司机已接单"
            }
            220 -> if (item.businessId == "5") {
                "到达起点"
            } else {
                "行程中"
            }
            300, 301 -> if (item.businessId == "5") "服务中" else "行程中"
            // For business "2", status 310 asks for fee confirmation only while tradeStatus is 0.
            310 -> if (item.businessId == "2") {
                // 城际订单只有在未支付时才需要确认费用
                if (item.tradeStatus == 0) "确认费用" else "行程中"
            } else "确认费用"
            400 -> if (item.businessId == "5") "服务完成" else "已完成"
            // For business "2", a status-500 order with child trips (sonOrderCount 2) reads as
            // completed, not cancelled.
            500 -> if (item.businessId == "2") {
                if ((item.sonOrderCount ?: 0) > 0) "已完成" else "已取消"
            } else "已取消"
            else -> ""
        }
        holder.setText(R.id.tv_status, orderTag)
        // The payment tag appears only when advancePaymentState is exactly 1.
        holder.getView<View>(R.id.tv_payment_tag).visibility =
            if (item.advancePaymentState == 1) View.VISIBLE else View.GONE

        // Business "4" takes its label from the order's own sysName instead of a fixed string.
        val type = when (item.businessId) {
            "1" -> "顺风车"
            "2" -> "城际"
            "3" -> "出租车"
            "4" -> item.sysName
            "5" -> "包车"
            else -> ""
        }
        holder.setText(R.id.tv_type, type)
    }
}
