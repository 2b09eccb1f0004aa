/*
 * Shows each hitch history entry as a single "start→end" line in the city-info layout. The adapter
 * starts with no list passed in.
 */
package com.lornetix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.HitchHistoryModel

class HitchHistoryAdapter : BaseQuickAdapter<HitchHistoryModel, BaseViewHolder>(R.layout.item_city_info) {
    override fun convert(holder: BaseViewHolder, item: HitchHistoryModel) {
        holder.setText(R.id.tv_region_name, item.startName+"→"+item.endName)
    }
}
