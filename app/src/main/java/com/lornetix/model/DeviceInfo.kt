/*
 * Carries two nullable strings that Gson reads from the tags and umid keys.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class DeviceInfo (
    @SerializedName("tags")
    val tags:String?,
    @SerializedName("umid")
    val umid:String?
)
