/*
 * Pairs a nullable id and title from JSON with a mutable isChecked flag that starts false.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class EvaluateLabelModel(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    var isChecked : Boolean = false
)
