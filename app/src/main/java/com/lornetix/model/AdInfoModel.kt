/*
 * Gson-mapped advert payload: an ad list, a pop-up ad, a first-login flag and money as a string.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class AdInfoModel(
    @SerializedName("ads")
    val ads: List<Ad>,
    @SerializedName("firstLogin")
    val firstLogin: Boolean,
    @SerializedName("money")
    val money: String,
    @SerializedName("pop")
    val pop: Ad
) {
    /**
     * Each advert pairs an image with a url.
     */
    data class Ad(
        @SerializedName("image")
        val image: String,
        @SerializedName("url")
        val url: String
    )
}
