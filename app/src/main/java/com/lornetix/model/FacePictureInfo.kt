/*
 * Holds three nullable strings that Gson reads from the ossBucketName, ossFaceObjectName and
 * pictureUrl keys.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class FacePictureInfo (
    @SerializedName("ossBucketName")
    val ossBucketName:String?,
    @SerializedName("ossFaceObjectName")
    val ossFaceObjectName:String?,
    @SerializedName("pictureUrl")
    val pictureUrl:String?
)
