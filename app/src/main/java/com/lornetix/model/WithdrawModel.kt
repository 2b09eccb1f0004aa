/*
 * A Gson-mapped withdrawal reply holding a nullable return code and message, read from returnCode
 * and returnMSG.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class WithdrawModel(
    @SerializedName("returnCode") val returnCode: String?,
    @SerializedName("returnMSG") val returnMSG: String?
)
