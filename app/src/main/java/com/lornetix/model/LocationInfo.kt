/*
 * Coordinates with province, city and district; every field is required and non-null.
 */
package com.lornetix.model

data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    val province: String,
    val city: String,
    val district: String
)
