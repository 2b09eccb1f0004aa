/*
 * Gson fills these classes from a JSON response that has a reason, an error code and a nested
 * result object. Each property is matched to the key named in its SerializedName annotation. Every
 * field is nullable, so a key missing from the JSON leaves that property null.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class CarPreModel(
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("result")
    val result: Result?,
    @SerializedName("error_code")
    val errorCode: Int?
) {
    /**
     * The engine, engineno, classa and classno fields are read as integers, so JSON values that
     * Gson cannot turn into an int there make parsing fail.
     */
    data class Result(
        @SerializedName("city_name")
        val cityName: String?,
        @SerializedName("city_code")
        val cityCode: String?,
        @SerializedName("abbr")
        val abbr: String?,
        @SerializedName("engine")
        val engine: Int?,
        @SerializedName("engineno")
        val engineno: Int?,
        @SerializedName("classa")
        val classa: Int?,
        @SerializedName("classno")
        val classno: Int?,
        @SerializedName("province")
        val province: String?
    )
}
