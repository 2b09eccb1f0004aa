/*
 * Binds OrderInfo records into item_order rows by turning numeric order-type and status codes into
 * labels and choosing which time and location text to show. Rows with usertype 5 swap both
 * location lines for a play button. Cancellation, pending-payment and unpaid statuses get colored
 * spans through Anko's append, while the other statuses use plain strings.
 */
package com.lornetix.ui.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.OrderInfo
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.stampToDate
import org.jetbrains.anko.append

class OrderAdapter : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_order) {

    override fun convert(holder: BaseViewHolder, item: OrderInfo) {
        // 语音呼叫显示播放按钮，否则显示细节
        if (item.usertype != 5) {
            // Both branches set all three views explicitly because recycled holders keep the
            // visibility left by a previous item.
            holder.getView<ImageButton>(R.id.btn_voice_play).visibility = View.GONE
            holder.getView<TextView>(R.id.tv_start_location).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_end_location).visibility = View.VISIBLE
        } else {
            holder.getView<ImageButton>(R.id.btn_voice_play).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_start_location).visibility = View.GONE
            holder.getView<TextView>(R.id.tv_end_location).visibility = View.GONE
        }
        // 设置订单类型
        holder.setText(
            R.id.tv_type, when (item.orderType) {
                1 -> {
                    // Intercity orders split on seatPriceType: when it passes isNotNullAndEmpty
                    // the label is 拼车, otherwise it is 包车.
                    if (item.seatPriceType.isNotNullAndEmpty()) "城际（拼车）" else "城际（包车）"
                }
                2 -> {
                    // 快运功能
                    "速运"
                }
                3 -> {
                    "旅游"
                }
                4 -> "快车"
                5 -> "出租车"
                // Any type not listed, for example 0, leaves the type label empty.
                6 -> "顺风车"
                else -> ""
            }
        )
        // 设置订单状态
        holder.setText(
            R.id.tv_status,
            when (item.status) {
                -5 -> {
                    // The negative statuses build a span-colored label, so the whole appended text
                    // takes the color, red for cancellations and blue for -4.
                    SpannableStringBuilder().apply { append("司机取消", ForegroundColorSpan(Color.RED)) }
                }
                -4 -> {
                    SpannableStringBuilder().apply { append("待付款", ForegroundColorSpan(Color.BLUE)) }
                }
                -3 -> {
                    SpannableStringBuilder().apply { append("系统取消", ForegroundColorSpan(Color.RED)) }
                }
                -2 -> {
                    SpannableStringBuilder().apply { append("超时取消", ForegroundColorSpan(Color.RED)) }
                }
                -1 -> {
                    SpannableStringBuilder().apply { append("已取消", ForegroundColorSpan(Color.RED)) }
                }
                // Statuses 0, 10 to 12, 20, 30, 40 and 41 all collapse to the same 进行中 label.
                0 -> {
                    "进行中"
                }
                10, 11, 12 -> "进行中"
                20 -> "进行中"
                30 -> {
                    "进行中"
                }
                40, 41 -> "进行中"
                50 -> {
                    "待付款"
                }
                60 -> {
                    "待评价"
                }
                70, 71 -> {
                    "已完成"
                }
                80 -> {
                    "已完成"
                }
                // when matches by value, so 49 works even though it is listed after 80, and it
                // shows a red 未支付. An unlisted status such as 45 gives an empty label.
                49 -> {
                    SpannableStringBuilder().apply { append("未支付", ForegroundColorSpan(Color.RED)) }
                }
                else -> {
                    ""
                }
            }
        )
        // 设置上车时间
        val startTime = if (item.startTime > 0) stampToDate(item.startTime) else stampToDate(item.pretime)
        // The shown time prefers startTime when it is positive and otherwise falls back to
        // pretime, so a startTime of 0 shows the pretime stamp.
        holder.setText(R.id.tv_time, startTime)
        // 设置起始数据及目的地
        holder.setText(
            R.id.tv_start_location, when (item.orderType) {
                // Types 3, 4 and 5 show the bare start location. Other types join the city name
                // and location with a middle dot.
                3 -> item.startLocation
                4 -> item.startLocation
                5 -> item.startLocation
                else -> "${item.startCityName}·${item.startLocation}"
            }
        )
        holder.setText(
            R.id.tv_end_location, when (item.orderType) {
                // For type 3 the end line shows the useCarTime value in hours instead of a
                // destination.
                3 -> "${item.useCarTime}小时"
                // Types 4 and 5 show endLocation alone, without the city prefix used by the other
                // types.
                4 -> item.endLocation.toString()
                5 -> item.endLocation.toString()
                else -> "${item.endCityName}·${item.endLocation}"
            }
        )
    }
}
