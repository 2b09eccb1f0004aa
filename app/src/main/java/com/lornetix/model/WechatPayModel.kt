/*
 * A Gson-mapped payment reply: a return code plus app id, partner id, prepay id, nonce, timestamp,
 * package and signature, all nullable strings.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key package is a Kotlin keyword, so the property is named packageX and mapped back
 * through SerializedName.
 */
data class WechatPayModel(
    @SerializedName("appid") val appid: String?,
    @SerializedName("noncestr") val noncestr: String?,
    @SerializedName("package") val packageX: String?,
    @SerializedName("partnerid") val partnerid: String?,
    @SerializedName("prepayid") val prepayid: String?,
    @SerializedName("returnCode") val returnCode: String?,
    @SerializedName("sign") val sign: String?,
    @SerializedName("timestamp") val timestamp: String?
)
