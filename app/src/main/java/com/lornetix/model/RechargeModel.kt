/*
 * Models a JSON reply that Gson maps through the @SerializedName keys: a reason, an error code and
 * a nested Result record, all nullable so absent keys stay null.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class RechargeModel(
        @SerializedName("reason")
        val reason: String?,
        @SerializedName("result")
        val result: Result?,
        @SerializedName("error_code")
        val errorCode: Int?) {
    data class Result(
            @SerializedName("cardid")
            val cardid: String?,
            @SerializedName("cardname")
            val cardname: String?,
            @SerializedName("inprice")
            val inprice: String?,
            @SerializedName("game_area")
            val gameArea: String?)
}
