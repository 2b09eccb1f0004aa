package com.lornetix

/**
 * A coordinate of the city heatmap trace (latitude and longitude in degrees).
 */
data class Point(val latitude: Double, val longitude: Double)
