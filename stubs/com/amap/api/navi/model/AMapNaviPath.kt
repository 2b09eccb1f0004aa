// Stands in for AMap's com.amap.api.navi.model.AMapNaviPath: a calculated route. The AMapNavi stand-in
// builds it from straight legs between the given points; lengths are haversine metres.
package com.amap.api.navi.model

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds

class AMapNaviPath(
    val coordList: List<NaviLatLng>,
    /** Metres along the path. */
    val allLength: Int,
    /** Seconds, at the stand-in's assumed average speed. */
    val allTime: Int,
    val strategy: Int
) {
    val startPoint: NaviLatLng get() = coordList.first()
    val endPoint: NaviLatLng get() = coordList.last()

    val boundsForPath: LatLngBounds
        get() = LatLngBounds.builder().apply {
            coordList.forEach { include(LatLng(it.latitude, it.longitude)) }
        }.build()
}
