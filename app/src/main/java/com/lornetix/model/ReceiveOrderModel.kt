/*
 * Gson maps the JSON keys nid and mode_type onto id and type.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class ReceiveOrderModel(
    @SerializedName("nid")
    val id: String,
    @SerializedName("mode_type")
    val type: Int
//    nid：订单 id
)
