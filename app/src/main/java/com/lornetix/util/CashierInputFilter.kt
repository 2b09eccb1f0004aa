package com.lornetix.util

import android.text.InputFilter
import android.text.Spanned

/**
 * 金额输入过滤器：只允许数字和一个小数点，小数点后最多两位，金额不超过 [maxValue]
 */
class CashierInputFilter(private val maxValue: Double = MAX_VALUE) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val input = source.subSequence(start, end).toString()
        // Deleting is always allowed.
        if (input.isEmpty()) return null

        // The checks run on the text as it would read after this edit, not on the inserted part
        // alone.
        val result = dest.substring(0, dstart) + input + dest.substring(dend)
        // Returning "" drops the inserted text, while returning null keeps it unchanged.
        if (!result.matches(PATTERN)) return ""
        // A leading zero may only be followed by a decimal point, e.g. "0.5" but not "05".
        if (result.length > 1 && result[0] == '0' && result[1] != '.') return ""
        // A lone "." becomes "0.".
        if (result == ".") return "0."
        val value = result.toDoubleOrNull() ?: return ""
        if (value > maxValue) return ""
        return null
    }

    companion object {
        private const val MAX_VALUE = 999999.99
        /**
         * The pattern allows digits, then an optional point with up to two decimals. "12.34",
         * "12." and ".5" match, but "1.234" does not.
         */
        private val PATTERN = Regex("^\\d*(\\.\\d{0,2})?$")
    }
}
