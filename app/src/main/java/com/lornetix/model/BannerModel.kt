/*
 * Gson maps a banner response onto these classes: an integer code beside a nullable list of
 * entries, each carrying an image id, a url, a colour string and several loosely typed fields.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * Both the list and its elements are nullable, so a missing "data" key or a null array slot
 * reaches callers as null.
 */
data class BannerModel(
    @SerializedName("data") val data: List<Data?>?,
    @SerializedName("code") val code: Int?
) {
    /**
     * Fields typed Any? accept whatever JSON type the server sends, so callers must check the
     * runtime type before use.
     */
    data class Data(
        @SerializedName("cs_id") val csId: Any?,
        @SerializedName("cs_loc_id") val csLocId: Any?,
        @SerializedName("name") val name: Any?,
        @SerializedName("page_num") val pageNum: Any?,
        @SerializedName("image_id") val imageId: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("valid_flag") val validFlag: Any?,
        @SerializedName("upd_time") val updTime: Any?,
        @SerializedName("crt_time") val crtTime: Any?,
        @SerializedName("carocolor") val carocolor: String?
    )
}
