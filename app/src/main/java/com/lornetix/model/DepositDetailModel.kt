/*
 * Gson maps the ensureDetails array into entries, each with a nullable update time string, a
 * nullable remark string and a Float recharge amount.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class DepositDetailModel(
    @SerializedName("ensureDetails")
    val ensureDetails: List<EnsureDetailsBean>?
) {
    data class EnsureDetailsBean(
        @SerializedName("update_time")
        var updateTime: String?,

        @SerializedName("remark")
        var remark: String?,

        @SerializedName("recharge_money")
        var rechargeMoney: Float,



    )
}
