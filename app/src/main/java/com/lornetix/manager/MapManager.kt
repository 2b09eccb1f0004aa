/*
 * Wraps an AMap MapView behind an interface whose implementer supplies the view and a Lifecycle.
 * initMap registers the manager as an observer of that Lifecycle, so the annotated handlers
 * forward create, pause, resume and destroy to the MapView. It then sets the map's UI controls and
 * applies any Options. Location fixes are saved to MMKV under "lastLocation" as
 * "latitude,longitude", and the same key is read back when the map loads to restore the camera on
 * the next start. Camera, marker and location events go to the nullable handlers held in Options.
 */
package com.lornetix.manager

import android.content.Context
import android.graphics.Color
import android.location.Location
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.lornetix.R
import com.quabenix.map.toLatLng
import com.tencent.mmkv.MMKV

interface MapManager : LifecycleObserver {

    companion object {
        /**
         * Zoom used by moveToPoint when zooming and by the last-point restore in applyOptions.
         */
        const val ZOOM_LEVEL = 16.8f
    }

    val mapView: MapView
    val mapLifecycle: Lifecycle
    /**
     * Read from mapView on every access, so it follows whichever view the implementer returns.
     */
    val map: AMap get() = mapView.map

    // 初始化map
    fun initMap(options: Options? = null) {
        // A new observer is brought up to the Lifecycle's current state, so a lifecycle that is
        // already resumed calls MapView.onCreate and onResume right away.
        mapLifecycle.addObserver(this)
        val context: Context = mapView.context
        setMapStyle(context)
        options?.let {
            applyOptions(it)
        }
    }

