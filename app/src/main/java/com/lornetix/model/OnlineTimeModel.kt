/*
 * Pairs a day string with an integer online time; both fields default, so Kotlin also generates a
 * no-argument constructor.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class OnlineTimeModel(
    @SerializedName("day_time")
    val date: String = "",
    @SerializedName("onlineTime")
    val onlineTime: Int = 0
)
