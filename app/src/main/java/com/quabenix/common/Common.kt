/*
 * Plain-function forms of the toast, empty-check and money-format extensions, so they can be
 * called without receiver syntax. toast always uses the short duration.
 */
package com.quabenix.common

import android.content.Context
import android.widget.Toast

/**
 * 弹出Normal提示，同 [Context.toast]
 */
fun toast(context: Context, msg: String) {
    context.toast(msg, Toast.LENGTH_SHORT)
}

/**
 * 判断字符串是不是空，同 [String.isNotNullAndEmpty]
 */
fun isNotNullAndEmpty(s: String?): Boolean = s.isNotNullAndEmpty()

/**
 * 钱的Float类型(分)转成元，并保留2位小数，同 [Float.formatMoneyString]
 */
fun formatMoneyString(f: Float): String = f.formatMoneyString()
