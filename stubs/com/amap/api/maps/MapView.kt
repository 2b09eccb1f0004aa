// Stands in for AMap's com.amap.api.maps.MapView (navi-3dmap SDK; its renderer is an Android-ARM native
// library). A plain FrameLayout usable from layouts whose AMap keeps what the app puts on the map. It
// draws that content flat (no tiles): heatmap points, polylines, markers and the my-location dot,
// projected with Web-Mercator around the camera. A tap on a clickable marker goes to the map's
// marker-click listeners. The map counts as loaded one main-loop turn after onCreate.
package com.amap.api.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.HeatmapTileProvider
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import kotlin.math.hypot
import kotlin.math.pow

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val map: AMap = AMap(this)

    var isResumed: Boolean = false
        private set
    var isDestroyed: Boolean = false
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        BitmapDescriptorFactory.remember(context)
        setWillNotDraw(false)
        if (background == null) setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9))
    }

    fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.getDoubleArray(STATE_CAMERA)?.let {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it[0], it[1]), it[2].toFloat()))
        }
        Handler(Looper.getMainLooper()).post { if (!isDestroyed) map.notifyLoaded() }
    }

    /**
     * This only records the flag, so drawing goes on whether the view is paused or not. The SDK's
     * MapView resumes and pauses its renderer in onResume and onPause.
     */
    fun onResume() {
        isResumed = true
    }

    fun onPause() {
        isResumed = false
    }

    fun onDestroy() {
        isResumed = false
        isDestroyed = true
        map.onDestroy()
    }

    fun onSaveInstanceState(outState: Bundle) {
        val camera = map.cameraPosition
        outState.putDoubleArray(
            STATE_CAMERA,
            doubleArrayOf(camera.target.latitude, camera.target.longitude, camera.zoom.toDouble())
        )
    }

    // ---- drawing ----
    private fun project(camera: CameraPosition, point: LatLng): FloatArray {
        val world = CameraUpdate.TILE * 2.0.pow(camera.zoom.toDouble())
        val x = (CameraUpdate.mercatorX(point.longitude) - CameraUpdate.mercatorX(camera.target.longitude)) * world
        val y = (CameraUpdate.mercatorY(point.latitude) - CameraUpdate.mercatorY(camera.target.latitude)) * world
        return floatArrayOf((x + map.centerX).toFloat(), (y + map.centerY).toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val camera = map.cameraPosition
        val density = resources.displayMetrics.density
        paint.style = Paint.Style.FILL
        map.tileOverlays.forEach { overlay ->
            val provider = overlay.options.tileProvider as? HeatmapTileProvider ?: return@forEach
            paint.color = Color.argb(70, 255, 64, 0)
            provider.data.forEach {
                val p = project(camera, it)
                canvas.drawCircle(p[0], p[1], provider.radius * density, paint)
            }
        }
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        map.polylines.forEach { line ->
            if (line.points.size < 2) return@forEach
            val texture = line.customTexture?.bitmap
            // A textured line is drawn in one colour, the pixel at the texture's centre. The SDK
            // draws the texture repeated along the line.
            paint.color = texture?.getPixel(texture.width / 2, texture.height / 2) ?: line.color
            if (Color.alpha(paint.color) == 0) paint.color = Color.rgb(0x3B, 0x7B, 0xF6)
            paint.strokeWidth = line.width.coerceAtMost(12 * density)
            val path = Path()
            line.points.forEachIndexed { i, point ->
                val p = project(camera, point)
                if (i == 0) path.moveTo(p[0], p[1]) else path.lineTo(p[0], p[1])
            }
            canvas.drawPath(path, paint)
        }
        paint.style = Paint.Style.FILL
        map.mapScreenMarkers.forEach { marker ->
            val position = marker.position ?: return@forEach
            if (!marker.isVisible) return@forEach
            val p = project(camera, position)
            val icon = marker.icon?.bitmap
            if (icon != null && !icon.isRecycled) {
                canvas.drawBitmap(icon, p[0] - icon.width * marker.anchorU, p[1] - icon.height * marker.anchorV, null)
            } else {
                paint.color = Color.rgb(0xE5, 0x39, 0x35)
                canvas.drawCircle(p[0], p[1], 6 * density, paint)
            }
        }
        val me = map.myLocation
        if (map.isMyLocationEnabled && me != null && map.myLocationStyle.isMyLocationShowing()) {
            val p = project(camera, LatLng(me.latitude, me.longitude))
            val icon = map.myLocationStyle.getMyLocationIcon()?.bitmap
            if (icon != null && !icon.isRecycled) {
                canvas.drawBitmap(icon, p[0] - icon.width / 2f, p[1] - icon.height / 2f, null)
            } else {
                paint.color = Color.rgb(0x1E, 0x88, 0xE5)
                canvas.drawCircle(p[0], p[1], 7 * density, paint)
            }
        }
    }

    /**
     * Only a tap on a marker is handled: dragging does not pan, pinch-zoom, rotate or tilt the
     * map, as the SDK's MapView does.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) return true
        if (event.action == MotionEvent.ACTION_UP) {
            val camera = map.cameraPosition
            val slop = 24 * resources.displayMetrics.density
            val hit: Marker? = map.mapScreenMarkers
                .filter { it.isClickable && it.isVisible && it.position != null }
                .map { it to project(camera, it.position!!) }
                .filter { (_, p) -> hypot(p[0] - event.x, p[1] - event.y) <= slop }
                .minByOrNull { (_, p) -> hypot(p[0] - event.x, p[1] - event.y) }
                ?.first
            if (hit != null) return map.performMarkerClick(hit)
        }
        return super.onTouchEvent(event)
    }

    private companion object {
        const val STATE_CAMERA = "amap_stand_in_camera"
    }
}
