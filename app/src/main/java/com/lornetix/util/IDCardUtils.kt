/*
 * Validates a resident ID number. check trims and upper-cases it, then by length applies a format
 * regex, a lookup of the first two digits in PROVINCE_CODES and a strict birthday parse. For 18
 * characters it also compares the weighted check character.
 */
package com.lornetix.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 居民身份证号码校验（GB 11643-1999）
 */
object IDCardUtils {

    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private val CHECK_CODES = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')

    // 省级行政区划代码的前两位
    private val PROVINCE_CODES = setOf(
        11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
        41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82
    )

    /**
     * 校验身份证号码：18位号码校验地区、出生日期与校验码，15位号码校验地区与出生日期
     * @param id 身份证号码
     * @return 是否合法
     */
    fun check(id: String): Boolean {
        // Upper-casing lets a trailing lowercase x pass the 18-digit regex and match 'X' in
        // CHECK_CODES.
        val card = id.trim().uppercase(Locale.ROOT)
        return when (card.length) {
            18 -> card.matches(Regex("^\\d{17}[\\dX]$")) &&
                    isProvinceValid(card) &&
                    isBirthdayValid(card.substring(6, 14), "yyyyMMdd") &&
                    checkCode(card) == card[17]
            // 15-digit numbers carry a six-digit birthday with a two-digit year, so "800101" is
            // checked as "19800101".
            15 -> card.matches(Regex("^\\d{15}$")) &&
                    isProvinceValid(card) &&
                    isBirthdayValid("19" + card.substring(6, 12), "yyyyMMdd")
            else -> false
        }
    }

    private fun isProvinceValid(card: String) = card.substring(0, 2).toInt() in PROVINCE_CODES

    private fun isBirthdayValid(birthday: String, pattern: String): Boolean {
        // Non-lenient parsing makes "19990230" throw ParseException instead of rolling over into
        // March.
        val format = SimpleDateFormat(pattern, Locale.CHINA).apply { isLenient = false }
        return try {
            val date = format.parse(birthday) ?: return false
            // 不能晚于今天，也不能早于1900年
            !date.after(Date()) && birthday.substring(0, 4).toInt() >= 1900
        } catch (e: ParseException) {
            false
        }
    }

    private fun checkCode(card: String): Char {
        var sum = 0
        for (i in 0 until 17) {
            // The regex has already ensured the first 17 characters are digits, so subtracting '0'
            // gives each digit's value.
            sum += (card[i] - '0') * WEIGHTS[i]
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, so the expected last character is
        // 'X'.
        return CHECK_CODES[sum % 11]
    }
}
