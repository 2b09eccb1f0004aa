/*
 * Lets DiffUtil compare two nullable lists, treating a null list as empty.
 */
package com.lornetix.util

import androidx.recyclerview.widget.DiffUtil
import com.lornetix.model.OrderInfo

class DiffCallback<T> constructor(private val oldList: List<T>?, private val newList: List<T>?) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    /**
     * OrderInfo items, or nulls, match only when both id and status are equal, so a status change
     * makes DiffUtil report a removal plus an insertion. Items of any other type always match.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val bean1 = oldList?.get(oldItemPosition)
        val bean2 = newList?.get(newItemPosition)
        if ((bean1 == null || bean1 is OrderInfo) && (bean2 == null || bean2 is OrderInfo)) {
            val order1 = bean1 as OrderInfo?
            val order2 = bean2 as OrderInfo?
            return order1?.id == order2?.id && order1?.status == order2?.status
        }
        return true
    }

    /**
     * Matched items are never reported as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return true
    }
}
