// Stands in for AMap's com.amap.api.navi.AMapNavi (navi-3dmap SDK: its engine is an Android-ARM native
// library behind a privacy gate). A device stand-in that reports a route's progress:
// - calculateDriveRoute builds a path of straight legs through start, way points and end (lengths
//   by haversine, time at an assumed 30 km/h) and answers onCalculateRouteSuccess one main-loop turn
//   later. With no start given it starts from the device's position (Android's LocationManager); with
//   none known it answers onCalculateRouteFailure (error code 3, start point error).
// - startNavi follows the device's position (an AMapLocationClient stand-in, i.e. Android's
//   LocationManager) whatever the type asked: each fix is matched to the path (within 50 m counts as
//   on it) and reported as onLocationChange and onNaviInfoUpdate with the distance and time left;
//   within 30 m of the end it reports onArriveDestination and stops.
// Voice, lanes, cameras and traffic have nothing behind them; their switches are only kept.
package com.amap.api.navi

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class AMapNavi private constructor(context: Context) {

    /** What the navigation view stand-in listens to (it is not an app-facing listener). */
    internal interface ViewHook {
        fun onRoute(path: AMapNaviPath)
        fun onProgress(location: AMapNaviLocation, info: NaviInfo)
        fun onNaviStopped()
    }

    private val context: Context = context.applicationContext ?: context
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<AMapNaviListener>()
    internal val viewHooks = mutableListOf<ViewHook>()
    private var locationClient: AMapLocationClient? = null
    private var lastFix: Location? = null

    /** The last successfully calculated path, or null. */
    var naviPath: AMapNaviPath? = null
        private set
    var isMultipleRouteNaviMode: Boolean = false
        private set
    var isUseInnerVoice: Boolean = false
        private set
    var isSpeaking: Boolean = true
        private set
    /** The type given to startNavi while guiding (1 GPS, 2 emulator), else -1. */
    var naviType: Int = -1
        private set

    init {
        BitmapDescriptorFactory.remember(this.context)
    }

    fun addAMapNaviListener(listener: AMapNaviListener?) {
        if (listener != null && listener !in listeners) listeners.add(listener)
    }

    fun removeAMapNaviListener(listener: AMapNaviListener?) {
        listeners.remove(listener)
    }

    fun setMultipleRouteNaviMode(multiple: Boolean) {
        isMultipleRouteNaviMode = multiple
    }

    fun setUseInnerVoice(use: Boolean) {
        isUseInnerVoice = use
    }

    fun startSpeak() {
        isSpeaking = true
    }

    fun stopSpeak() {
        isSpeaking = false
    }

    /** Route from the device's current position to [to] (first point), through [wayPoints]. */
    fun calculateDriveRoute(to: List<NaviLatLng>?, wayPoints: List<NaviLatLng>?, strategy: Int): Boolean {
        val here = currentPosition()?.let { NaviLatLng(it.latitude, it.longitude) }
        return calculate(here, to?.firstOrNull(), wayPoints, strategy)
    }

    /** Route from [from] (first point) to [to] (first point), through [wayPoints]. */
    fun calculateDriveRoute(
        from: List<NaviLatLng>?,
        to: List<NaviLatLng>?,
        wayPoints: List<NaviLatLng>?,
        strategy: Int
    ): Boolean = calculate(from?.firstOrNull(), to?.firstOrNull(), wayPoints, strategy)

    private fun calculate(start: NaviLatLng?, end: NaviLatLng?, ways: List<NaviLatLng>?, strategy: Int): Boolean {
        handler.post {
            when {
                start == null -> fail(ERROR_START_POINT, "no start point: the device position is unknown")
                end == null -> fail(ERROR_END_POINT, "no end point")
                else -> {
                    val points = listOf(start) + ways.orEmpty() + end
                    val length = points.zipWithNext { a, b -> distance(a, b) }.sum()
                    val path = AMapNaviPath(points, length.roundToInt(), (length / SPEED).roundToInt(), strategy)
                    naviPath = path
                    viewHooks.toList().forEach { it.onRoute(path) }
                    val result = AMapCalcRouteResult(0, "success", intArrayOf(ROUTE_ID))
                    listeners.toList().forEach { it.onCalculateRouteSuccess(result) }
                }
            }
        }
        return true
    }

    private fun fail(code: Int, detail: String) {
        val result = AMapCalcRouteResult(code, detail)
        listeners.toList().forEach { it.onCalculateRouteFailure(result) }
    }

    fun startNavi(type: Int): Boolean {
        if (naviPath == null) return false
        naviType = type
        locationClient?.onDestroy()
        locationClient = AMapLocationClient(context).also {
            it.setLocationOption(AMapLocationClientOption().apply {
                interval = 1000L
                isNeedAddress = false
            })
            it.setLocationListener { fix -> onFix(fix) }
            it.startLocation()
        }
        val gpsOn = (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
            ?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        listeners.toList().forEach {
            it.onStartNavi(type)
            it.onGpsOpenStatus(gpsOn)
        }
        return true
    }

    fun stopNavi() {
        if (naviType == -1) return
        naviType = -1
        locationClient?.onDestroy()
        locationClient = null
        viewHooks.toList().forEach { it.onNaviStopped() }
    }

    fun destroy() {
        stopNavi()
        listeners.clear()
        naviPath = null
    }

    private fun onFix(fix: AMapLocation) {
        lastFix = fix
        val path = naviPath ?: return
        val here = NaviLatLng(fix.latitude, fix.longitude)
        val match = match(path.coordList, here)
        val onPath = match.offPath <= MATCH_RADIUS
        val location = AMapNaviLocation(
            if (onPath) match.snapped else here, fix.accuracy, fix.speed, fix.bearing, fix.time, onPath
        )
        val retain = match.retain.roundToInt()
        val info = NaviInfo(retain, (match.retain / SPEED).roundToInt(), location.coord)
        listeners.toList().forEach {
            it.onLocationChange(location)
            it.onNaviInfoUpdate(info)
        }
        viewHooks.toList().forEach { it.onProgress(location, info) }
        if (distance(here, path.endPoint) <= ARRIVAL_RADIUS) {
            stopNavi()
            listeners.toList().forEach { it.onArriveDestination() }
        }
    }

    private class Match(val snapped: NaviLatLng, val offPath: Double, val retain: Double)

    /** Nearest point of the path to [p] (flat-earth within a leg) and the path length left from it. */
    private fun match(points: List<NaviLatLng>, p: NaviLatLng): Match {
        var best = Match(points.first(), distance(points.first(), p), points.zipWithNext { a, b -> distance(a, b) }.sum())
        var after = best.retain
        for (i in 0 until points.size - 1) {
            val a = points[i]
            val b = points[i + 1]
            val leg = distance(a, b)
            after -= leg
            val k = cos(Math.toRadians((a.latitude + b.latitude) / 2))
            val bx = (b.longitude - a.longitude) * k
            val by = b.latitude - a.latitude
            val px = (p.longitude - a.longitude) * k
            val py = p.latitude - a.latitude
            val len2 = bx * bx + by * by
            val t = if (len2 == 0.0) 0.0 else ((px * bx + py * by) / len2).coerceIn(0.0, 1.0)
            val snapped = NaviLatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude))
            val off = distance(snapped, p)
            if (off < best.offPath) best = Match(snapped, off, after + distance(snapped, b))
        }
        return best
    }

    private fun currentPosition(): Location? {
        lastFix?.let { return it }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { it in manager.allProviders }
            .mapNotNull {
                try {
                    manager.getLastKnownLocation(it)
                } catch (e: SecurityException) {
                    null
                }
            }
            .maxByOrNull { it.time }
    }

    companion object {
        const val ERROR_START_POINT = 3
        const val ERROR_END_POINT = 6
        private const val ROUTE_ID = 12
        /** Assumed average driving speed, m/s (30 km/h). */
        private const val SPEED = 30 / 3.6
        private const val MATCH_RADIUS = 50.0
        private const val ARRIVAL_RADIUS = 30.0
        private const val EARTH_RADIUS = 6_371_000.0

        @Volatile
        private var instance: AMapNavi? = null

        /** One engine per application (a new application, as in each Robolectric test, gets a new one). */
        @JvmStatic
        fun getInstance(context: Context): AMapNavi = synchronized(this) {
            val app = context.applicationContext ?: context
            instance?.takeIf { it.context === app } ?: AMapNavi(app).also {
                instance?.destroy()
                instance = it
            }
        }

        /** Haversine distance in metres. */
        internal fun distance(a: NaviLatLng, b: NaviLatLng): Double {
            val dLat = Math.toRadians(b.latitude - a.latitude)
            val dLng = Math.toRadians(b.longitude - a.longitude)
            val h = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2) * sin(dLng / 2)
            return 2 * EARTH_RADIUS * atan2(sqrt(h), sqrt(1 - h))
        }
    }
}
