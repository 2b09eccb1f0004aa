/*
 * Renders fund records with a type label, a signed amount, a timestamp and detail text.
 */
package com.lornetix.ui.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.FundModel
import java.util.Date

class FundRecordsAdapter(list: List<FundModel>?) : BaseQuickAdapter<FundModel, BaseViewHolder>(R.layout.item_fund, list?.toMutableList()) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: FundModel) {
        // Type 0 is expense and 1 is income; other types get a blank label. money is in cents, and
        // any type other than 0 gets "+". So type 0 with 1050 gives "-10.50", and type 1 with 5
        // gives "+0.05".
        holder.setText(R.id.tv_car_type, when (item.type) {
            0 -> "支出"
            1 -> "收入"
            else -> ""
        }).setText(R.id.tv_fund, String.format((if (item.type == 0) "-" else "+") + "%.2f", item.money / 100.0))
                .setText(R.id.tv_time, String.format("%tF %<tR", Date(item.createTime)))
                .setText(R.id.tv_start_place, item.detail)
    }
}
