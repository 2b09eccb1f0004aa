/*
 * Binds each order row in a list of orders being processed. A row whose usertype is 5 shows only
 * the voice-order group. Every other row shows its distance, fare, timing, vehicle kind, route and
 * a status prompt. BaseQuickAdapter calls convert for each bound row with its OrderInfo, so all
 * text is recomputed from the item on every bind. Each non-voice row also rebuilds a strip of
 * indicator dots, one per item in the whole list, with the row's own position marked.
 */
package com.lornetix.ui.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.OrderInfo
import com.quabenix.common.formatPopular
import com.quabenix.common.isNotNullAndEmpty
import java.util.Date
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.wrapContent

class ProcessingOrdersAdapter : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_processing_order) {


    override fun convert(holder: BaseViewHolder, item: OrderInfo) {

        if (item.usertype == 5) {
            holder.getView<Group>(R.id.group_voice_order).visibility = View.VISIBLE
            holder.getView<Group>(R.id.group_order).visibility = View.GONE
            // The date line is hidden for voice rows, and the else branch shows it again, because
            // a holder can be recycled between the two kinds of row.
            holder.setGone(R.id.tv_date, true)
        } else {
            holder.getView<Group>(R.id.group_voice_order).visibility = View.GONE
            holder.getView<Group>(R.id.group_order).visibility = View.VISIBLE
            holder.setGone(R.id.tv_date, false)

            // Distance gets a fixed unit suffix, and totalFee is divided by 100.0, so a fee of
            // 2550 shows as 25.5元. A pretype other than 0 labels the order as booked ahead rather
            // than immediate.
            holder.setText(R.id.text_distance, "${item.distance}公里")
                .setText(R.id.text_price, "${item.totalFee / 100.0}元")
                .setText(R.id.text_order_state, if (item.pretype != 0) "预约" else "实时")
                .setText(R.id.text_order_type, "抢单")
                .setText(
                    R.id.text_car_type,
                    when (item.orderType) {
                        1 -> {
                            Log.e("TAG", "convert: ${item.seatPriceType}")
                            // Type 1 is split on seatPriceType: a non-empty value gives the
                            // shared-ride label, and anything else gives the whole-car label.
                            if (isNotNullAndEmpty(item.seatPriceType)) "拼车" else "包车"
                        }
                        2 -> "速运"
                        3 -> "旅游"
                        4 -> "快车"
                        5 -> "出租车"
                        6 -> "顺风车"
                        else -> ""
                    }
                )
                .setText(
                    R.id.tv_from,
                    when {
                        item.startCityName.isNullOrEmpty() -> item.startLocation
                        else -> "${item.startCityName}·${item.startLocation}"
                    }
                )
                .setText(R.id.tv_to, when (item.orderType) {
                    // Type 3 puts a duration in hours where the destination would go, which is why
                    // the label for this slot switches to time at the next step.
                    3 -> String.format("%d小时", item.useCarTime)
                    else -> {
                        if (item.endCityName.isNullOrEmpty()) item.endLocation
                        else "${item.endCityName}·${item.endLocation}"
                    }
                })
            holder.setText(R.id.tvCardTerminalLabel, if (item.orderType != 3) "终点" else "时间")



            holder.setText(R.id.tv_date, when (item.orderType) {
                // Type 6 always shows the formatted pretime. Other types pick a prompt from
                // status, and %tR renders pretime as 24-hour HH:mm, for example 14:05.
                6 -> Date(item.pretime).formatPopular()
                else -> when (item.status) {
                    10, 12 -> {
                        if (item.pretype != 0) {
                            val time = String.format("%tR", Date(item.pretime))
                            "请在${time}前到达起点"
                        } else "请尽快到达起点位置"
                    }
                    11 -> "正在等待乘客上车"
                    30 -> "行程中，请注意安全"
                    50 -> "请提醒乘客及时支付"
                    40 -> "请提醒乘客及时支付"
                    else -> ""
                }
            })

            val indicatorContainer = holder.getView<LinearLayout>(R.id.indicator_container)
            // The strip is cleared first because a recycled holder still holds the dots from its
            // previous bind, and without this step the strip would grow on each rebind.
            indicatorContainer.removeAllViews()
            data.indices.forEach { index ->
                ImageView(holder.itemView.context).also {
                    it.layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                        horizontalMargin = it.context.dip(4)
                    }
                }.also {
                    it.imageResource = when (index) {
                        holder.adapterPosition -> R.drawable.ic_indicator_checked
                        else -> R.drawable.ic_indicator_unchecked
                    }
                }.also(indicatorContainer::addView)
            }

        }

    }
}
