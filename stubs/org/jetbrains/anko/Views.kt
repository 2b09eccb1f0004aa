// Stands in for Anko's view, layout, dimension, span and system-service helpers (anko-commons, not served
// here). Write-only properties keep Anko's rule: reading them does not compile.
package org.jetbrains.anko

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes

private const val NO_GETTER = "Property does not have a getter"

/**
 * This stub throws UnsupportedOperationException, unlike Anko, whose noGetter throws its own
 * AnkoException. Kotlin callers reach it only by getting past the error-level deprecation.
 */
private fun noGetter(): Nothing = throw UnsupportedOperationException(NO_GETTER)

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** [value] dp in pixels for this context's display density. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> View.find(@IdRes id: Int): T = findViewById<View>(id) as T

var View.backgroundColor: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setBackgroundResource(v)

var View.backgroundDrawable: Drawable?
    get() = background
    set(v) {
        background = v
    }

var View.topPadding: Int
    get() = paddingTop
    set(v) = setPadding(paddingLeft, v, paddingRight, paddingBottom)

var TextView.textColor: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setTextColor(v)

var ImageView.imageResource: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setImageResource(v)

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) {
        leftMargin = v
        rightMargin = v
    }

/** Appends [text] and covers exactly that text with each of [spans]. */
fun SpannableStringBuilder.append(text: CharSequence, vararg spans: Any) {
    val textLength = text.length
    append(text)
    spans.forEach { span ->
        setSpan(span, length - textLength, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

val Context.inputMethodManager: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

val Context.audioManager: AudioManager
    get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

val Context.activityManager: ActivityManager
    get() = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
