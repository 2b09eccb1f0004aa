/*
 * Android helper functions, mostly extensions on Context, Fragment, Activity and a few library
 * types, for screen size, one shared preferences file, dial and SMS intents, date, money and
 * masking text, LiveData and LiveEventBus observers, Toasty toasts and clickable HTML links. Most
 * helpers stand alone. put and get read and write the same five value types in the "common_config"
 * file that getSharedPreferences returns. sendEvent and receiveEvent must use the same event name
 * and data type. The only shared state is isInitToast, which every toast helper checks through
 * initToast so Toasty's global config is applied before the first toast is shown.
 */
package com.quabenix.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import es.dmoral.toasty.Toasty
import org.jetbrains.anko.sendSMS as ankoSendSMS
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 清空文本框数据
 */
fun EditText.clearText() {
    // Text made only of whitespace is not blank-checked as empty, so such a field keeps its
    // spaces.
    if (text.isNotBlank()) {
        setText("")
    }
}

/**
 * 获取屏幕宽度
 */
val Context.screenWidth
    get() = this.resources.displayMetrics.widthPixels

/**
 * 获取屏幕宽度
 */
val androidx.fragment.app.Fragment.screenWidth
    get() = this.resources.displayMetrics.widthPixels

/**
 * 获取屏幕高度
 */
val Context.screenHeight
    get() = this.resources.displayMetrics.heightPixels

/**
 * 获取屏幕高度
 */
val androidx.fragment.app.Fragment.screenHeight
    get() = this.resources.displayMetrics.heightPixels

/**
 * 延时执行方法
 */
fun delay(delayMillis: Long, action: () -> Unit) {
    // A Handler built with no Looper argument uses the calling thread's Looper, so action runs on
    // that thread; a thread without a Looper makes this throw. The Handler is not returned, so a
    // posted action cannot be cancelled.
    Handler().postDelayed({
        action()
    }, delayMillis)
}

/**
 * 将assets里的文件复制到sd卡上
 * @receiver AssetManager
 * @param fileName String
 * @param dstDir File
 */
fun AssetManager.copyToSDCard(fileName: String, dstDir: File) {
    try {
        if (!dstDir.exists()) {
            dstDir.mkdirs()
        }
        // The target file takes the name of the asset path, so a fileName with subfolders needs
        // those folders under dstDir. Any failure is silently swallowed; both streams are closed
        // in either case.
        this.open(fileName).use { inputStream ->
            FileOutputStream(File(dstDir, fileName)).use { outputStream ->
                val bytes = ByteArray(1024)
                var byteCount = 0
                // Each pass reads up to 1024 bytes and writes only the count actually read; read
                // returns -1 at end of stream, which ends the loop.
                while (byteCount != -1) {
                    byteCount = inputStream.read(bytes)
                    if (byteCount != -1) {
                        outputStream.write(bytes, 0, byteCount)
                    }
                }
                outputStream.flush()
            }
        }
    } catch (e: Exception) {

    }
}

/**
 * 获取SP
 */
fun Context.getSharedPreferences() = applicationContext.getSharedPreferences("common_config", Context.MODE_PRIVATE)

/**
 * 获取SP
 */
fun androidx.fragment.app.Fragment.getSharedPreferences() = context!!.getSharedPreferences()

/**
 * 批量设置SP数据
 */
fun SharedPreferences.put(vararg params: Pair<String, Any>) {
    // All pairs go into one editor and are saved together by apply, which writes asynchronously.
    // An unsupported value type throws before apply, so none of the pairs from that call are
    // saved.
    val editor = this.edit()
    params.forEach { (key, value) ->
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> throw IllegalAccessException("only support String,Int,Float,Long,Boolean")
        }
    }
    editor.apply()
}

/**
 * 获取SP中数据
 */
@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.get(key: String, defValue: T): T {
    // Reads the same Boolean, Int, Float, Long and String types that put accepts.
    return when (defValue) {
        is Boolean -> getBoolean(key, defValue) as? T
        is Int -> getInt(key, defValue) as? T
        is Float -> getFloat(key, defValue) as? T
        is Long -> getLong(key, defValue) as? T
        is String -> getString(key, defValue) as? T
        else -> throw IllegalArgumentException("无法获取指定类型信息")
    } as T
}

/**
 * 判断字符串是不是空
 */
