/*
 * Wraps a JSON response made of a return code and a list of route entries. Each entry gives the
 * start and end province, city and area with prices and fees as nullable numbers. The list and
 * each item in it may be null, so callers must check both levels.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class OpenedCityModel(
    @SerializedName("returnCode")
    val returnCode: String?,
    @SerializedName("data")
    val data: List<Data?>?
) {
    /**
     * Prices and fees are read as Double, and id and status as Int; any key absent from the JSON
     * is left null rather than zero.
     */
    data class Data(
        @SerializedName("start_place")
        val startPlace: String?,  //始发个体
        @SerializedName("int_km")
        val intKm: Double?,
        @SerializedName("end_place")
        val endPlace: String?,   //目的个体
        @SerializedName("start_province")
        val startProvince: String?,  //开通省份
        @SerializedName("over_km_fee")
        val overKmFee: Double?, //超公里费用
        @SerializedName("status")
        val status: Int?,   //状态
        @SerializedName("id")
        val id: Int?, // ID
        @SerializedName("end_city")
        val endCity: String?, //目的城市
        @SerializedName("chartered_bus_price")
        val charteredBusPrice: Double?,  //包车价
        @SerializedName("start_city")
        val startCity: String?, //开始城市
        @SerializedName("carpooling_price")
        val carpoolingPrice: Double?, //拼车价
        @SerializedName("start_area")
        val startArea: String?,    //开通区县
        @SerializedName("int_fee")
        val intFee: Double?,
        @SerializedName("end_province")
        val endProvince: String?,  //目的省份
        @SerializedName("end_area")
        val endArea: String?    //目的区县
    )
}
