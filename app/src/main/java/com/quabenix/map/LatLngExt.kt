package com.quabenix.map

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint

/**
 * Parses a "lat,lng" string (the form the server and MMKV use, e.g. "31.2304,121.4737") into a map
 * coordinate. Throws NumberFormatException or IndexOutOfBoundsException on any other form.
 */
fun String.toLatLng(): LatLng {
    val parts = split(",")
    // Parts after the second are ignored and spaces are trimmed: " 31.2, 121.4,9" gives latitude
    // 31.2 and longitude 121.4.
    return LatLng(parts[0].trim().toDouble(), parts[1].trim().toDouble())
}

/**
 * Parses a "lat,lng" string into a search-API point, as [toLatLng] does.
 */
fun String.toPoint(): LatLonPoint {
    val latLng = toLatLng()
    return LatLonPoint(latLng.latitude, latLng.longitude)
}
