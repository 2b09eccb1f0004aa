/*
 * Helpers and plain-function forms of extensions: a LatLng alias for the AMap type, the screen
 * size in pixels, and wrappers for makeDial, observeOnly and stampToDateNoYear.
 */
package com.lornetix.util

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 设备经纬度类型，即高德地图的LatLng
 */
typealias LatLng = com.amap.api.maps.model.LatLng

/**
 * 获取屏幕宽高（像素）
 * @return [0] 宽 [1] 高
 */
fun getDisplayScreen(activity: Activity): IntArray {
    val dm = DisplayMetrics()
    // defaultDisplay and getMetrics are deprecated APIs, so the warning is suppressed for this
    // call.
    @Suppress("DEPRECATION")
    activity.windowManager.defaultDisplay.getMetrics(dm)
    return intArrayOf(dm.widthPixels, dm.heightPixels)
}

/**
 * 打开电话拨号页面，同 [Context.makeDial]
 */
fun makeDial(context: Context, phone: String?) {
    context.makeDial(phone)
}

/**
 * 只在没有活动观察者时注册观察，同 [LiveData.observeOnly]
 */
fun <T> observeOnly(liveData: LiveData<T>, owner: LifecycleOwner, onChanged: (T?) -> Unit) {
    // The function is wrapped in an Observer so callers can pass a plain lambda.
    liveData.observeOnly(owner, Observer { onChanged(it) })
}

/**
 * 时间戳转为 月-日 时:分
 */
fun Long.stampToDateNoYear(): String = stampToDateNoYear(this)
