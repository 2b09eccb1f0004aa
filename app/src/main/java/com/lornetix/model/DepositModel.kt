/*
 * Gson fills the four annotated numeric fields from JSON keys, while needRecharge has no
 * annotation and defaults to false.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class DepositModel(
    @SerializedName("principle")
    val principle: Double,
    @SerializedName("amount_paid")
    val amountPaid: Double,
    @SerializedName("ensure_amount")
    val ensureAmount: Float,
    @SerializedName("ratio")
    val ratio: Double,
    var needRecharge : Boolean = false
)
