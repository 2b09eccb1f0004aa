/*
 * Describes one bank entry from JSON: its id, its name and a colour string.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class SupportBankModel(
    @SerializedName("id") val id: Int,
    @SerializedName("bankName") val bankName: String,
    @SerializedName("color") val color: String
)
