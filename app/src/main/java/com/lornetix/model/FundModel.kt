/*
 * Holds one fund record that Gson fills from JSON, with each property bound to the JSON key of the
 * same name.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName pins its JSON key, so renaming a property leaves parsing unchanged; as a
 * data class it gets equality, copy and toString over all twelve fields.
 */
data class FundModel(@SerializedName("balanceAfter") val balanceAfter: Int, @SerializedName("balanceBefore") val balanceBefore: Int, @SerializedName("createTime") val createTime: Long, @SerializedName("detail") val detail: String, @SerializedName("id") val id: Int, @SerializedName("listId") val listId: String, @SerializedName("money") val money: Int, @SerializedName("orderType") val orderType: String,
                     @SerializedName("ownerId") val ownerId: Int, @SerializedName("payType") val payType: String, @SerializedName("type") val type: Int, @SerializedName("userType") val userType: Int)
