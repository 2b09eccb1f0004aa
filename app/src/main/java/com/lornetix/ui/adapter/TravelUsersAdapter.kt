/*
 * Shows the passengers of a trip as selectable avatars, each with an order-status caption. One
 * selectedPosition starts on the row whose orderId equals initialOrderId. A click on a different
 * row redraws the old and new rows and reports the new row's orderId to the listener given through
 * setOnUserSelectedListener. updateOrderState writes a new status into one item or into all of
 * them and refreshes the affected rows.
 */
package com.lornetix.ui.adapter

import android.graphics.Color
import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.UserInfo

class TravelUsersAdapter(private var initialOrderId: Int, list: MutableList<UserInfo>) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_travel_user, list) {

    private var onUserSelected: ((Int) -> Unit)? = null

    /**
     * Is -1 when no item has initialOrderId, so no row starts checked.
     */
    private var selectedPosition: Int

    init {
        selectedPosition = data.indexOfFirst { it.orderId == initialOrderId }
        setOnItemClickListener { _, _, position ->
            if (position == selectedPosition) return@setOnItemClickListener
            // Both the old and the new row are redrawn so the highlight moves, while a click on
            // the row that is already selected is ignored above.
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(selectedPosition)
            // orderId is forced non-null here, so clicking an item that has no orderId throws.
            onUserSelected?.invoke(data[position].orderId!!)
        }
    }

    fun setOnUserSelectedListener(action: ((Int) -> Unit)?) {
        onUserSelected = action
    }

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        val desc = when (item.orderStatus) {
            0, 10 -> "待接驾"
            11 -> "待出行"
            12 -> "接驾中"
            30 -> "出行中"
            40 -> "已送达"
            50 -> "待支付"
            -1, -2, -3 -> "已取消"
            else -> "已完成"
        }
        holder.setText(R.id.tv_desc, desc)
        // A sex of null or 0 picks the female avatar selector, and any other value picks the male
        // one.
        holder.setBackgroundResource(
            R.id.ctv_avatar,
            if ((item.sex ?: 0) == 0) R.drawable.selector_avatar_female else R.drawable.selector_avatar_male
        )
        if (holder.adapterPosition == selectedPosition) {
            holder.getView<CheckedTextView>(R.id.ctv_avatar).isChecked = true
            holder.setTextColor(R.id.tv_desc, Color.parseColor("#f4570b"))
        } else {
            holder.getView<CheckedTextView>(R.id.ctv_avatar).isChecked = false
            holder.setTextColor(R.id.tv_desc, Color.parseColor("#999999"))
        }
    }

    fun updateOrderState(id: Int, status: Int, isAll: Boolean) {
        if (!isAll) {
            // first throws if no item has this id, and only that single row is refreshed.
            data.first { it.orderId == id }.orderStatus = status
            val updatedItemPosition = data.indexOfFirst { it.orderId == id }
            notifyItemChanged(updatedItemPosition)
        } else {
            data.forEach {
                it.orderStatus = status
            }
            notifyDataSetChanged()
        }
    }
}
