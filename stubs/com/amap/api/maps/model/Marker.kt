// Stands in for AMap's com.amap.api.maps.model.Marker / MarkerOptions: a point icon kept by the map
// stand-in (see com.amap.api.maps.AMap), drawn by MapView.
package com.amap.api.maps.model

import com.amap.api.maps.AMap

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set
    var anchorU: Float = 0.5f
        private set
    var anchorV: Float = 1f
        private set

    fun position(latLng: LatLng?): MarkerOptions = apply { position = latLng }
    fun icon(descriptor: BitmapDescriptor?): MarkerOptions = apply { icon = descriptor }
    fun anchor(u: Float, v: Float): MarkerOptions = apply { anchorU = u; anchorV = v }
}

class Marker(options: MarkerOptions, private val map: AMap) {
    var position: LatLng? = options.position
        set(value) { field = value; map.invalidate() }
    /**
     * Setting the icon does not redraw the map here, unlike the SDK's setIcon, which shows the new
     * icon at once.
     */
    var icon: BitmapDescriptor? = options.icon
    val anchorU: Float = options.anchorU
    val anchorV: Float = options.anchorV
    var isClickable: Boolean = true
    var isVisible: Boolean = true
        set(value) { field = value; map.invalidate() }
    var isRemoved: Boolean = false
        private set

    fun remove() {
        if (!isRemoved) {
            isRemoved = true
            map.removeOverlay(this)
        }
    }

    fun destroy() {
        remove()
        icon = null
    }
}
