/*
 * Lists surcharge amounts as a single-choice row of checkable labels. One checkedPosition is
 * toggled by clicks and read back by convert and getSelectedSurcharge.
 */
package com.lornetix.ui.adapter

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R

class SurchargeAdapter(list: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_text_border, list) {

    /**
     * Starts at 0, so the first amount is preselected. A value of -1 means nothing is chosen, and
     * getSelectedSurcharge then returns 0.
     */
    private var checkedPosition = 0
    private var onItemClick: ((Int) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            checkedPosition = if (checkedPosition != position) position else -1
            // The callback gets the clicked position even when that click has just cleared the
            // selection.
            onItemClick?.invoke(position)
            notifyDataSetChanged()
        }
    }

    fun getSelectedSurcharge(): Int {
        return if (checkedPosition >= 0) data[checkedPosition] else 0
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        // Integer division drops the remainder, so an amount of 250 shows as 2元.
        holder.setText(R.id.text_view, "${item / 100}元")
        holder.getView<CheckedTextView>(R.id.text_view).isChecked =
            holder.adapterPosition == checkedPosition
    }

    fun onItemClick(action: (Int) -> Unit) {
        onItemClick = action
    }

    fun clearSelect() {
        if (checkedPosition != -1) {
            checkedPosition = -1
            notifyDataSetChanged()
        }
    }

}
