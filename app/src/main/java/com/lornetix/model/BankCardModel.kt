/*
 * Holds a Gson-parsed bank card lookup reply with a message, a return code and a nested card
 * Result. Every field is nullable, so absent JSON keys stay null.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class BankCardModel(
      @SerializedName("msg") val msg: String?,
      @SerializedName("result") val result: Result?,
      @SerializedName("retCode") val retCode: Int?
) {
    /**
     * Card details, read from the reply's "result" object.
     */
    data class Result(
          @SerializedName("bank") val bank: String?,
          @SerializedName("bin") val bin: String?,
          @SerializedName("binNumber") val binNumber: Int?,
          @SerializedName("cardName") val cardName: String?,
          @SerializedName("cardNumber") val cardNumber: Int?,
          @SerializedName("cardType") val cardType: String?
    )
}
