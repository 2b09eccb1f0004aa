/*
 * Posts the foreground notification under one fixed ID, so each call replaces the shown title and
 * text instead of adding another.
 */
package com.lornetix.ext

import android.content.Context
import com.quabenix.common.Constants
import com.quabenix.common.utils.NotificationUtils
import org.jetbrains.anko.notificationManager

/**
 * 发出前台通知
 * @param title String
 * @param content String
 */
fun Context.notifyForeground(title: String, content: String) {
    notificationManager.notify(
        Constants.FOREGROUND_NOTIFICATION_ID,
        NotificationUtils.create(applicationContext, title, content)
    )
}
