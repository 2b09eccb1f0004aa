package com.lornetix.manager

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.model.LatLng
import com.lornetix.DriverApp
import com.lornetix.db.Track
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 轨迹管理
 *
 * Records the driver's positions for the current order into Room's track table while gathering is
 * on (OrderService) and an order is set (updateOrder, -1 = none), and answers an order's track and
 * driven distance from that table. Distances are summed leg by leg with the haversine formula, in
 * metres.
 */
object TrackManager {
    // 采集周期
    private const val GATHER_INTERVAL = 5000L
    // Fixes less accurate than this (metres) are not recorded, as in LocationManager.
    private const val MAX_ACCURACY = 200f
    private const val EARTH_RADIUS = 6_371_000.0

    private var appContext: Context? = null
    private var locationClient: AMapLocationClient? = null
    private var isGathering = false
    private var orderId = -1

    /**
     * Builds the location client for this application; a new application (as in each Robolectric
     * test) starts afresh, with a new client, gathering off and no order.
     */
    fun init(context: Context) {
        if (appContext !== context.applicationContext) {
            locationClient?.onDestroy()
            isGathering = false
            orderId = -1
            appContext = context.applicationContext
            locationClient = AMapLocationClient(context.applicationContext).apply {
                setLocationOption(AMapLocationClientOption().apply {
                    interval = GATHER_INTERVAL
                    locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                    isNeedAddress = false
                    isLocationCacheEnable = false
                })
                setLocationListener { onLocation(it) }
            }
        }
    }

    fun startGather() {
        isGathering = true
        updateClient()
    }

    fun stopGather() {
        isGathering = false
        updateClient()
    }

    fun updateOrder(orderId: Int) {
        this.orderId = orderId
        updateClient()
    }

    /**
     * The order's whole recorded track, oldest first, and its length in metres. The track is null
     * when nothing was recorded for the order.
     */
    fun queryCacheOrderTrace(orderId: Int, callback: (List<LatLng>?, Int) -> Unit) {
        val points = DriverApp.trackDao.findTracksByOrder(orderId)
            .sortedBy { it.time }
            .map { LatLng(it.latitude, it.longitude) }
        callback(points.ifEmpty { null }, distanceOf(points).roundToInt())
    }

    /**
     * The order's track recorded between start and end (milliseconds since the epoch, both
     * included), oldest first, and its length in metres. The track is null when nothing was
     * recorded in that time.
     */
    fun queryOrderTrace(orderId: Int, start: Long, end: Long, callback: (List<LatLng>?, Double) -> Unit) {
        val points = DriverApp.trackDao.findTracksByOrder(orderId)
            .filter { it.time in start..end }
            .sortedBy { it.time }
            .map { LatLng(it.latitude, it.longitude) }
        callback(points.ifEmpty { null }, distanceOf(points))
    }

    /**
     * Locating runs only while there is something to record.
     */
    private fun updateClient() {
        if (isGathering && orderId != -1) {
            locationClient?.startLocation()
        } else {
            locationClient?.stopLocation()
        }
    }

    private fun onLocation(location: AMapLocation?) {
        if (location == null || location.errorCode != 0 || location.accuracy > MAX_ACCURACY) {
            return
        }
        if (!isGathering || orderId == -1) {
            return
        }
        val time = if (location.time > 0) location.time else System.currentTimeMillis()
        DriverApp.trackDao.insertTracks(Track(orderId, location.latitude, location.longitude, time))
    }

    private fun distanceOf(points: List<LatLng>): Double {
        return points.zipWithNext { a, b -> distance(a, b) }.sum()
    }

    private fun distance(a: LatLng, b: LatLng): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * EARTH_RADIUS * atan2(sqrt(h), sqrt(1 - h))
    }
}
