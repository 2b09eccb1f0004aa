package com.lornetix.util

import android.app.Notification
import android.content.Context

/**
 * 通知工具，内容可为空
 */
object NotificationUtils {

    /**
     * 创建前台服务通知
     */
    fun create(context: Context, title: String, content: String?): Notification =
        com.quabenix.common.utils.NotificationUtils.create(context, title, content ?: "")
}
