/*
 * Gson model that pairs a result count with a list of TraceResult entries.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class CarData(
    @SerializedName("count") val count: Int = 0,
    @SerializedName("results") val results: List<TraceResult> = emptyList()
)
