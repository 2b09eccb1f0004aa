/*
 * Gson response model that holds a status reason, an error code and a list of city entries, with
 * every field nullable so that absent JSON keys are left null.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * 城市实体类
 */
data class CityModel(
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("result")
    val result: List<Result>?,
    @SerializedName("error_code")
    val errorCode: Int?
) {
    /**
     * One city or area record, matched by its JSON key names; its ids and hit count come in as
     * strings.
     */
    data class Result(
        @SerializedName("cityID")
        val cityID: String?,              //城市id
        @SerializedName("cityName")
        val cityName: String?,            //城市或区域名称
        @SerializedName("proID")
        val proID: String?,               //省份ID
        @SerializedName("value")
        val value: String?,
        @SerializedName("area")
        val area: String?,
        @SerializedName("pinyin")
        val pinyin: String?,              //城市拼音
        @SerializedName("enter")
        val enter: String?,
        @SerializedName("hits")
        val hits: String?                 //热度
    )
}
