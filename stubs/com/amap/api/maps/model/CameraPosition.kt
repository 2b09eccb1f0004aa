// Stands in for AMap's com.amap.api.maps.model.CameraPosition: where the map camera looks.
package com.amap.api.maps.model

data class CameraPosition(val target: LatLng, val zoom: Float, val tilt: Float = 0f, val bearing: Float = 0f)
