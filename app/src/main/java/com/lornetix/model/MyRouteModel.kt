/*
 * Holds a route's start and end province, city, area and name as Gson reads them from JSON; any
 * missing key becomes null.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * Only isReturn is mutable and has no annotation, so Gson reads it from a key of that exact name,
 * otherwise false.
 */
data class MyRouteModel(
    @SerializedName("end_area")
    val endArea: String?,
    @SerializedName("end_city")
    val endCity: String?,
    @SerializedName("end_province")
    val endProvince: String?,
    @SerializedName("id")
    val id: String?,//id
    @SerializedName("name")
    val name: String?,//名称
    @SerializedName("start_area")
    val startArea: String?,
    @SerializedName("start_city")
    val startCity: String?,
    @SerializedName("start_province")
    val startProvince: String?,
    @SerializedName("start_oname")
    val startName: String?,
    @SerializedName("end_oname")
    val endName: String?,
    var isReturn: Boolean = false
)
