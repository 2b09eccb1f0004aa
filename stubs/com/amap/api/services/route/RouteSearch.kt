// Stands in for AMap's com.amap.api.services.route.RouteSearch (search SDK: the route is planned on
// AMap's own servers, which can't be reached). It plans a drive route from the points given: one
// path of straight legs from the start through the passed-by points to the end, each leg one step,
// lengths by haversine (the AMapNavi stand-in's). The async call answers the listener on the main
// thread with code 1000; without both points it answers no result and code 1901 (invalid parameter).
// Traffic is not known, so steps carry no TMCs. Bus, ride and walk routes are only named by the listener.
package com.amap.api.services.route

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.services.core.LatLonPoint

class RouteSearch(context: Context) {
    private var listener: OnRouteSearchListener? = null

    class FromAndTo(val from: LatLonPoint?, val to: LatLonPoint?)

    class DriveRouteQuery(
        val fromAndTo: FromAndTo,
        val mode: Int,
        val passedByPoints: List<LatLonPoint>?,
        val avoidpolygons: List<List<LatLonPoint>>?,
        val avoidRoad: String?
    )

    interface OnRouteSearchListener {
        fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int)
        fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int)
        fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int)
        fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int)
    }

    fun setRouteSearchListener(listener: OnRouteSearchListener?) {
        this.listener = listener
    }

    fun calculateDriveRouteAsyn(query: DriveRouteQuery) {
        val result = plan(query)
        Handler(Looper.getMainLooper()).post {
            listener?.onDriveRouteSearched(result, if (result == null) INVALID_PARAMETER else SUCCESS)
        }
    }

    /**
     * This throws IllegalArgumentException; the search SDK's calculateDriveRoute signals failure
     * with its checked AMapException instead.
     */
    fun calculateDriveRoute(query: DriveRouteQuery): DriveRouteResult =
        plan(query) ?: throw IllegalArgumentException("a drive route needs a start and an end point")

    private fun plan(query: DriveRouteQuery): DriveRouteResult? {
        val start = query.fromAndTo.from ?: return null
        val end = query.fromAndTo.to ?: return null
        val legs = (listOf(start) + query.passedByPoints.orEmpty() + end).zipWithNext()
        val length = legs.sumOf { (a, b) ->
            AMapNavi.distance(NaviLatLng(a.latitude, a.longitude), NaviLatLng(b.latitude, b.longitude))
        }
        return DriveRouteResult(start, end, listOf(DrivePath(length.toFloat(), legs.map { (a, b) -> DriveStep(listOf(a, b)) })))
    }

    private companion object {
        const val SUCCESS = 1000
        const val INVALID_PARAMETER = 1901
    }
}

class BusRouteResult

class WalkRouteResult

class RideRouteResult
