// Stands in for AMap's com.amap.api.navi.AMapNaviView (navi-3dmap SDK; an Android-ARM native renderer).
// A FrameLayout usable from layouts: a MapView stand-in (its `map`) under a RelativeLayout holding the
// guidance info panel (id com.amap.api.navi.R.id.navi_sdk_info_expand_port) and a back button. It
// follows the AMapNavi stand-in: draws a calculated route when viewOptions.isAutoDrawRoute, moves its
// car marker with each progress report (the camera follows it in show mode 1) and writes the distance
// and time left in the info panel, which shows while viewOptions.isLayoutVisible. The back button
// reports onNaviBackClick.
package com.amap.api.navi

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.navi.enums.AMapNaviViewShowMode.SHOW_MODE_LOCK_CAR
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.NaviInfo
import java.util.Locale

open class AMapNaviView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mapView = MapView(context)
    private val infoPanel = TextView(context)
    private val backButton = TextView(context)
    private var listener: AMapNaviViewListener? = null
    private var options = AMapNaviViewOptions()
    private var showMode = SHOW_MODE_LOCK_CAR
    private var naviMode = CAR_UP_MODE
    private var routeLine: Polyline? = null
    private var carMarker: Marker? = null
    private var created = false
    private val hook = object : AMapNavi.ViewHook {
        override fun onRoute(path: AMapNaviPath) = showRoute(path)
        override fun onProgress(location: AMapNaviLocation, info: NaviInfo) = showProgress(location, info)
        override fun onNaviStopped() = hideCar()
    }

    val map: AMap get() = mapView.map

    var viewOptions: AMapNaviViewOptions
        get() = options
        set(value) {
            options = value
            applyOptions()
        }

    init {
        BitmapDescriptorFactory.remember(context)
        addView(mapView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        val density = resources.displayMetrics.density
        val pad = (12 * density).toInt()
        val overlay = RelativeLayout(context)
        infoPanel.id = R.id.navi_sdk_info_expand_port
        infoPanel.setBackgroundColor(Color.rgb(0x2B, 0x2F, 0x36))
        infoPanel.setTextColor(Color.WHITE)
        infoPanel.textSize = 18f
        infoPanel.setPadding(pad, pad, pad, pad)
        overlay.addView(infoPanel, RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            setMargins(pad, pad, pad, 0)
        })
        backButton.text = "退出导航"
        backButton.gravity = Gravity.CENTER
        backButton.setBackgroundColor(Color.WHITE)
        backButton.setTextColor(Color.rgb(0x33, 0x33, 0x33))
        backButton.setPadding(pad, pad / 2, pad, pad / 2)
        backButton.setOnClickListener { listener?.onNaviBackClick() }
        overlay.addView(backButton, RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            setMargins(pad, 0, 0, pad)
        })
        addView(overlay, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        applyOptions()
    }

    fun setAMapNaviViewListener(listener: AMapNaviViewListener?) {
        this.listener = listener
    }

    /** 1 = car locked (camera follows the car), 2 = route overview, 3 = free map. */
    fun setShowMode(mode: Int) {
        showMode = mode
        listener?.onNaviViewShowMode(mode)
        listener?.onLockMap(mode == SHOW_MODE_LOCK_CAR)
    }

    fun getShowMode(): Int = showMode

    /** 0 = car up, 1 = north up. */
    fun setNaviMode(mode: Int) {
        // The mode is only stored and the map never turns, whereas AMap's view rotates the map
        // with the car's heading in car-up mode.
        naviMode = mode
    }

    fun getNaviMode(): Int = naviMode

    /** Text of the info panel (what a driver would read). */
    val infoText: CharSequence get() = infoPanel.text

    fun onCreate(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        val navi = AMapNavi.getInstance(context)
        if (hook !in navi.viewHooks) navi.viewHooks.add(hook)
        created = true
        navi.naviPath?.let { showRoute(it) }
        Handler(Looper.getMainLooper()).post { if (created) listener?.onNaviViewLoaded() }
    }

    fun onResume() = mapView.onResume()

    fun onPause() = mapView.onPause()

    fun onDestroy() {
        created = false
        AMapNavi.getInstance(context).viewHooks.remove(hook)
        mapView.onDestroy()
    }

    fun onSaveInstanceState(outState: Bundle) = mapView.onSaveInstanceState(outState)

    /**
     * Only the layout and auto-draw switches take effect here; tilt, night mode, compass, traffic
     * and the other options that AMap's view acts on change nothing.
     */
    private fun applyOptions() {
        val visibility = if (options.isLayoutVisible) View.VISIBLE else View.GONE
        infoPanel.visibility = if (infoPanel.text.isNullOrEmpty()) View.GONE else visibility
        backButton.visibility = visibility
        if (!options.isAutoDrawRoute) {
            routeLine?.remove()
            routeLine = null
        }
    }

    /**
     * Only the line is drawn, with no start or end markers, so startPointBitmap and endPointBitmap
     * do nothing here, though AMap's view draws them at the route's ends.
     */
    private fun showRoute(path: AMapNaviPath) {
        routeLine?.remove()
        routeLine = null
        if (!options.isAutoDrawRoute) return
        val line = PolylineOptions().width(12 * resources.displayMetrics.density)
            .color(Color.rgb(0x3B, 0x7B, 0xF6))
            .addAll(path.coordList.map { LatLng(it.latitude, it.longitude) })
        options.routeOverlayOptions?.normalRoute?.takeUnless { it.isRecycled }?.let {
            line.setCustomTexture(BitmapDescriptorFactory.fromBitmap(it))
        }
        routeLine = map.addPolyline(line)
        infoPanel.text = String.format(
            Locale.CHINA, "全程 %.1f 公里 · 约 %d 分钟", path.allLength / 1000.0, (path.allTime + 59) / 60
        )
        applyOptions()
    }

    private fun showProgress(location: AMapNaviLocation, info: NaviInfo) {
        val position = LatLng(location.coord.latitude, location.coord.longitude)
        val marker = carMarker?.takeUnless { it.isRemoved }
        if (marker == null) {
            val icon = options.carBitmap?.takeUnless { it.isRecycled }?.let { BitmapDescriptorFactory.fromBitmap(it) }
            carMarker = map.addMarker(MarkerOptions().position(position).anchor(0.5f, 0.5f).icon(icon))
        } else {
            marker.position = position
        }
        // The camera only re-centres and keeps its zoom and bearing, whereas AMap's locked view
        // also turns the camera to follow the car.
        if (showMode == SHOW_MODE_LOCK_CAR) map.moveCamera(CameraUpdateFactory.newLatLng(position))
        infoPanel.text = String.format(
            Locale.CHINA, "剩余 %.1f 公里 · 约 %d 分钟", info.pathRetainDistance / 1000.0, (info.pathRetainTime + 59) / 60
        )
        applyOptions()
    }

    private fun hideCar() {
        carMarker?.remove()
        carMarker = null
    }

    companion object {
        const val CAR_UP_MODE = 0
        const val NORTH_UP_MODE = 1
    }
}
