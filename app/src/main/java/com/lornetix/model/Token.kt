/*
 * Holds the access and refresh tokens, with the JSON key userId filling id.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("accessToken") val accessToken: String?,
    @SerializedName("refreshToken") val refreshToken: String?,
    @SerializedName("userId") val id: Int
)
