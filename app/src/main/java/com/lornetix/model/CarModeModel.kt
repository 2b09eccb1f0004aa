/*
 * Gson model of a response holding a reason, an error code and a result; the result nests Data
 * groups keyed by pyear, and each group holds a list of Chexing entries.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class CarModeModel(
    @SerializedName("reason") val reason: String?,
    @SerializedName("result") val result: Result?,
    @SerializedName("error_code") val errorCode: Int?
) {
    data class Result(
        @SerializedName("data") val `data`: List<Data>?
    ) {
        data class Data(
            @SerializedName("pyear") val pyear: Int?,
            @SerializedName("chexing_list") val chexingList: List<Chexing>?
        ) {
            /**
             * Here pyear is read as a String, while the enclosing Data reads pyear as an Int.
             */
            data class Chexing(
                @SerializedName("id") val id: String?,
                @SerializedName("cxname") val cxname: String?,
                @SerializedName("pyear") val pyear: String?,
                @SerializedName("price") val price: String?
            )
        }
    }
}
