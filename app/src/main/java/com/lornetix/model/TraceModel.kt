/*
 * Wraps a response whose data holds a CarData payload, while errcode, errdetail and errmsg report
 * the outcome; every field has a default.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class TraceModel(
    @SerializedName("data") val `data`: CarData = CarData(),
    @SerializedName("errcode") val errcode: Int = 0,
    @SerializedName("errdetail") val errdetail: Any? = null,
    @SerializedName("errmsg") val errmsg: String = ""
)
