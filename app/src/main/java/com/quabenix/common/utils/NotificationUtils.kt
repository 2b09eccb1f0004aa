/*
 * Builds notifications on a named channel. On API 26+ it creates the channel on first use, with an
 * importance that depends on whether it is the foreground channel, and it adds a tap action to the
 * launcher activity when the package has one.
 */
package com.quabenix.common.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * 通知工具
 * Each channel id gets its channel on first use (Android 8+); the notification opens the app's
 * launcher screen when tapped.
 */
object NotificationUtils {

    /**
     * This is the only channel treated as quiet. Every other id gets high importance and high
     * priority.
     */
    const val CHANNEL_DEFAULT = "foreground"

    /**
     * 渠道名称，未列出的渠道以id为名称
     */
    private val channelNames = mapOf(
        CHANNEL_DEFAULT to "前台服务",
        "new_order" to "新订单提醒",
        "cancel_order" to "订单取消提醒",
        "order_approaching" to "预约单提醒",
        "new_message" to "消息提醒"
    )

    fun create(
        context: Context,
        title: String,
        content: String,
        channelId: String = CHANNEL_DEFAULT
    ): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. A channel that is already registered is not recreated,
        // so the importance chosen here applies only when the channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            // The foreground channel stays quiet; alert channels sound and pop up.
            val importance = if (channelId == CHANNEL_DEFAULT) NotificationManager.IMPORTANCE_LOW
            else NotificationManager.IMPORTANCE_HIGH
            manager.createNotificationChannel(
                NotificationChannel(channelId, channelNames[channelId] ?: channelId, importance)
            )
        }
        // setPriority matters on devices below API 26, which have no channels. It mirrors the
        // channel importance.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(content)
            .setWhen(System.currentTimeMillis())
            .setPriority(
                if (channelId == CHANNEL_DEFAULT) NotificationCompat.PRIORITY_LOW
                else NotificationCompat.PRIORITY_HIGH
            )
        // If the package has no launcher intent, the notification gets no tap action.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent. FLAG_IMMUTABLE is required from API 31.
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        return builder.build()
    }
}
