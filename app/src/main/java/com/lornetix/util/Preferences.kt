/*
 * Plain functions that return the config and drive_config SharedPreferences and write batches,
 * each forwarding to the matching Context or SharedPreferences extension.
 */
package com.lornetix.util

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment

/**
 * 获取配置SP（"config"）
 */
fun getConfig(context: Context): SharedPreferences = context.config

/**
 * 获取配置SP（"config"），fragment需已附加到activity
 */
fun getConfig(fragment: Fragment): SharedPreferences = fragment.requireContext().config

/**
 * 获取出车配置SP（"drive_config"）
 */
fun getDriveConfig(context: Context): SharedPreferences = context.driveConfig

/**
 * 批量写入SP数据，同 [SharedPreferences.put]
 */
fun put(prefs: SharedPreferences, vararg pairs: Pair<String, Any>) {
    // The spread operator passes the pairs on as separate varargs.
    prefs.put(*pairs)
}