    fun applyOptions(options: Options) {
        if (options.moveToLastPoint) {
            Log.e("applyOptions", "moveToLastPoint== ${options.moveToLastPoint}")
            map.addOnMapLoadedListener {
                // Checked again when the map finishes loading, so setting moveToLastPoint to false
                // before then skips the restore.
                if (options.moveToLastPoint) {
                    val lastLocation =
                        MMKV.defaultMMKV().decodeString("lastLocation")
                    Log.e("lastLocation", "lastLocation == $lastLocation")
                    // If the key is absent or the string doesn't convert, the camera stays where
                    // it was.
                    lastLocation?.toLatLng()?.let {
                        Log.e(
                            "lastLocation",
                            "lastLocation == ${it.longitude}   ${it.latitude}"
                        )
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, ZOOM_LEVEL))
                    }

                }
            }
        }
        // Location display is turned on only when a location handler was set.
        val onMyLocationChange = options.getOnMyLocationChange()
        if (onMyLocationChange != null) {
            enableMyLocation(onMyLocationChange)
        }
        if (options.getOnMarkerClick() != null) {
            map.addOnMarkerClickListener {
                // The handler is looked up at click time, so a later replacement takes effect. A
                // true result consumes the click, while a false result or a missing handler leaves
                // it to the map.
                options.getOnMarkerClick()?.invoke(it) == true
            }
        }
        // Registered on every call, even when both handlers are null.
        enableCameraChange(options.getOnCameraChangeStart(), options.getOnCameraChangeFinish())
    }

    private fun setMapStyle(context: Context) {
        map.uiSettings?.let {
            //隐藏放大缩小控件
            it.setZoomControlsEnabled(false)
            //隐藏比例尺
            it.isScaleControlsEnabled = false
            //不允许旋转地图
            it.isRotateGesturesEnabled = false
            //不允许3D
            it.isTiltGesturesEnabled = false
            // 设置logo位置
            it.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT)
        }
    }

    /**
     * Shows a custom icon anchored at its centre, with no accuracy ring (zero stroke, transparent
     * fill) and no auto-centring, then saves each fix and forwards the usable ones.
     */
    private fun enableMyLocation(onMyLocationChange: (Location) -> Unit = {}) {
        // 当前定位
        val myLocationStyle = MyLocationStyle()
            .myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
            .myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.drawable.ic_my_point)
            )
            .anchor(0.5f, 0.5f)
            .strokeWidth(0F)
            .radiusFillColor(Color.TRANSPARENT)
            .showMyLocation(true)


        map.myLocationStyle = myLocationStyle//设置定位蓝点的Style
        map.isMyLocationEnabled = true//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        map.setOnMyLocationChangeListener { location ->
            if (location != null) {
                // Saved for every non-null fix; for example 31.23, 121.47 becomes "31.23,121.47",
                // which applyOptions reads back on the next map load.
                MMKV.defaultMMKV().encode("lastLocation", "${location.latitude},${location.longitude}")
            }
            // A fix with either coordinate exactly 0.0 is stored but not passed to the handler.
            if (location != null && location.latitude != 0.0 && location.longitude != 0.0) {
                onMyLocationChange.invoke(location)
            }
        }

    }

    fun enableCameraChange(
        onCameraChangeStart: ((CameraPosition) -> Unit)?,
        onCameraChangeFinish: ((CameraPosition) -> Unit)?
    ) {
        // 地图移动监听
        map.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            // True while no move is in progress. onCameraChange fires many times during one move,
            // so this flag lets the start handler run once per move; three change events followed
            // by a finish give one start call and one finish call.
            private var isStart: Boolean = true
            override fun onCameraChange(p0: CameraPosition?) {
                if (isStart) {
                    isStart = false
                    p0?.let { onCameraChangeStart?.invoke(it) }
                }
            }

            override fun onCameraChangeFinish(p0: CameraPosition?) {
                if (!isStart) {
                    isStart = true
                }
                // Runs on every finish event, whether or not a start was reported.
                p0?.let { onCameraChangeFinish?.invoke(it) }
            }
        })
    }


    // 移动到地点
    fun moveToPoint(latLng: LatLng, isZoom: Boolean = true, isAnim: Boolean = true) {
        // When isZoom is true the zoom is also set to ZOOM_LEVEL; when false the current zoom is
        // kept.
        var cameraUpdate: CameraUpdate = if (isZoom) CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL)
        else CameraUpdateFactory.newLatLng(latLng)
        // animateCamera eases to the target, while moveCamera jumps there at once.
        if (isAnim) {
            map.animateCamera(cameraUpdate)
        } else {
            map.moveCamera(cameraUpdate)
        }
    }

    /**
     * These four handlers are invoked by the Lifecycle only after initMap has registered this
     * observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onMapCreate() {
        println("MapManager.onMapCreate")
        // No saved state is passed, so the MapView is created without restoring a previous state.
        mapView.onCreate(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onMapPause() {
        println("MapManager.onMapPause")
        mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onMapResume() {
        println("MapManager.onMapResume")
        mapView.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onMapDestroy() {
        println("MapManager.onMapDestroy")
        mapView.onDestroy()
    }

    /**
     * Builder-style holder: each setter replaces the earlier handler, and moveToLastPoint
     * defaults to true.
     */
    class Options {
        var moveToLastPoint: Boolean = true

        private var onMyLocationChange: ((Location) -> Unit)? = null
        private var onCameraChangeStart: ((CameraPosition) -> Unit)? = null
        private var onCameraChangeFinish: ((CameraPosition) -> Unit)? = null
        private var onMarkerClick: ((Marker) -> Boolean)? = null

        fun getOnMyLocationChange(): ((Location) -> Unit)? {
            return onMyLocationChange
        }

        fun getOnCameraChangeStart(): ((CameraPosition) -> Unit)? {
            return onCameraChangeStart
        }

        fun getOnCameraChangeFinish(): ((CameraPosition) -> Unit)? {
            return onCameraChangeFinish
        }

        fun getOnMarkerClick(): ((Marker) -> Boolean)? {
            return onMarkerClick
        }

        fun onMyLocationChange(block: (Location) -> Unit) {
            onMyLocationChange = block
        }

        fun onCameraChangeStart(block: (CameraPosition) -> Unit) {
            onCameraChangeStart = block
        }

        fun onCameraChangeFinish(block: (CameraPosition) -> Unit) {
            onCameraChangeFinish = block
        }

        fun onMarkerClick(block: (Marker) -> Boolean) {
            onMarkerClick = block
        }

    }


}
