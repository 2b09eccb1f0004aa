/*
 * Lists saved routes and highlights one selected row. When isReturn is set, the start and end
 * names swap places.
 */
package com.lornetix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.MyRouteModel

class MyRoutesAdapter(list: MutableList<MyRouteModel>) :
    BaseQuickAdapter<MyRouteModel, BaseViewHolder>(R.layout.item_my_route, list) {

    /**
     * Index of the row drawn with the blue stroke. It starts at 0, so the first route is
     * highlighted before any selection is made.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: MyRouteModel) {
        helper.setText(R.id.tv_start_name, if (item.isReturn) item.endName else item.startName)
        helper.setText(R.id.tv_end_name, if (item.isReturn) item.startName else item.endName)

        if (selectedPosition == helper.adapterPosition) {
            helper.itemView.setBackgroundResource(R.drawable.bg_stroke_blue_white)
        } else {
            helper.itemView.background = null
        }
    }

    fun selectPosition(position: Int) {
        selectedPosition = position
        // A full refresh rebinds the previously highlighted row, which clears its background.
        notifyDataSetChanged()
    }

}
