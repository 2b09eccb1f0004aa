package com.quabenix.map.overlay

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.lornetix.R

/**
 * 驾车路线图层
 *
 * Draws a driving route found by RouteSearch on a map: the line of every step, start and end
 * markers, a marker per through point and, if shown, a node marker at the start of each step.
 * With the colourful line on, each stretch is coloured by its traffic state (TMC); otherwise the
 * route is one blue line. Nothing is drawn until [addToMap]; [removeFromMap] takes it all off again.
 */
class DrivingRouteOverlay(
    private val context: Context,
    private val aMap: AMap,
    private val path: DrivePath,
    private val start: LatLonPoint,
    private val end: LatLonPoint,
    private val throughPoints: List<LatLonPoint>?
) {
    /**
     * Start, end and through-point markers; node markers are kept apart so setNodeIconVisibility
     * changes only them.
     */
    private val markers = mutableListOf<Marker>()
    private val nodeMarkers = mutableListOf<Marker>()
    private val polylines = mutableListOf<Polyline>()
    private var nodeIconVisible = true
    private var isColorfulLine = false
    /**
     * Half of 18 dp in pixels, e.g. density 3 gives 27 px.
     */
    private val lineWidth = 18f * context.resources.displayMetrics.density / 2

    fun setNodeIconVisibility(visible: Boolean) {
        nodeIconVisible = visible
        nodeMarkers.forEach { it.isVisible = visible }
    }

    /**
     * Read only by addToMap, so lines already drawn keep their colours.
     */
    fun setIsColorfulLine(colorful: Boolean) {
        isColorfulLine = colorful
    }

    /**
     * Each call adds a full new set, and removeFromMap removes everything added so far. Steps
     * without points are skipped, and the next connector bridges the gap.
     */
    fun addToMap() {
        val startLatLng = start.toLatLng()
        val endLatLng = end.toLatLng()
        val steps = path.steps.orEmpty()

        // Starts at the start point, so the first connector joins the start marker to the route.
        var previous = startLatLng
        steps.forEach { step ->
            val points = step.polyline.orEmpty().map { it.toLatLng() }
            if (points.isEmpty()) return@forEach
            // Joins the previous step's end to this step's first point, so the line has no gaps.
            addLine(listOf(previous, points.first()), DEFAULT_COLOR)
            val tmcs = step.getTMCs().orEmpty()
            // When traffic stretches are drawn, the step's own polyline is not drawn.
            if (isColorfulLine && tmcs.isNotEmpty()) {
                tmcs.forEach { tmc ->
                    addLine(tmc.polyline.orEmpty().map { it.toLatLng() }, trafficColor(tmc.status))
                }
            } else {
                addLine(points, DEFAULT_COLOR)
            }
            // Node markers have no icon and are not clickable; they mark where each step begins.
            nodeMarkers += aMap.addMarker(MarkerOptions().position(points.first()).anchor(0.5f, 0.5f)).also {
                it.isClickable = false
                it.isVisible = nodeIconVisible
            }
            previous = points.last()
        }
        // With no drawable steps this is a single straight line from start to end.
        addLine(listOf(previous, endLatLng), DEFAULT_COLOR)

        // Through points use the default marker icon.
        throughPoints.orEmpty().forEach {
            markers += aMap.addMarker(MarkerOptions().position(it.toLatLng()).anchor(0.5f, 0.5f))
        }
        markers += aMap.addMarker(
            MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start_point))
        )
        markers += aMap.addMarker(
            MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_end_point))
        )
    }

    fun removeFromMap() {
        (markers + nodeMarkers).forEach { it.remove() }
        markers.clear()
        nodeMarkers.clear()
        polylines.forEach { it.remove() }
        polylines.clear()
    }

    /**
     * Moves the camera so that the whole route fits inside the map less the given padding
     * (pixels: left, right, top, bottom).
     */
    fun zoomToSpan(left: Int, right: Int, top: Int, bottom: Int) {
        // With no step points the bounds come only from start, end and through points.
        val builder = LatLngBounds.builder()
            .include(start.toLatLng())
            .include(end.toLatLng())
        throughPoints.orEmpty().forEach { builder.include(it.toLatLng()) }
        path.steps.orEmpty().forEach { step ->
            step.polyline.orEmpty().forEach { builder.include(it.toLatLng()) }
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), left, right, top, bottom))
    }

    private fun addLine(points: List<LatLng>, color: Int) {
        // A list of fewer than two points cannot form a line, so single-point traffic stretches
        // draw nothing.
        if (points.size < 2) return
        polylines += aMap.addPolyline(PolylineOptions().addAll(points).width(lineWidth).color(color))
    }

    /**
     * Statuses must match exactly; null or any other text gets the default blue.
     */
    private fun trafficColor(status: String?): Int = when (status) {
        "畅通" -> Color.parseColor("#3DB53B")
        "缓行" -> Color.parseColor("#FFBA00")
        "拥堵" -> Color.parseColor("#F5402C")
        "严重拥堵" -> Color.parseColor("#A01A1A")
        else -> DEFAULT_COLOR
    }

    private fun LatLonPoint.toLatLng() = LatLng(latitude, longitude)

    companion object {
        private val DEFAULT_COLOR = Color.parseColor("#3B7BF6")
    }
}
