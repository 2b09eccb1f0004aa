// Stands in for AMap's com.amap.api.navi.model.AMapNaviLocation: a position during guidance, with
// whether it lies on the route.
package com.amap.api.navi.model

class AMapNaviLocation(
    val coord: NaviLatLng,
    val accuracy: Float,
    val speed: Float,
    val bearing: Float,
    val time: Long,
    val isMatchNaviPath: Boolean
)
