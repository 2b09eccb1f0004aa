/*
 * Holds one GPS fix with coordinates, accuracy, direction, speed, height and distance, read from
 * matching JSON keys.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can also be built with no arguments. trackProps is
 * typed Any?, so Gson fills it with generic maps, lists or primitives.
 */
data class Location(
    @SerializedName("accuracy")
    val accuracy: Double = 0.0,
    @SerializedName("direction")
    val direction: Float = 0f,
    @SerializedName("distance")
    val distance: Int = 0,
    @SerializedName("height")
    val height: Double = 0.0,
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("speed")
    val speed: Double = 0.0,
    @SerializedName("trackProps")
    val trackProps: Any? = null
)
