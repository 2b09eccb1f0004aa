/*
 * Pairs two non-null strings, orderNo and certifyId, with no @SerializedName annotations.
 */
package com.lornetix.model

data class FaceToken(
    val orderNo: String,
    val certifyId: String
)
