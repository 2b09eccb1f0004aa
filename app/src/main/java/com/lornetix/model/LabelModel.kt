/*
 * Gson maps a response here: a return code plus a list of driver labels read from the JSON "data"
 * array.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing or null JSON key yields null instead of an error.
 */
data class LabelModel(
    @SerializedName("returnCode") val returnCode: String?,
    @SerializedName("data") val praiseDriver: List<PraiseDriver>?
) {

    // 司机标签
    data class PraiseDriver(
        @SerializedName("id") val id: String?,
        @SerializedName("content") val content: String?,
        @SerializedName("create_by") val createBy: String?,
        @SerializedName("create_name") val createName: String?,
        @SerializedName("type") val type: String?
    )
}
