/*
 * Binds each OrderInfo to an item_hitch_order row, showing the phone tail, route endpoints, time,
 * seat count, remark, payment label and fare. The navigation, call and collection buttons are
 * registered for child clicks, so the host handles them through the adapter's child-click
 * listener.
 */
package com.lornetix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.OrderInfo
import com.quabenix.common.formatMoneyString
import com.quabenix.common.formatPopular
import java.util.Date

class HitchOrdersAdapter : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_hitch_order) {
    init {
        addChildClickViewIds(R.id.btn_navi)
        addChildClickViewIds(R.id.btn_call)
        addChildClickViewIds(R.id.btn_collection)
    }

    override fun convert(holder: BaseViewHolder, item: OrderInfo) {
        // takeLast(4) keeps the last four characters, so 13800001234 shows as 1234, and a shorter
        // number is shown whole.
        holder.setText(R.id.tv_name, "尾号" + item.userPhone?.takeLast(4))
        holder.setText(
            R.id.tv_from,
            item.startCityName + if (item.startLocation == null) "" else "·" + item.startLocation
        )
        holder.setText(
            R.id.tv_to,
            item.endCityName + if (item.endLocation != null) "·" + item.endLocation else ""
        )
        holder.setText(R.id.tv_time, Date(item.pretime).formatPopular())
        holder.setText(R.id.tv_num, "${item.passengerNum}人")
        holder.setText(
            R.id.tv_remark, if (item.remark.isNullOrBlank()) "无备注" else item.remark
        )
        // Statuses 1, 3, 60 and 70 count as paid. Every other value, including an unknown one,
        // shows 未支付.
        holder.setText(
            R.id.tv_state,
            if (item.status == 1 || item.status == 3 || item.status == 60 || item.status == 70) "已支付" else "未支付"
        )
        holder.setText(R.id.tv_money, item.totalFee.formatMoneyString() + "元")
        // The same status set hides the collection button, so the button only appears on rows
        // labelled unpaid.
        holder.setGone(R.id.btn_collection, item.status == 1 || item.status == 3 || item.status == 60 || item.status == 70)
    }
}
