package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * 发布顺风车行程的结果，orderId 为新行程的id
 */
data class HitchPublishModel(
    @SerializedName("orderId") val orderId: Int
)
