/*
 * A Gson-mapped reply carrying one non-null integer login status, read from the key loginStatus.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class UserValidateModel(
    @SerializedName("loginStatus")
    val loginStatus: Int
)
