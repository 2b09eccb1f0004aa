/*
 * Holds one notice with its id and creation time, all as nullable strings mapped from JSON.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class NotificationModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("create_time")
    val createTime: String?,
    @SerializedName("notice")
    val notice: String?
)
