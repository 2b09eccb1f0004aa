/*
 * Gson maps a route-binding response onto these classes: a string return code beside a list of
 * routes, each with start and end province, city, area and place, plus distance and pricing
 * figures.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * The status is the string returnCode here, not an Int code, so it is compared as text, and a
 * missing array deserializes to null.
 */
data class BindLineModel(
    @SerializedName("returnCode") val returnCode: String?,
    @SerializedName("data") val data: List<Data?>?
) {
    /**
     * Every field is nullable, so absent JSON keys become null instead of failing, and the Double
     * fee and km fields keep fractional values.
     */
    data class Data(
        @SerializedName("start_place") val startPlace: String?,
        @SerializedName("int_km") val intKm: Double?,
        @SerializedName("end_place") val endPlace: String?,
        @SerializedName("start_province") val startProvince: String?,
        @SerializedName("over_km_fee") val overKmFee: Double?,
        @SerializedName("status") val status: Int?,
        @SerializedName("id") val id: Int?,
        @SerializedName("end_city") val endCity: String?,
        @SerializedName("chartered_bus_price") val charteredBusPrice: Double?,
        @SerializedName("start_city") val startCity: String?,
        @SerializedName("carpooling_price") val carpoolingPrice: Double?,
        @SerializedName("start_area") val startArea: String?,
        @SerializedName("int_fee") val intFee: Double?,
        @SerializedName("end_province") val endProvince: String?,
        @SerializedName("end_area") val endArea: String?
    )
}
