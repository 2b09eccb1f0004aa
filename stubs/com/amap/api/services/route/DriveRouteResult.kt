// Stands in for AMap's drive route results (search SDK): what the RouteSearch stand-in plans and the
// app's route overlay reads. Distances are metres.
package com.amap.api.services.route

import com.amap.api.services.core.LatLonPoint

class DriveRouteResult(val startPos: LatLonPoint, val targetPos: LatLonPoint, val paths: List<DrivePath>)

class DrivePath(val distance: Float, val steps: List<DriveStep>)

class DriveStep(val polyline: List<LatLonPoint>) {
    /** No traffic is known, so a step has no stretches of its own. */
    fun getTMCs(): List<TMC> = emptyList()
}

/** A stretch of a step in one traffic state (畅通, 缓行, 拥堵, 严重拥堵). */
class TMC(val polyline: List<LatLonPoint>, val status: String)
