/*
 * Shows evaluation labels as checkboxes. In editable mode a click copies the CheckBox state into
 * the model, and convert restores that state each time a row is bound.
 */
package com.lornetix.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.EvaluateLabelModel

/**
 * isIndicator true makes the list read-only: no click listener is set and every checkbox is
 * disabled. The list is copied into a new mutable list.
 */
class EvaluateLabelsAdapter(list: List<EvaluateLabelModel>, private val isIndicator: Boolean = false)
    : BaseQuickAdapter<EvaluateLabelModel, BaseViewHolder>(R.layout.item_label, list.toMutableList()) {

    init {
        if (!isIndicator)
            // Storing the checked state in data[position] keeps it when rows are recycled.
            setOnItemClickListener(OnItemClickListener { _, view, position ->
                data[position].isChecked = (view as CheckBox).isChecked
            })
    }

    override fun convert(holder: BaseViewHolder, item: EvaluateLabelModel) {
        holder.setText(R.id.ctv_text, item.title)
        holder.getView<CheckBox>(R.id.ctv_text).isChecked = item.isChecked
        holder.setEnabled(R.id.ctv_text, !isIndicator)
    }
}
