/*
 * Gson model for a city list response: a string returnCode and a list of regions. All fields are
 * nullable, and so are the list's elements.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class CityListModel(
    @SerializedName("returnCode")
    val returnCode: String?,
    @SerializedName("data")
    val data: List<Data?>?,
) {
    data class Data(
        @SerializedName("isopen")
        val isopen: Int?,
        @SerializedName("regn_id")
        val regnId: String?,
        @SerializedName("regn_name")
        val regnName: String?
    )
}
