/*
 * Binds each JMessage Conversation into a list row showing its title, unread badge, the target
 * user's avatar and a preview of the latest message. The avatar arrives later through a callback
 * that loads into the row's ImageView. The preview and time depend on the latest message's content
 * type.
 */
package com.lornetix.ui.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.model.ChatMsgEntity
import com.lornetix.util.TimeFormat
import com.quabenix.imageloader.load
import org.jetbrains.anko.append

class ConversationListAdapter : BaseQuickAdapter<Conversation, BaseViewHolder>(R.layout.item_conversation) {

    override fun convert(holder: BaseViewHolder, item: Conversation) {
        holder.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_count, item.unReadMsgCnt.toString())
        val unReadMsgCnt = item.unReadMsgCnt
        // The count text is always set, but the badge hides for zero or negative counts.
        holder.setGone(R.id.tv_count, unReadMsgCnt <= 0)
        holder.getView<ImageView>(R.id.iv_logo).apply {
            // The cast requires the target to be a UserInfo; any other target type throws
            // ClassCastException.
            val userInfo = item.targetInfo as UserInfo
            userInfo.getAvatarBitmap(object : GetAvatarBitmapCallback() {
                override fun gotResult(status: Int, p1: String?, bitmap: Bitmap?) {
                    // Status 0 loads the returned bitmap; any other status loads the default male
                    // avatar.
                    if (status == 0) {
                        load(bitmap,true)
                    } else {
                        load(R.drawable.ic_avatar_male,true)
                    }
                }

            })
        }

        val message = item.latestMessage
        val content = message.content
        // Only TextContent sets the time. CustomContent sets only the preview, and other content
        // types set neither field.
        if (content is TextContent) {
            val text = content.text
            holder.setText(R.id.tv_content, text)
            holder.setText(R.id.tv_time, TimeFormat(holder.itemView.context, message.createTime).getTime())
        } else if (content is CustomContent) {
            val hasSensitiveWords = content.getBooleanValue(ChatMsgEntity.IS_SENSITIVE_WORD)
            // A sensitive flag builds a red failure prefix followed by a plain notice. A null flag
            // counts as false.
            val customText = if (hasSensitiveWords == true) {
                SpannableStringBuilder().apply {
                    append("[发送失败]", ForegroundColorSpan(Color.RED))
                    append("内容包含敏感词...")
                }
            } else {
                // Both branches end up with the same string; an empty value simply stays empty.
                val length = content.getStringValue(ChatMsgEntity.CUSTOM_TEXT).length
                if (length > 0) {
                    content.getStringValue(ChatMsgEntity.CUSTOM_TEXT)
                } else {
                    ""
                }
            }
            holder.setText(R.id.tv_content, customText)
        }
    }

}
