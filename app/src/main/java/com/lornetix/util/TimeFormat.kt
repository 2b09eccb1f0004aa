/*
 * Formats one timestamp against the current time, picking the pattern from both calendars' year
 * and day-of-year and from the system's 12/24-hour setting.
 */
package com.lornetix.util

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 会话列表的消息时间：今天显示时分，昨天显示"昨天 时分"，今年内显示月日时分，更早显示年月日
 */
class TimeFormat(private val context: Context, private val time: Long) {

    fun getTime(): String {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = this@TimeFormat.time }
        val sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
        // The day difference only means something within one year. A message from 31 Dec viewed on
        // 1 Jan falls to yyyy-MM-dd, and a future time this year gives a negative difference and
        // uses MM-dd.
        val dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
        // 跟随系统的12/24小时制
        val hour = if (DateFormat.is24HourFormat(context)) "HH:mm" else "a h:mm"
        val pattern = when {
            sameYear && dayDiff == 0 -> hour
            sameYear && dayDiff == 1 -> "昨天 $hour"
            sameYear -> "MM-dd $hour"
            else -> "yyyy-MM-dd"
        }
        // A formatter is built on each call because the pattern changes.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }
}
