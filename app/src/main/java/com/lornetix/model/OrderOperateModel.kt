/*
 * Holds trip timestamps parsed by Gson; JSON key "arriveTime" fills endTime, and every absent key
 * defaults to zero.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class OrderOperateModel(
    @SerializedName("arrivePTime")val arrivePTime: Long = 0,
    @SerializedName("startTime")val startTime: Long = 0,
    @SerializedName("arriveTime")val endTime: Long = 0,
    @SerializedName("trid")   val trid: Long = 0
)
