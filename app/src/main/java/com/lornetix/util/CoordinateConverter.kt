/*
 * Converts a GCJ-02 point to BD-09 by treating longitude and latitude as plane coordinates,
 * adjusting their polar radius and angle, then adding fixed offsets.
 */
package com.lornetix.util

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 坐标系转换
 */
object CoordinateConverter {

    private const val X_PI = Math.PI * 3000.0 / 180.0

    /**
     * 火星坐标系(GCJ-02，高德) 转 百度坐标系(BD-09)
     * @param lat 纬度
     * @param lng 经度
     */
    fun gcj02_To_Bd09(lat: Double, lng: Double): LatLng {
        // The radius and angle of (lng, lat) each get a small sine or cosine term of the other
        // axis, scaled by X_PI.
        val z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * X_PI)
        val theta = atan2(lat, lng) + 0.000003 * cos(lng * X_PI)
        val bdLng = z * cos(theta) + 0.0065
        val bdLat = z * sin(theta) + 0.006
        return LatLng(bdLat, bdLng)
    }
}
