/*
 * Groups DeviceInfo, FacePictureInfo and VerifyInfo values, each nullable and read by Gson from a
 * same-named key.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class FaceMaterial(
    @SerializedName("deviceInfo")
    val deviceInfo:DeviceInfo?,
    @SerializedName("facePictureInfo")
    val facePictureInfo:FacePictureInfo?,
    @SerializedName("verifyInfo")
    val verifyInfo:VerifyInfo?

)
