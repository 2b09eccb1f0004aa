/*
 * Collects top-level helpers used across the app: access to two private preference files and a
 * typed bulk writer for them, hex hashing, text formatting of distances, durations and dates,
 * click guards, intent builders, and conversion between comma-separated "lat,lng" strings and map
 * types. Most helpers keep no state. The one shared state is lastClickTime, which both the
 * delayed-click and double-click listeners read and overwrite, so taps on one kind of view change
 * the timing check of the other. finishWithResult packs its extras through intentOf, so both
 * accept the same value types.
 */
package com.lornetix.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.model.NaviPoi
import com.amap.api.services.core.LatLonPoint
import com.lornetix.DriverApp
import com.lornetix.R
import com.lornetix.model.OrderInfo
import com.lornetix.ui.activity.LoginActivity
import com.quabenix.map.toLatLng
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.jetbrains.anko.activityManager
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.inputMethodManager
import org.jetbrains.anko.onComplete
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Minimum gap in milliseconds between accepted taps in setOnClickListenerWithDelay, so a tap 499
 * ms after the previous one is dropped.
 */
const val MIN_CLICK_DELAY_TIME = 500

/**
 * Largest gap in milliseconds at which setOnDoubleClickListener treats a tap as the second of a
 * double tap.
 */
const val MIN_DOUBLE_CLICK_DELAY_TIME = 300

/**
 * Time of the last tap seen by either click helper, kept process-wide and written on every tap,
 * accepted or not.
 */
var lastClickTime: Long = 0

/**
 * Uses the same file name and mode as Fragment.config, so both read and write the same data.
 */
val Context.config: SharedPreferences
    get() {
        return getSharedPreferences("config", Context.MODE_PRIVATE)
    }

val Fragment.config: SharedPreferences
    get() {
        // The !! throws when the fragment is not attached to a context.
        return context!!.getSharedPreferences("config", Context.MODE_PRIVATE)
    }

val Context.driveConfig: SharedPreferences
    get() {
        return getSharedPreferences("drive_config", Context.MODE_PRIVATE)
    }

val Fragment.driveConfig: SharedPreferences
    get() {
        // requireContext() throws IllegalStateException when the fragment is detached.
        return requireContext().getSharedPreferences("drive_config", Context.MODE_PRIVATE)
    }

/**
 * Puts every pair into one editor and saves them together with a single asynchronous apply(). A
 * value of any other type throws before apply() runs, so no pair from that call is saved.
 */
fun SharedPreferences.put(vararg params: Pair<String, Any>) {
    val editor = edit()
    for ((name, value) in params) when (value) {
        is String -> editor.putString(name, value)
        is Int -> editor.putInt(name, value)
        is Float -> editor.putFloat(name, value)
        is Long -> editor.putLong(name, value)
        is Boolean -> editor.putBoolean(name, value)
        else -> throw IllegalAccessException("only support String,Int,Float,Long,Boolean")
    }
    editor.apply()
}


/**
 * Hashes the UTF-8 bytes of str and returns 32 lowercase hex characters, two per digest byte.
 */
fun MD5(str: String): String {
    return MessageDigest::class.run {
        var digest: MessageDigest? = null
        try {
            digest = MessageDigest.getInstance("MD5")
        } catch (ignored: Exception) {
        }
        val md5bytes = digest!!.digest(str.toByteArray())
        val sb = StringBuffer()
        for (b in md5bytes) {
            // Masking turns a signed byte into 0..255, so byte -1 becomes 255 and is written "ff"
            // instead of a sign-extended "ffffffff".
            val temp = 0xFF and b.toInt()
            // Values below 16 give a single hex digit, so a zero is added in front: 10 becomes
            // "0a".
            if (temp < 0x10) {
                sb.append("0")
            }
            sb.append(Integer.toHexString(temp))
        }
        return@run sb.toString()
    }

}

/**
 * Scoped to this activity's ViewModelStore, so repeated calls with the same T return the same
 * instance.
 */
inline fun <reified T : ViewModel> FragmentActivity.bindViewModel(): T = ViewModelProvider(this)[T::class.java]

/**
 * Scoped to the fragment itself, not its activity, so two fragments get separate instances.
 */
inline fun <reified T : ViewModel> Fragment.bindViewModel(): T = ViewModelProvider(this)[T::class.java]

