// Stands in for AMap's com.amap.api.maps.model.MyLocationStyle: how the map shows the device's own
// position (the "blue dot") and whether the camera follows it.
package com.amap.api.maps.model

class MyLocationStyle {
    private var type = LOCATION_TYPE_LOCATION_ROTATE
    private var icon: BitmapDescriptor? = null
    /**
     * Anchor, stroke width and fill colour are stored but unused: no accuracy circle is drawn and
     * the icon is centred, unlike the SDK, which uses them.
     */
    private var anchorU = 0.5f
    private var anchorV = 0.5f
    private var strokeWidth = 1f
    private var radiusFillColor = 0
    private var show = true
    private var interval = 2000L

    fun myLocationType(type: Int): MyLocationStyle = apply { this.type = type }
    fun myLocationIcon(icon: BitmapDescriptor?): MyLocationStyle = apply { this.icon = icon }
    fun anchor(u: Float, v: Float): MyLocationStyle = apply { anchorU = u; anchorV = v }
    fun strokeWidth(width: Float): MyLocationStyle = apply { strokeWidth = width }
    fun radiusFillColor(color: Int): MyLocationStyle = apply { radiusFillColor = color }
    fun showMyLocation(show: Boolean): MyLocationStyle = apply { this.show = show }
    fun interval(millis: Long): MyLocationStyle = apply { interval = millis }

    fun getMyLocationType(): Int = type
    fun getMyLocationIcon(): BitmapDescriptor? = icon
    fun isMyLocationShowing(): Boolean = show
    fun getInterval(): Long = interval

    companion object {
        const val LOCATION_TYPE_SHOW = 0
        const val LOCATION_TYPE_LOCATE = 1
        const val LOCATION_TYPE_FOLLOW = 2
        const val LOCATION_TYPE_MAP_ROTATE = 3
        const val LOCATION_TYPE_LOCATION_ROTATE = 4
        const val LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5
        const val LOCATION_TYPE_FOLLOW_NO_CENTER = 6
        const val LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 7
    }
}