fun String?.isNotNullAndEmpty() = this != null && this.isNotEmpty()


/**
 * 判断网络是否连接
 */
fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    // activeNetworkInfo is null when there is no default network, so the result is true only if
    // one exists and reports itself available.
    return (activeNetworkInfo != null && activeNetworkInfo.isAvailable)
}

/**
 * 打开电话拨号页面
 * @receiver Activity
 * @param phone String
 */
fun Activity.makeDial(phone: String) {
    // Numbers of five characters or fewer are dialled as given and longer ones get a "+" prefix,
    // e.g. "12345" gives tel:12345 and "441234567890" gives tel:+441234567890. ACTION_DIAL only
    // opens the dialer and places no call.
    val uri = Uri.parse("tel:" + (if (phone.length <= 5) "" else "+") + phone)
    startActivity(Intent(Intent.ACTION_DIAL, uri))
}

/**
 * 打开电话拨号页面
 * @receiver Fragment
 * @param phone String
 */
fun androidx.fragment.app.Fragment.makeDial(phone: String) {
    // Same length rule as the Activity version.
    val uri = Uri.parse("tel:" + (if (phone.length <= 5) "" else "+") + phone)
    startActivity(Intent(Intent.ACTION_DIAL, uri))
}

/**
 * 打开短信页面
 * @receiver Context
 * @param phone String
 * @param text String
 */
fun Context.sendSMS(phone: String, text: String = "") {
    // Unlike makeDial, "+" is added whatever the length of phone.
    ankoSendSMS("+$phone", text)
}

/**
 * 日历追加后取最接近的interval的整数倍的时间，往上取
 */
fun Calendar.dateAfterTimeWithInterval(minutes: Int, interval: Int): Calendar {
    // Changes the receiver itself and returns it; adding minutes carries into hours and days as
    // Calendar does. Seconds and milliseconds are kept.
    this.add(Calendar.MINUTE, minutes)
    var currentMinute = this.get(Calendar.MINUTE)
    // Picks the first multiple of interval from 0 to 60 that is at or above the current minute.
    // Example: 10:47 plus 5 minutes is 10:52; with interval 15 the steps are 0, 15, 30, 45, 60, so
    // 60 is chosen and the time becomes 11:00. If 60 is not a step and no step is reached, e.g.
    // minute 58 with interval 7 (last step 56), the minute stays 58. An interval of 0 makes step
    // throw.
    for (minute in 0..60 step interval) {
        if (minute >= currentMinute) {
            currentMinute = minute
            break
        }
    }
    //60分钟进位到下一个小时
    if (currentMinute == 60) {
        this.add(Calendar.HOUR_OF_DAY, 1)
        this.set(Calendar.MINUTE, 0)
    } else {
        this.set(Calendar.MINUTE, currentMinute)
    }
    return this
}

/**
 * 日期转格式化时间
 */
fun Date.formatPopular(): String {
    val otherDate = Calendar.getInstance()
    otherDate.time = this
    val nowDate = Calendar.getInstance()

    // Day offsets are only compared within the same calendar year, so Dec 31 against Jan 1 falls
    // through to the full date form.
    return if (nowDate.get(Calendar.YEAR) == otherDate.get(Calendar.YEAR)) {
        when (otherDate.get(Calendar.DAY_OF_YEAR) - nowDate.get(Calendar.DAY_OF_YEAR)) {
            -2 -> String.format("前天 （%ta） %<tR", this);
            -1 -> String.format("昨天 （%ta） %<tR", this);
            // %ta is the short weekday name in the default locale, %<tR is 24-hour HH:mm, and %<
            // reuses the same Date argument. A date two days ahead gets the 后天 label; three or
            // more days away gets %tF, the yyyy-MM-dd date.
            0 -> String.format("今天 （%ta） %<tR", this);
            1 -> String.format("明天 （%ta） %<tR", this);
            2 -> String.format("后天 （%ta） %<tR", this);
            else -> String.format("%tF （%<ta） %<tR", this);
        }
    } else {
        String.format("%tF （%<ta） %<tR", this);
    }
}

/**
 * 时间戳 to 时间
 */
fun stampToDate(data: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(data))

/**
 * 钱的Int类型转成元，并保留2位小数
 * @return String
 */
