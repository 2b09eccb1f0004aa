/*
 * Holds a day's work summary from JSON, where the key time fills onlineTime.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class TodayWorkModel(
    @SerializedName("fee") val fee: Int?,
    @SerializedName("orderCount") val orderCount: String?,
    @SerializedName("time") val onlineTime: Long
)
