// Stands in for AMap's com.amap.api.maps.CameraUpdate / CameraUpdateFactory: a requested camera
// move. The map stand-in applies it with Web-Mercator arithmetic (256-pixel tiles), so a "fit these
// bounds" request gives the zoom and centre a real map would show for the view's size and padding.
package com.amap.api.maps

import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sinh

class CameraUpdate internal constructor(
    private val target: LatLng? = null,
    private val zoom: Float? = null,
    private val bounds: LatLngBounds? = null,
    private val padding: IntArray? = null
) {
    /** The position after this update, or null when it names nothing to move to (null bounds). */
    fun applyTo(current: CameraPosition, width: Int, height: Int, minZoom: Float, maxZoom: Float): CameraPosition? {
        if (padding != null) {
            val box = bounds ?: return null
            val (left, right, top, bottom) = padding.toList()
            val availW = (width - left - right).coerceAtLeast(1).toDouble()
            val availH = (height - top - bottom).coerceAtLeast(1).toDouble()
            val dx = mercatorX(box.northeast.longitude) - mercatorX(box.southwest.longitude)
            val dy = mercatorY(box.southwest.latitude) - mercatorY(box.northeast.latitude)
            val fit = when {
                dx <= 0.0 && dy <= 0.0 -> maxZoom.toDouble()
                dx <= 0.0 -> log2(availH / (dy * TILE))
                dy <= 0.0 -> log2(availW / (dx * TILE))
                else -> min(log2(availW / (dx * TILE)), log2(availH / (dy * TILE)))
            }
            val z = fit.toFloat().coerceIn(minZoom, maxZoom)
            val world = TILE * Math.pow(2.0, z.toDouble())
            // The bounds' centre sits in the middle of the padded area, not of the whole view.
            val cx = (mercatorX(box.southwest.longitude) + mercatorX(box.northeast.longitude)) / 2 -
                (left - right) / 2.0 / world
            val cy = (mercatorY(box.southwest.latitude) + mercatorY(box.northeast.latitude)) / 2 -
                (top - bottom) / 2.0 / world
            return current.copy(target = LatLng(latitude(cy), longitude(cx)), zoom = z)
        }
        return current.copy(
            target = target ?: current.target,
            zoom = (zoom ?: current.zoom).coerceIn(minZoom, maxZoom)
        )
    }

    companion object {
        const val TILE = 256.0

        @JvmStatic
        fun mercatorX(longitude: Double): Double = (longitude + 180.0) / 360.0

        @JvmStatic
        fun mercatorY(latitude: Double): Double {
            val s = sin(Math.toRadians(latitude.coerceIn(-85.0511, 85.0511)))
            return 0.5 - ln((1 + s) / (1 - s)) / (4 * PI)
        }

        @JvmStatic
        fun longitude(x: Double): Double = x * 360.0 - 180.0

        @JvmStatic
        fun latitude(y: Double): Double = Math.toDegrees(atan(sinh(PI * (1 - 2 * y))))
    }
}

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng): CameraUpdate = CameraUpdate(target = latLng)

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(target = latLng, zoom = zoom)

    @JvmStatic
    fun zoomTo(zoom: Float): CameraUpdate = CameraUpdate(zoom = zoom)

    /** Fits [bounds] inside the view less the given padding (pixels: left, right, top, bottom). */
    @JvmStatic
    fun newLatLngBoundsRect(bounds: LatLngBounds?, left: Int, right: Int, top: Int, bottom: Int): CameraUpdate =
        CameraUpdate(bounds = bounds, padding = intArrayOf(left, right, top, bottom))
}
