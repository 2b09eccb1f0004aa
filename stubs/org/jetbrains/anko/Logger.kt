// Stands in for Anko's AnkoLogger (anko-commons, not served here): logs through android.util.Log under a
// tag made from the class name.
package org.jetbrains.anko

import android.util.Log

interface AnkoLogger {
    val loggerTag: String
        get() = getTag(javaClass)
}

fun AnkoLogger(clazz: Class<*>): AnkoLogger = object : AnkoLogger {
    override val loggerTag = getTag(clazz)
}

inline fun <reified T : Any> AnkoLogger(): AnkoLogger = AnkoLogger(T::class.java)

fun AnkoLogger.info(message: Any?, thr: Throwable? = null) {
    val tag = loggerTag
    if (Log.isLoggable(tag, Log.INFO)) {
        val text = message?.toString() ?: "null"
        if (thr != null) Log.i(tag, text, thr) else Log.i(tag, text)
    }
}

/** Log tags may be at most 23 characters long. */
private fun getTag(clazz: Class<*>): String {
    val tag = clazz.simpleName
    return if (tag.length <= 23) tag else tag.substring(0, 23)
}