fun Int.formatMoneyString(): String {
    // Treats the Int as cents, e.g. 12345 gives "123.45". String.format uses the default locale,
    // so the decimal separator can be a comma.
    return String.format("%.2f", this / 100f)
}

/**
 * 钱的Float类型转成元，并保留2位小数
 * @return String
 */
fun Float.formatMoneyString(): String {
    // Same cents-to-yuan conversion as the Int version, with Float precision.
    return String.format("%.2f", this / 100f)
}

/**
 * 钱的Float类型转成分
 * @return Int
 */
fun Float.yuanToCent(): Int {
    // Rounds to the nearest cent, since 0.53f * 100 comes out as 52.999996, which truncation
    // would make 52.
    return Math.round(this * 100)
}

/**
 * 限定作用范围的View监听数据变化
 */
fun <T> androidx.fragment.app.Fragment.observe(liveData: LiveData<T>, onChange: (value: T) -> Unit) {
    // Bound to the fragment's view lifecycle, so the observer is removed in onDestroyView.
    // viewLifecycleOwner throws if no view exists yet, so call this after onCreateView.
    liveData.observe(viewLifecycleOwner, Observer<T> {
        onChange(it)
    })
}

/**
 * fragment中长期监听livedata数据
 */
fun <T> androidx.fragment.app.Fragment.observeForever(liveData: LiveData<T>, onChange: (value: T) -> Unit) {
    // Not tied to any lifecycle. The wrapper Observer is not returned, so it cannot be passed to
    // removeObserver and stays registered as long as the LiveData lives.
    liveData.observeForever(Observer<T> {
        onChange(it)
    })
}

/**
 * activity中监听livedata数据
 */
fun <T> androidx.fragment.app.FragmentActivity.observe(liveData: LiveData<T>, onChange: (value: T) -> Unit) {
    // Updates arrive only while the activity is started or resumed, and the observer is removed
    // when it is destroyed.
    liveData.observe(this, Observer<T> {
        onChange(it)
    })
}

/**
 * activity中长期监听livedata数据
 */
fun <T> androidx.fragment.app.FragmentActivity.observeForever(liveData: LiveData<T>, onChange: (value: T) -> Unit) {
    // Same unbounded registration as the Fragment observeForever.
    liveData.observeForever(Observer<T> {
        onChange(it)
    })
}

/**
 * 当前app是否缺少指定权限中的任意一个
 * @param permission Array<out String>
 * @return Boolean
 */
fun Context.hasPermission(vararg permission: String) = permission.any {
    // Returns true when at least one listed permission is denied, and false when all are granted
    // or none are passed.
    ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_DENIED
}

/**
 * eventBus发送事件
 * @param eventName String
 * @param data D?
 */
inline fun <reified D> sendEvent(eventName: String, data: D?) {
    // The reified D selects the channel type; receiveEvent gets the data only if it uses the same
    // eventName and D.
    LiveEventBus.get(eventName, D::class.java).post(data)
}

/**
 * eventBus接收事件
 * @receiver LifecycleOwner
 * @param eventName String
 * @param action (D?) -> Unit
 */
inline fun <reified D> LifecycleOwner.receiveEvent(eventName: String, crossinline action: (D?) -> Unit) {
    // The observer follows this owner's lifecycle and is removed when the owner is destroyed.
    LiveEventBus.get(eventName, D::class.java).observe(this, Observer { action(it) })
}

/**
 * 判断应用是否安装
 * @param packageName String
 * @return Boolean
 */
fun Context.isAppInstalled(packageName: String): Boolean {
    var packageInfo: PackageInfo?
    try {
        // Flags 0 ask for no extra package data. An unknown package throws NameNotFoundException,
        // which is logged and gives false.
        packageInfo = packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        packageInfo = null;
        e.printStackTrace();
    }
    if (packageInfo == null) {
        return false
    } else {
        return true
    }
}


/**
 * 判断列表是不是空
 */
fun List<*>?.isNotNullAndEmpty() = this != null && this.isNotEmpty()

/**
 * Toasty配置是否已初始化
 */
private var isInitToast = false

//region toast封装

/**
 * 弹出错误提示
 */
fun Context.toastError(message: String, duration: Int = Toast.LENGTH_SHORT) {
    // initToast runs before each toast so Toasty's config is set up before anything is shown.
    initToast()
    Toasty.error(this, message, duration, false).show()
}

