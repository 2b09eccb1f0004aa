/*
 * Runs an asynchronous AMap driving route search and passes the result to a Kotlin callback. The
 * callback lives in one shared field that the lazily built listener calls. A second request made
 * before the first answers replaces the earlier callback, so both answers go to the newest one.
 */
package com.lornetix.util

import android.content.Context
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult

object MapUtils {

    private var onRouteSearched : (DriveRouteResult?) -> Unit = {}
    private val routeListener : RouteSearch.OnRouteSearchListener by lazy {
        object : RouteSearch.OnRouteSearchListener {
            override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
                // Only code 1000 is treated as success; other codes reach the callback as null.
                onRouteSearched(if (errorCode == 1000) result else null)
            }

            /**
             * Only driving searches are issued here, so the other result callbacks are left empty.
             */
            override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {}

            override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {}

            override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {}
        }
    }
    fun calculateDriveRoute(context: Context, fromAndTo: RouteSearch.FromAndTo, onResult: (DriveRouteResult?) -> Unit) {
        onRouteSearched = onResult
        val routeSearch = RouteSearch(context)
        // 驾车路径规划模式 2
        val driveQuery = RouteSearch.DriveRouteQuery(
            fromAndTo,
            2,
            null, null, ""
        )
        // The listener is set before the asynchronous call so that the answer reaches
        // onRouteSearched.
        routeSearch.setRouteSearchListener(routeListener)
        routeSearch.calculateDriveRouteAsyn(driveQuery)
    }
}