fun Context.color(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

/**
 * 获取服务是否开启
 */
fun Context.isServiceRunning(serviceName: String): Boolean {

    // An empty name matches nothing and skips the system query.
    if ("" == serviceName) {
        return false
    }

    // At most 30 running services are examined. A service beyond that count reads as not
    // running.
    val runningServices = activityManager.getRunningServices(30)

    // Matches only when a service's full class name equals serviceName exactly.
    for (i in runningServices.indices) {
        if (runningServices[i].service.className == serviceName) {
            return true
        }
    }
    return false
}

fun Context.makeDial(number: String?) {
    // A "+" is always put before the number, so "123" dials "tel:+123"; ACTION_DIAL opens the
    // dialler without placing the call.
    val uri = Uri.parse("tel:" + "+" + number)
    startActivity(Intent(Intent.ACTION_DIAL, uri))
}

/**
 * Values from 0 to below 1000 print as whole metres with 米. Everything else, negatives included,
 * is divided by 1000 and printed with one decimal and 公里, so 1530f gives "1.5公里".
 */
fun Float.convertToKilometre(): String {
    return when {
        this >= 0 && this < 1000 -> "${"%.0f".format(this)}米"
        else -> "${"%.1f".format(this / 1000)}公里"
    }
}

fun Int.convertToKilometre(): String {
    return toFloat().convertToKilometre()
}


/**
 * Returns elapsed time as mm:ss, or "--:--" when either stamp is null. A diff of 125000 ms gives
 * sec 125, min 2 and sec1 5, so "02:05". Minutes are never folded into hours, so 3725 s gives
 * "62:05".
 */
fun calculateTime(startTime: Long?, endTime: Long?): String {
    return if (startTime != null && endTime != null) {
        val d1 = Date(startTime)
        val d2 = Date(endTime)
        var diff = d2.time - d1.time
        var min: Long = 0
        val sec = diff / 1000
        // Below 60 seconds min stays 0.
        if (sec >= 60) {
            min = sec / 60
        }
        val sec1 = sec % 60
        val mS = (if (min < 10) "0$min" else min.toString()) + ":" +
                if (sec1 < 10) "0$sec1" else sec1.toString()
        mS
    } else "--:--"
}

fun Fragment.color(@ColorRes resId: Int): Int {
    // Resolves the colour through the application instance, so it does not need the fragment to be
    // attached.
    return ContextCompat.getColor(DriverApp.instance, resId)
}

fun Activity.color(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(applicationContext, resId)
}


/**
 * A date 0, 1 or 2 days after the current local day gets the today, tomorrow or day-after word.
 * Any other date, past days included, is shown as two-digit month and day.
 */
fun Date.convert2PopularDate(): String {
    val now = Calendar.getInstance()
    val time = Calendar.getInstance()
    time.time = this
    // Both are set to midnight and the whole days between them are counted, so the year counts
    // too; rounding absorbs a daylight-saving hour.
    for (c in arrayOf(now, time)) {
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
    }
    return when (Math.round((time.timeInMillis - now.timeInMillis) / 86_400_000.0)) {
        0L -> "今天"
        1L -> "明天"
        2L -> "后天"
        else -> String.format("%tm月%<td日", time.time)
    }
}

/**
 * Formats in the default time zone; a new formatter is built on each call, so callers on different
 * threads never share one.
 */
fun stampToDate(data: Long): String {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    return simpleDateFormat.format(Date(data))
}

fun stampToDateNoYear(data: Long): String {
    val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
    return simpleDateFormat.format(Date(data))
}

/**
 * Flag 0 means the keyboard is hidden even when it was opened explicitly.
 */
fun Context.hideSoftInputFromWindow(v: View) {
    inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
}

/**
 * Adds a divider only for HORIZONTAL or VERTICAL; any other value adds nothing. Each call adds one
 * more decoration.
 */
fun RecyclerView.setDivider(orientation: Int) {
    when (orientation) {
        DividerItemDecoration.HORIZONTAL -> {
            val dividerItemDecoration = DividerItemDecoration(context.applicationContext, orientation)
            val drawable = context.getDrawable(R.drawable.divider_horizontal)!!
            dividerItemDecoration.setDrawable(drawable)
            addItemDecoration(dividerItemDecoration)
        }
        DividerItemDecoration.VERTICAL -> {
            val dividerItemDecoration = DividerItemDecoration(context.applicationContext, orientation)
            val drawable = context.getDrawable(R.drawable.divider_vertical)!!
            dividerItemDecoration.setDrawable(drawable)
            addItemDecoration(dividerItemDecoration)
        }
    }
}

/**
 * Expects "lat,lng" with latitude first; parts after the second are ignored. Fewer than two parts
 * throws IndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
 */
fun String.convert2LatLng(): LatLng {
    val split = this.split(",")
    return LatLng(split[0].toDouble(), split[1].toDouble())
}

fun String.convert2Gcj02LatLng(): LatLng? {
    val split = this.split(",")
    return LatLng(split[0].toDouble(), split[1].toDouble())
}

/**
 * On a background thread, opens a fixed HTTPS page and takes the server's Date header as the
 * current time. onComplete then passes the result to onSuccess on the main thread.
 */
fun Any.getNetTime(onSuccess: (Calendar?) -> Unit) {
    doAsync {
        var calendar: Calendar? = null
        val uc = URL("https://www.baidu.com/").openConnection()
        uc?.connect()
        if (uc != null) {
            calendar = Calendar.getInstance()
            // getDate() gives the Date header in epoch milliseconds, or 0 when the header is
            // absent.
            calendar?.timeInMillis = uc.date
            (uc as HttpURLConnection).disconnect()
        } else onSuccess(calendar)
        onComplete {
            onSuccess(calendar)
        }
    }

}

/**
 * Parses in the default time zone. Text left after a full match is ignored, and a start that does
 * not match throws ParseException.
 */
@Throws(ParseException::class)
fun String.toTimeInMillis(): Long {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return format.parse(this).time
}


/**
 * Login is checked at tap time. When logged out, the tap only opens LoginActivity and onClick is
 * not run, so the user must tap again after logging in.
 */
fun View.setOnClickListenerWithAuth(onClick: (View) -> Unit) {
    setOnClickListener {
        if (Caches.isLogin()) onClick(this)
        else context.startActivity<LoginActivity>()
    }
}

/**
 * The receiver is seconds, and integer division drops leftover seconds: 3725 gives 62 minutes, so
 * "1小时2分钟". Exactly 60 minutes stays "60分钟" because the test is > 60.
 */
fun Int.formatTime(): String {
    val totalMinute = this / 60
    return if (totalMinute > 60) "${totalMinute / 60}小时${totalMinute % 60}分钟"
    else "${totalMinute}分钟"
}

/**
 * Each digit is replaced by its Chinese numeral with no place values, so "205" gives 二零五; all
 * other characters are dropped.
 */
fun String.toChinese(): String {
    val builder = StringBuilder()
    for (i in this.indices) {
        when (this[i]) {
            '0' -> builder.append("零")
            '1' -> builder.append("一")
            '2' -> builder.append("二")
            '3' -> builder.append("三")
            '4' -> builder.append("四")
            '5' -> builder.append("五")
            '6' -> builder.append("六")
            '7' -> builder.append("七")
            '8' -> builder.append("八")
            '9' -> builder.append("九")
        }
    }
    return builder.toString()
}

fun View.setOnClickListenerWithDelay(onClick: (View) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // lastClickTime is updated even for rejected taps, so tapping every 300 ms keeps every tap
        // after the first rejected.
        val isValidClick: Boolean = currentTimeMillis - lastClickTime >= MIN_CLICK_DELAY_TIME
        lastClickTime = currentTimeMillis
        if (isValidClick) {
            onClick(this)
        }
    }
}

