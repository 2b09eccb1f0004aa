/*
 * Holds a parsed status response, in which the JSON key onlineStatus fills workState.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class RunningStateModel(
    @SerializedName("returnCode") val returnCode: String?,
    @SerializedName("onlineStatus") var workState: Int = 0,
    @SerializedName("workType") var workType: Int
)
