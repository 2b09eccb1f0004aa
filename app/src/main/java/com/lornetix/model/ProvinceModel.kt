/*
 * Describes a Gson-parsed response where the error_code key fills errorCode and result holds a
 * list of Result entries. Every field may be null.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class ProvinceModel(
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("result")
    val result: List<Result>?,
    @SerializedName("error_code")
    val errorCode: Int?
) {
    /**
     * logo is typed Any?, so Gson keeps whatever JSON shape arrives there.
     */
    data class Result(
        @SerializedName("proID")
        val proID: String?,
        @SerializedName("proName")
        val proName: String?,
        @SerializedName("pinyin")
        val pinyin: String?,
        @SerializedName("pin")
        val pin: String?,
        @SerializedName("logo")
        val logo: Any?,
        @SerializedName("hits")
        val hits: String?
    )
}
