/*
 * Shows one city-search result per row: entries flagged isArea display their name, and all others
 * display their city field.
 */
package com.lornetix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.RouteCity

class SearchResultAdapter : BaseQuickAdapter<RouteCity, BaseViewHolder>(R.layout.item_city_info) {

    override fun convert(holder: BaseViewHolder, item: RouteCity) {
        holder.setText(R.id.tv_region_name, if (item.isArea) item.name else item.city)
    }
}
