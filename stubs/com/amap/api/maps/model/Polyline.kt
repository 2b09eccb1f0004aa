// Stands in for AMap's com.amap.api.maps.model.Polyline / PolylineOptions: a line through points,
// kept by the map stand-in and drawn by MapView.
package com.amap.api.maps.model

import android.graphics.Color
import com.amap.api.maps.AMap

class PolylineOptions {
    val points: MutableList<LatLng> = mutableListOf()
    var width: Float = 10f
        private set
    var color: Int = Color.BLACK
        private set
    var customTexture: BitmapDescriptor? = null
        private set

    fun add(vararg latLngs: LatLng): PolylineOptions = apply { points.addAll(latLngs) }
    fun addAll(latLngs: Iterable<LatLng>): PolylineOptions = apply { points.addAll(latLngs) }
    fun width(width: Float): PolylineOptions = apply { this.width = width }
    fun color(color: Int): PolylineOptions = apply { this.color = color }
    fun setCustomTexture(texture: BitmapDescriptor?): PolylineOptions = apply { customTexture = texture }
}

class Polyline(options: PolylineOptions, private val map: AMap) {
    /**
     * Points, width and colour are fixed when the line is made, while the SDK's Polyline can
     * change them later through its setters.
     */
    val points: List<LatLng> = options.points.toList()
    val width: Float = options.width
    val color: Int = options.color
    val customTexture: BitmapDescriptor? = options.customTexture
    var isRemoved: Boolean = false
        private set

    fun remove() {
        if (!isRemoved) {
            isRemoved = true
            map.removeOverlay(this)
        }
    }
}
