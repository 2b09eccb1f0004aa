/*
 * Sends the socket code's Logcat output through one switch, enabled, and pretty-prints JSON with a
 * two-space indent.
 */
package com.quabenix.socket.netty.util

import android.util.Log
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 长连接日志
 */
object LogUtils {

    @JvmStatic
    var enabled = true

    @JvmStatic
    fun log(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        if (enabled) Log.e(tag, msg)
    }

    /**
     * 格式化打印JSON，非JSON原样打印
     */
    @JvmStatic
    fun printJson(tag: String, json: String?) {
        if (!enabled) return
        // A null payload is logged as the word null.
        if (json == null) {
            Log.d(tag, "null")
            return
        }
        val text = json.trim()
        // The first character after trimming picks the parser. Malformed JSON, or text starting
        // with anything else, is logged trimmed as it came.
        val pretty = try {
            when {
                text.startsWith("{") -> JSONObject(text).toString(2)
                text.startsWith("[") -> JSONArray(text).toString(2)
                else -> text
            }
        } catch (e: JSONException) {
            text
        }
        Log.d(tag, pretty)
    }
}
