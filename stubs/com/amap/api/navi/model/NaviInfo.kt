// Stands in for AMap's com.amap.api.navi.model.NaviInfo: guidance progress along the current path.
package com.amap.api.navi.model

class NaviInfo(
    /** Metres left to the destination along the path. */
    val pathRetainDistance: Int,
    /** Seconds left, at the stand-in's assumed average speed. */
    val pathRetainTime: Int,
    /** The position on the path the progress was measured at. */
    val coord: NaviLatLng
)
