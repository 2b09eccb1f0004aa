/*
 * Shows cancel reasons as selectable rows. The row at selectedPosition gets a blue outline and a
 * visible check mark, and the others get a gray outline with the check hidden.
 */
package com.lornetix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.OrderCancelModel
import org.jetbrains.anko.backgroundDrawable

class OrderCancelAdapter(list: MutableList<OrderCancelModel>) :
    BaseQuickAdapter<OrderCancelModel, BaseViewHolder>(R.layout.item_oder_over, list) {

    var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: OrderCancelModel) {
        // The row's index comes from locating the item in the data list. It is compared with
        // selectedPosition, which starts at 0, so the first reason is preselected.
        val itemPos = getItemPosition(item)

        //点击时的背景
        if (selectedPosition == itemPos) {
            holder.itemView.backgroundDrawable =
                    context.resources.getDrawable(R.drawable.bg_stroke_blue_white_line)
            holder.setGone(R.id.image_check, false)
        } else {
            holder.itemView.backgroundDrawable =
                    context.resources.getDrawable(R.drawable.bg_stroke_gray_white)
            holder.setGone(R.id.image_check, true)
        }
        holder.setText(R.id.text_reason, item.info)
    }

}