/**
 * 弹出错误提示
 */
fun androidx.fragment.app.Fragment.toastError(message: String, duration: Int = Toast.LENGTH_SHORT) {
    initToast()
    // requireContext throws if the fragment is not attached.
    Toasty.error(requireContext(), message, duration, false).show()
}

/**
 * 弹出成功提示
 */
fun Context.toastSuccess(message: String, duration: Int = Toast.LENGTH_SHORT) {
    initToast()
    Toasty.success(this, message, duration, false).show()
}

/**
 * 弹出成功提示
 */
fun androidx.fragment.app.Fragment.toastSuccess(message: String, duration: Int = Toast.LENGTH_SHORT) {
    initToast()
    Toasty.success(requireContext(), message, duration, false).show()
}

/**
 * 弹出info提示
 */
fun Context.toastInfo(message: String, duration: Int = Toast.LENGTH_SHORT) {
    initToast()
    Toasty.info(this, message, duration, false).show()
}

/**
 * 弹出info提示
 */
fun androidx.fragment.app.Fragment.toastInfo(message: String, duration: Int = Toast.LENGTH_SHORT) {
    initToast()
    Toasty.info(requireContext(), message, duration, false).show()
}

/**
 * 弹出warning提示
 */
fun Context.toastWarning(message: String, duration: Int = Toast.LENGTH_SHORT) {
    initToast()
    Toasty.warning(this, message, duration, false).show()
}

/**
 * 弹出warning提示
 */
fun androidx.fragment.app.Fragment.toastWarning(message: String, duration: Int = Toast.LENGTH_SHORT) {
    initToast()
    Toasty.warning(requireContext(), message, duration, false).show()
}

/**
 * 弹出Normal提示
 */
fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    initToast()
    Toasty.normal(this, message, duration).show()
}

/**
 * 弹出Normal提示
 */
fun androidx.fragment.app.Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    initToast()
    Toasty.normal(requireContext(), message, duration).show()
}

/**
 * 初始化Toast配置
 */
private fun initToast() {
    // Runs the Toasty setup once per process, with icon tinting off and queuing turned off.
    if (!isInitToast) {
        Toasty.Config.getInstance()
                .tintIcon(false)
                .allowQueue(false)
                .apply()
        isInitToast = true
    }
}
//endregion

fun getClickableHtml(html: String, onClick: (url: String) -> Unit): CharSequence {
    val result = Html.fromHtml(html)
    // Html.fromHtml turns each <a href> into a URLSpan; these spans are collected from the parsed
    // text.
    val urls = result.getSpans<URLSpan>(0, result.length, URLSpan::class.java)
    val spannableStringBuilder = SpannableStringBuilder(result)
    // Each URLSpan is swapped for a ClickableSpan over the same range, so a tap passes the href to
    // onClick instead of opening it. Offsets are read from result, which holds the same text as
    // the builder. ClickableSpan only gets taps when the TextView has a movement method such as
    // LinkMovementMethod.
    for (oldUrlSpan in urls) {
        //移除老的，添加一个新的URLSpan
        spannableStringBuilder.removeSpan(oldUrlSpan)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.i(javaClass.simpleName, "onClick: 点击了")
                val url = oldUrlSpan.url
                onClick.invoke(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws links in a fixed colour with no underline.
                ds.color = Color.parseColor("#0079F2")
                ds.isUnderlineText = false
            }
        }
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end joins the link.
        spannableStringBuilder.setSpan(clickableSpan, result.getSpanStart(oldUrlSpan), result.getSpanEnd(oldUrlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }
    return spannableStringBuilder
}

/**
 * Replaces the characters from begin (inclusive) to end (exclusive) with "*". For example,
 * "abcdefgh" with begin 2 and end 5 gives "ab***fgh".
 */
fun getStarString(content: String, begin: Int, end: Int): String {
    if (begin >= content.length || begin < 0) {
        return content
    }
    // end must be below content.length, so the last character can never be masked.
    if (end >= content.length || end < 0) {
        return content
    }
    // An empty or reversed range also returns content unchanged.
    if (begin >= end) {
        return content
    }
    var starStr = ""
    // Builds one "*" for each replaced character, so the result keeps the original length.
    for (i in begin until end) {
        starStr += "*"
    }
    return content.substring(0, begin) + starStr + content.substring(end, content.length)
}
