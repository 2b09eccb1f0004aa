/*
 * Binds the bound bank cards to rows with the bank name, a masked number and a fixed debit-card
 * label. The unbind button is shown and clickable only when showUnbind is set.
 */
package com.lornetix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.MyBankCardModel

/**
 * 已绑定银行卡列表；showUnbind 为 true 时每张卡显示解绑按钮（银行卡页），选卡弹窗中不显示。
 */
class BankCardAdapter(list: List<MyBankCardModel>?, private val showUnbind: Boolean) :
    BaseQuickAdapter<MyBankCardModel, BaseViewHolder>(R.layout.item_bank_card, list?.toMutableList()) {

    init {
        // Registers the button for the adapter's child-click listener only when the button is
        // shown.
        if (showUnbind) addChildClickViewIds(R.id.btn_unbind)
    }

    override fun convert(holder: BaseViewHolder, item: MyBankCardModel) {
        // takeLast(4) returns the whole number when it has fewer than four characters.
        holder.setText(R.id.tv_bank_name, item.bankName)
            // Only the last four digits are shown, e.g. "**** **** **** 1234".
            .setText(R.id.tv_bank_no, "**** **** **** ${item.bankNo.takeLast(4)}")
            .setText(R.id.tv_card_type, "储蓄卡")
            .setGone(R.id.btn_unbind, !showUnbind)
    }
}
