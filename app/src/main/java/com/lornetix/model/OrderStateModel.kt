/*
 * Wraps an order status from JSON key "status"; it is -1 when absent.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class OrderStateModel(
    @SerializedName("status") val state: Int = -1,
)
