/*
 * A Gson-mapped reply with one nullable string read from the key faceAttack.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class VerifyInfo(
    @SerializedName("faceAttack")
    val faceAttack: String?
)
