/*
 * Holds ensure_amount from JSON; it stays null when the key is missing.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class PayAmountModel(
    @SerializedName("ensure_amount")
    val ensureAmount:Float?
)