inline fun <reified T : Activity> Activity.startActivityWithTransition(vararg params: Pair<String, Any>) {
    val activityOptionsCompat =
        ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
    // Extras are built from params by Anko's createIntent, and the transition bundle comes from
    // this activity with no shared elements.
    ActivityCompat.startActivity(this, AnkoInternals.createIntent(this, T::class.java, params), activityOptionsCompat)
}

fun View.setOnDoubleClickListener(onDoubleClick: (View) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // A third quick tap fires again, because it is measured from the second tap and not from
        // the last accepted one.
        val isValidClick: Boolean = currentTimeMillis - lastClickTime <= MIN_DOUBLE_CLICK_DELAY_TIME
        lastClickTime = currentTimeMillis
        if (isValidClick) {
            onDoubleClick(this)
        }
    }
}

/**
 * Reads latitude then longitude, converts them with CoordinateConverter.gcj02_To_Bd09 and writes
 * the result in the same "lat,lng" order.
 */
fun String.toBD09(): String {
    val split = this.split(",")
    val result =
        CoordinateConverter.gcj02_To_Bd09(split[0].toDouble(), split[1].toDouble())
    return "${result.latitude},${result.longitude}"
}


fun delay(delayMillis: Long, runnable: () -> Unit) {
    // Handler() binds to the calling thread's Looper, so it must be called on a thread that has
    // one; runnable runs on that thread after delayMillis.
    Handler().postDelayed({
        runnable()
    }, delayMillis)
}


