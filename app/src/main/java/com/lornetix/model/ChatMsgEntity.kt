/*
 * Wraps an IM Message so a multi-item list adapter can choose a row layout for each message.
 * itemType pairs the message's content type with its direction, giving one of ten send/receive
 * codes for five media kinds. Any other content type maps to a single custom code.
 */
package com.lornetix.model

import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.enums.MessageDirect
import cn.jpush.im.android.api.model.Message
import com.chad.library.adapter.base.entity.MultiItemEntity

class ChatMsgEntity(val message: Message) : MultiItemEntity {

    /**
     * Each receive code is the matching send code plus one, so the codes run in send/receive pairs
     * from 0 to 9.
     */
    companion object {
        //text
        const val TYPE_SEND_TEXT = 0
        const val TYPE_RECEIVE_TEXT = 1
        //image
        const val TYPE_SEND_IMAGE = 2
        const val TYPE_RECEIVE_IMAGE = 3

        //location
        const val TYPE_SEND_LOCATION = 4
        const val TYPE_RECEIVE_LOCATION = 5

        //voice
        const val TYPE_SEND_VOICE = 6
        const val TYPE_RECEIVE_VOICE = 7

        //video
        const val TYPE_SEND_VIDEO = 8
        const val TYPE_RECEIVE_VIDEO = 9

        /**
         * Returned for every content type other than text, image, location, voice and video.
         */
        const val TYPE_CUSTOM_TEXT = 10

        //自定义的消息体
        const val CUSTOM_TEXT = "custom_text"
        /**
         * These are string keys, not item types, and itemType never reads them.
         */
        const val IS_SENSITIVE_WORD = "is_custom_type"

        //order id
        const val ORDER_ID = "order_id"
    }

    /**
     * Computed on each read from the wrapped message, not stored. For example, an image with
     * direct == send gives TYPE_SEND_IMAGE (2), and the same image with any other direction falls
     * to the else branch and gives TYPE_RECEIVE_IMAGE (3).
     */
    override val itemType: Int
        get() = when (message.contentType) {
            //文本
            ContentType.text -> if (message.direct == MessageDirect.send) {
                TYPE_SEND_TEXT//发送方文本
            } else {
                TYPE_RECEIVE_TEXT//接收方文本
            }
            //图片
            ContentType.image -> if (message.direct == MessageDirect.send) {
                TYPE_SEND_IMAGE//发送方图片
            } else {
                TYPE_RECEIVE_IMAGE//接收方图片
            }
            //地理位置
            ContentType.location -> if (message.direct == MessageDirect.send) {
                TYPE_SEND_LOCATION
            } else {
                TYPE_RECEIVE_LOCATION
            }

            //语音信息
            ContentType.voice -> if (message.direct == MessageDirect.send) {
                TYPE_SEND_VOICE
            } else {
                TYPE_RECEIVE_VOICE
            }
            //视频
            ContentType.video -> if (message.direct == MessageDirect.send) {
                TYPE_SEND_VIDEO
            } else {
                TYPE_RECEIVE_VIDEO
            }

            else -> TYPE_CUSTOM_TEXT
        }
}
