// Stands in for PatternLockView's PatternLockUtils (com.andrognito.patternlockview, not served here).
package com.andrognito.patternlockview.utils

import com.andrognito.patternlockview.PatternLockView
import java.security.MessageDigest

object PatternLockUtils {

    /** The pattern as the dot numbers in drawing order (row * dotCount + column), e.g. "0124". */
    @JvmStatic
    fun patternToString(patternLockView: PatternLockView, pattern: List<PatternLockView.Dot>?): String {
        if (pattern == null) return ""
        val builder = StringBuilder()
        for (dot in pattern) {
            builder.append(dot.row * patternLockView.dotCount + dot.column)
        }
        return builder.toString()
    }

    /** The lowercase hex SHA-1 of [patternToString] in UTF-8. */
    @JvmStatic
    fun patternToSha1(patternLockView: PatternLockView, pattern: List<PatternLockView.Dot>): String {
        val digest = MessageDigest.getInstance("SHA-1")
            .digest(patternToString(patternLockView, pattern).toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it.toInt() and 0xff) }
    }
}
