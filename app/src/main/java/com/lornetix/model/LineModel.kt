/*
 * Gson maps a route response here: a return code and one route object under "data", whose
 * snake_case JSON keys reach camelCase fields through @SerializedName. The route holds the start
 * and end province, city and area, the carpooling and chartered bus prices, and the intKm, intFee
 * and overKmFee values.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the label response, data is a single object, not a list. All route fields are nullable,
 * so callers must check prices and status for null before using them.
 */
data class LineModel(
    @SerializedName("returnCode") val returnCode: String?,
    @SerializedName("data") val data: Data?
) {
    // LineModel表示路线信息的数据结构

    // Data表示路线信息的具体内容

    data class Data(
        @SerializedName("start_place") val startPlace: String? ,       // 起点地点
        @SerializedName("int_km") val intKm: Int? ,
        @SerializedName("end_place") val endPlace: String? ,         // 终点地点
        @SerializedName("start_province") val startProvince: String? ,     // 起点省份
        @SerializedName("over_km_fee") val overKmFee: Double? ,           // 超过公里费用
        @SerializedName("status") val status: Int? ,                // 路线状态
        @SerializedName("id") val id: String? ,               // 路线ID
        @SerializedName("end_city") val endCity: String? ,             // 终点城市
        @SerializedName("chartered_bus_price") val charteredBusPrice: Double? ,  // 包车价格
        @SerializedName("start_city") val startCity: String? ,           // 起点城市
        @SerializedName("carpooling_price") val carpoolingPrice: Double? ,        // 拼车价格
        @SerializedName("start_area") val startArea: String? ,          // 起点区域
        @SerializedName("int_fee") val intFee: Double? ,
        @SerializedName("end_province") val endProvince: String? ,        // 终点省份
        @SerializedName("end_area") val endArea: String?              // 终点区域
    )
}
