/*
 * Gson maps a JSON response into a three-level tree. The top object carries a reason and an error
 * code. Its result holds a list of Pinpai entries, and each Pinpai holds its own list of Xilie
 * entries with ids and names. Both lists are nullable, so callers must check each level before
 * iterating.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class CarSeriesModel(
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("result")
    val result: Result?,
    @SerializedName("error_code")
    val errorCode: Int?
) {
    data class Result(
        @SerializedName("pinpai_list")
        val pinpaiList: List<Pinpai>?
    ) {
        data class Pinpai(
            @SerializedName("ppid")
            val ppid: String?,
            @SerializedName("ppname")
            val ppname: String?,
            @SerializedName("xilie")
            val xilie: List<Xilie>?
        ) {
            /**
             * Xilie entries have no link back to their Pinpai, so the parent is known only from
             * the list the entry was reached through.
             */
            data class Xilie(
                @SerializedName("xlid")
                val xlid: String?,
                @SerializedName("xlname")
                val xlname: String?
            )
        }
    }
}
