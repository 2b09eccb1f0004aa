// Stands in for GrenderG's Toasty (es.dmoral:toasty, not served here): a Toast whose text sits on a
// rounded background in the kind's colour (error, success, info, warning, normal), with an optional icon
// glyph before the text. The text also goes through Toast.makeText, so whatever reads a toast's text sees it.
package es.dmoral.toasty

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

object Toasty {
    private val ERROR_COLOR = Color.parseColor("#D50000")
    private val INFO_COLOR = Color.parseColor("#3F51B5")
    private val SUCCESS_COLOR = Color.parseColor("#388E3C")
    private val WARNING_COLOR = Color.parseColor("#FFA900")
    private val NORMAL_COLOR = Color.parseColor("#353A3E")
    private const val TEXT_COLOR = Color.WHITE

    private var tintIcon = true
    private var allowQueue = true
    private var lastToast: Toast? = null

    @JvmStatic
    fun error(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        custom(context, message, if (withIcon) "\u2716" else null, ERROR_COLOR, duration)

    @JvmStatic
    fun success(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        custom(context, message, if (withIcon) "\u2714" else null, SUCCESS_COLOR, duration)

    @JvmStatic
    fun info(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        custom(context, message, if (withIcon) "\u2139" else null, INFO_COLOR, duration)

    @JvmStatic
    fun warning(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        custom(context, message, if (withIcon) "\u26A0" else null, WARNING_COLOR, duration)

    @JvmStatic
    fun normal(context: Context, message: CharSequence, duration: Int): Toast =
        custom(context, message, null, NORMAL_COLOR, duration)

    @SuppressLint("ShowToast")
    @Suppress("DEPRECATION")
    private fun custom(context: Context, message: CharSequence, icon: String?, tintColor: Int, duration: Int): Toast {
        val toast = Toast.makeText(context, message, duration)
        val density = context.resources.displayMetrics.density
        val text = SpannableStringBuilder()
        if (icon != null) {
            text.append(icon)
            // An untinted icon keeps a colour of its own; a tinted one takes the text colour.
            if (!tintIcon) text.setSpan(ForegroundColorSpan(Color.YELLOW), 0, icon.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.append("  ")
        }
        text.append(message)
        toast.view = TextView(context).apply {
            this.text = text
            setTextColor(TEXT_COLOR)
            textSize = 16f
            gravity = Gravity.CENTER_VERTICAL
            val h = (24 * density).toInt()
            val v = (12 * density).toInt()
            setPadding(h, v, h, v)
            background = GradientDrawable().apply {
                cornerRadius = 24 * density
                setColor(tintColor)
            }
        }
        if (!allowQueue) {
            lastToast?.cancel()
            lastToast = toast
        }
        return toast
    }

    /** Settings for the toasts made after [apply]; a fresh Config starts from the library defaults. */
    class Config private constructor() {
        private var tintIcon = true
        private var allowQueue = true

        fun tintIcon(tintIcon: Boolean): Config {
            this.tintIcon = tintIcon
            return this
        }

        fun allowQueue(allowQueue: Boolean): Config {
            this.allowQueue = allowQueue
            return this
        }

        fun apply() {
            Toasty.tintIcon = tintIcon
            Toasty.allowQueue = allowQueue
        }

        companion object {
            @JvmStatic
            fun getInstance(): Config = Config()
        }
    }
}
