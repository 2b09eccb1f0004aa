/*
 * Describes the JSON push that SocketService parses with Gson: an integer event code, which picks
 * the listener group, and an optional body carrying order details and a location reading.
 */
package com.quabenix.socket

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("event") val event: Int,
    @SerializedName("msg") val body: Msg?
) {
    /**
     * Order fields are nullable, but the location and timing fields are primitives.
     */
    data class Msg(
        @SerializedName("info") val info: String?,
        @SerializedName("status") val status: Int?,
        @SerializedName("orderType") val orderType: Int?,
        @SerializedName("orderId") val orderId: Int?,
        @SerializedName("lat") val latitude: Double,
        @SerializedName("lng") val longitude: Double,
        @SerializedName("accuracy") val accuracy: Float,
        @SerializedName("angle") val angle: Float,
        @SerializedName("speed") val speed: Float,
        @SerializedName("pushTime") val pushTime: Long
    )
}