fun <T> LiveData<T>.observeOnly(owner: LifecycleOwner, observer: Observer<T>) {
    // Only active observers count, so when an existing observer's owner is stopped, another
    // observer is still added.
    if (!hasActiveObservers()) {
        println("<top>.observeOnce")
        observe(owner, observer)
    }
}


val OrderInfo.startNaviPoi: NaviPoi
    get() {
        // A null startPoint gives a null coordinate, and the third argument is passed as null.
        return NaviPoi(startLocation, startPoint?.toLatLng(), null)
    }

val OrderInfo.endNaviPoi: NaviPoi
    get() {
        return NaviPoi(endLocation, endPoint?.toLatLng(), null)
    }

fun Activity.finishWithResult(vararg pairs: Pair<String, Any>) {
    // An unsupported value type makes intentOf throw before setResult, so the activity is not
    // finished.
    setResult(Activity.RESULT_OK, intentOf(*pairs))
    finish()
}

/**
 * Latitude comes first, the order convert2LatLng reads back.
 */
fun LatLonPoint.string(): String {
    return "${latitude},${longitude}"
}

fun LatLng.string(): String {
    return "${latitude},${longitude}"
}

fun intentOf(vararg pairs: Pair<String, Any>): Intent {
    val intent = Intent()
    // Branch order matters: a Bundle is also Parcelable, so the Bundle branch must come first to
    // reach putExtra(String, Bundle). A String is caught by the CharSequence branch.
    for ((key, value) in pairs) when (value) {
        is Boolean -> intent.putExtra(key, value)
        is Byte -> intent.putExtra(key, value)
        is Char -> intent.putExtra(key, value)
        is Double -> intent.putExtra(key, value)
        is Float -> intent.putExtra(key, value)
        is Int -> intent.putExtra(key, value)
        is Long -> intent.putExtra(key, value)
        is Short -> intent.putExtra(key, value)
        is Bundle -> intent.putExtra(key, value)
        is CharSequence -> intent.putExtra(key, value)
        is Parcelable -> intent.putExtra(key, value)
        is BooleanArray -> intent.putExtra(key, value)
        is ByteArray -> intent.putExtra(key, value)
        is CharArray -> intent.putExtra(key, value)
        is DoubleArray -> intent.putExtra(key, value)
        is FloatArray -> intent.putExtra(key, value)
        is IntArray -> intent.putExtra(key, value)
        is LongArray -> intent.putExtra(key, value)
        is ShortArray -> intent.putExtra(key, value)
        is ArrayList<*> -> {
            // The element type is read from the first element; an empty list goes as a string list.
            val firstOrNull = (value.firstOrNull() ?: "").javaClass
            // Only the first element's class is checked, so the casts are unchecked and a mixed
            // list is sent under that first element's type.
            when {
                Parcelable::class.java.isAssignableFrom(firstOrNull) ->
                    intent.putParcelableArrayListExtra(key, value as java.util.ArrayList<out Parcelable>)
                String::class.java.isAssignableFrom(firstOrNull) -> intent.putStringArrayListExtra(key, value as ArrayList<String>)
                CharSequence::class.java.isAssignableFrom(firstOrNull) ->
                    intent.putCharSequenceArrayListExtra(key, value as ArrayList<CharSequence>)
                // javaObjectType is the boxed Integer class that list elements have; the primitive
                // Int::class.java would never match.
                Int::class.javaObjectType.isAssignableFrom(firstOrNull) ->
                    intent.putIntegerArrayListExtra(key, value as ArrayList<Int>)
                else -> throw IllegalArgumentException("Illegal value array type ${firstOrNull.canonicalName} for key \"$key\"")
            }
        }
        else -> throw IllegalArgumentException("Illegal value type ${value::class.java.canonicalName} for key \"$key\"")
    }
    return intent
}
