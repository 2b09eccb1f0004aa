/*
 * Bundles a city and district with their latitude and longitude.
 */
package com.lornetix.model

data class MyLocationModel(
    val city: String,
    val district: String,
    val latitude: Double,
    val longitude: Double)
