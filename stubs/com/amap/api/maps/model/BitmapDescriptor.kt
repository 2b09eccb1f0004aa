// Stands in for AMap's com.amap.api.maps.model.BitmapDescriptor / BitmapDescriptorFactory: an icon
// made from a drawable resource. Any drawable (PNG or XML shape) is rendered to a bitmap on first
// use, with the application context the map, navigation or location stand-ins were built with.
package com.amap.api.maps.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

class BitmapDescriptor internal constructor(private val resId: Int, private var image: Bitmap?) {

    /** The icon's pixels; null once recycled or when no context is known yet. */
    val bitmap: Bitmap?
        get() {
            if (image == null && !recycled) image = render()
            return image
        }

    val width: Int get() = bitmap?.width ?: 0
    val height: Int get() = bitmap?.height ?: 0

    private var recycled = false

    fun recycle() {
        recycled = true
        image?.recycle()
        image = null
    }

    private fun render(): Bitmap? {
        val context = BitmapDescriptorFactory.context ?: return null
        val drawable = context.resources.getDrawable(resId, context.theme) ?: return null
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap.copy(Bitmap.Config.ARGB_8888, false)
        }
        val density = context.resources.displayMetrics.density
        val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else (24 * density).toInt().coerceAtLeast(1)
        val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else (24 * density).toInt().coerceAtLeast(1)
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(Canvas(out))
        return out
    }
}

object BitmapDescriptorFactory {
    /** Application context, set by MapView, AMapNaviView, AMapNavi and AMapLocationClient (the latest wins). */
    @Volatile
    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    fun remember(context: Context?) {
        if (context != null) this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun fromResource(resId: Int): BitmapDescriptor = BitmapDescriptor(resId, null)

    @JvmStatic
    fun fromBitmap(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptor(0, bitmap)
}
