/*
 * Renders chat messages of three item types, each with its own layout, from the JMessage Message
 * inside each ChatMsgEntity. Sent rows show a delivery state. Received rows are marked read when
 * they are bound. Custom rows show either a sensitive-word notice or their custom text. On sent
 * and received rows the time label compares each message with the one at the previous position in
 * data. That means data must be in ascending createTime order, or the gap goes negative and the
 * label hides.
 */
package com.lornetix.ui.adapter

import android.view.View
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.MessageStatus
import cn.jpush.im.api.BasicCallback
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.ChatMsgEntity
import java.util.Date

class ChatMessageAdapter(messages: MutableList<ChatMsgEntity>?) : BaseMultiItemQuickAdapter<ChatMsgEntity, BaseViewHolder>(messages) {

    /**
     * Registers each ChatMsgEntity type with its layout. convert handles exactly these three
     * types.
     */
    init {
        addItemType(ChatMsgEntity.TYPE_CUSTOM_TEXT, R.layout.item_chat_custom)
        addItemType(ChatMsgEntity.TYPE_SEND_TEXT, R.layout.item_chat_send)
        addItemType(ChatMsgEntity.TYPE_RECEIVE_TEXT, R.layout.item_chat_receive)
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        when (item.itemType) {
            ChatMsgEntity.TYPE_SEND_TEXT -> {
                // The cast requires TextContent; any other content type throws ClassCastException.
                helper.setText(R.id.tv_content, (item.message.content as TextContent).text)
                // Only send_fail shows the iv_state icon. Every other status shows the tv_state
                // text instead.
                when (item.message.status) {
                    MessageStatus.send_going -> {
                        helper.setGone(R.id.iv_state, true)
                        helper.setGone(R.id.tv_state, false)
                    }
                    MessageStatus.send_fail -> {
                        helper.setGone(R.id.iv_state, false)
                        // The failed Message is stored on the icon's tag, so a listener can read
                        // it from the view.
                        helper.getView<View>(R.id.iv_state).tag = item.message
                        helper.setGone(R.id.tv_state, true)
                    }
                    MessageStatus.send_success -> {
                        helper.setGone(R.id.iv_state, true)
                        helper.setGone(R.id.tv_state, false)
                        // unreceiptCnt 0 means no recipient is left to acknowledge, so the read
                        // label shows. Any other count shows the delivered label.
                        helper.setText(R.id.tv_state, if (item.message.unreceiptCnt == 0) "已读" else "送达")
                    }
                    else -> {
                        helper.setGone(R.id.iv_state, true)
                        helper.setGone(R.id.tv_state, false)
                        // Any status not handled above is shown as sending.
                        helper.setText(R.id.tv_state, "发送中")
                    }
                }

                // Time label only when more than five minutes passed since the previous message
                if (helper.adapterPosition != 0) {
                    // The gap is in milliseconds, and 5*60*1000 is 300000. A 400000 ms gap shows
                    // the time and a 200000 ms gap hides it. %tF %<tR formats the same Date twice,
                    // as date and then hour:minute.
                    if (item.message.createTime - data[helper.adapterPosition - 1].message.createTime > 5 * 60 * 1000) {
                        helper.setGone(R.id.tv_time, false)
                        helper.setText(R.id.tv_time, String.format("%tF %<tR", Date(item.message.createTime)));
                    } else {
                        helper.setGone(R.id.tv_time, true)
                    }
                } else {
                    // The first row always shows its time because it has no previous message.
                    helper.setGone(R.id.tv_time, false)
                    helper.setText(R.id.tv_time, String.format("%tF %<tR", Date(item.message.createTime)));
                }
            }
            ChatMsgEntity.TYPE_RECEIVE_TEXT -> {
                helper.setText(R.id.tv_content, (item.message.content as TextContent).text)

                // Binding the row is what marks a received message read, and it happens only while
                // haveRead is false.
                if (!item.message.haveRead()) {
                    item.message.setHaveRead(object : BasicCallback() {
                        override fun gotResult(responseCode: Int, responseMessage: String) {
                            println("ChatMessageAdapter.gotResult -> 设置已读失败");
                        }
                    })
                }

                // Uses the same five-minute rule as sent messages.
                if (helper.adapterPosition != 0) {
                    if (item.message.createTime - data[helper.adapterPosition - 1].message.createTime > 5 * 60 * 1000) {
                        helper.setGone(R.id.tv_time, false)
                        helper.setText(R.id.tv_time, String.format("%tF %<tR", Date(item.message.createTime)));
                    } else {
                        helper.setGone(R.id.tv_time, true)
                    }
                } else {
                    helper.setGone(R.id.tv_time, false)
                    helper.setText(R.id.tv_time, String.format("%tF %<tR", Date(item.message.createTime)));
                }

            }
            ChatMsgEntity.TYPE_CUSTOM_TEXT -> {
                val content = item.message.content as CustomContent
                val hasSensitiveWords = content.getBooleanValue(ChatMsgEntity.IS_SENSITIVE_WORD)
                // getBooleanValue returns a nullable Boolean, and == true treats null as not
                // sensitive.
                if (hasSensitiveWords == true) {
                    helper.setText(R.id.tv_content, "当前内容存在敏感词，请修改后重试")
                    helper.setGone(R.id.tv_time, true)
                } else {
                    helper.setText(R.id.tv_content, content.getStringValue(ChatMsgEntity.CUSTOM_TEXT))
                    helper.setGone(R.id.tv_time, false)
                    // Custom text rows always show their time and ignore the five-minute rule.
                    helper.setText(R.id.tv_time, String.format("%tF %<tR", Date(item.message.createTime)))
                }

            }
        }
    }

}
