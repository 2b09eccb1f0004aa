package com.lornetix.util

import android.content.Context
import android.content.SharedPreferences

/**
 * 获取配置SP，与 [config] 是同一个文件
 */
fun Context.getConfig(): SharedPreferences = config
