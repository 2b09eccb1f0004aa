/*
 * Describes a JSON response that Gson maps into Kotlin objects: a top-level code plus a list of
 * Data entries, each of which may carry a nested list of Imglist entries. Each property is bound
 * to its wire key by @SerializedName, so the Kotlin names can differ from the JSON names. Every
 * property is nullable, so a key that is missing or JSON null leaves that property null.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope; callers must handle data or code being null, and an empty data list as well.
 */
data class GoodsModel(
    @SerializedName("data")
    val data: List<Data>?,

    @SerializedName("code")
    val code: Int?
) {
    /**
     * One list entry. Properties typed Any? keep whatever JSON value arrives; with Gson's default
     * handling, a number becomes a Double, an object becomes a map and an array becomes a list.
     * Callers must check the runtime type before using those values. Int? and Double? properties
     * are parsed as numbers instead.
     */
    data class Data(
        @SerializedName("p_id")
        val pId: String?,
        @SerializedName("p_user_id")
        val pUserId: Any?,
        @SerializedName("p_title")
        val pTitle: String?,
        @SerializedName("p_desc")
        val pDesc: Any?,
        @SerializedName("img_path")
        val imgPath: String?,
        @SerializedName("img_path_detail")
        val imgPathDetail: Any?,
        @SerializedName("p_address")
        val pAddress: Any?,
        @SerializedName("longitude")
        val longitude: Any?,
        @SerializedName("latitude")
        val latitude: Any?,
        @SerializedName("p_type")
        val pType: Any?,
        @SerializedName("p_order_price")
        val pOrderPrice: Double?,
        @SerializedName("p_service_area")
        val pServiceArea: Any?,
        @SerializedName("p_approve_status")
        val pApproveStatus: Any?,
        @SerializedName("p_approve_reason")
        val pApproveReason: Any?,
        @SerializedName("p_approve_person")
        val pApprovePerson: Any?,
        @SerializedName("p_approve_time")
        val pApproveTime: Any?,
        @SerializedName("p_status")
        val pStatus: Any?,
        @SerializedName("upd_time")
        val updTime: Any?,
        @SerializedName("crt_time")
        val crtTime: Any?,
        @SerializedName("disp_order")
        val dispOrder: Int?,
        @SerializedName("ordercol")
        val ordercol: Any?,
        @SerializedName("ordertype")
        val ordertype: Any?,
        @SerializedName("distance")
        val distance: Any?,
        @SerializedName("distancestr")
        val distancestr: Any?,
        @SerializedName("rank")
        val rank: Int?,
        @SerializedName("user_type")
        val userType: Int?,
        @SerializedName("phone")
        val phone: Any?,
        @SerializedName("p_img_id")
        val pImgId: Any?,
        @SerializedName("direct_sales_sign")
        val directSalesSign: Int?,
        @SerializedName("imglist")
        val imglist: List<Imglist>?,
        @SerializedName("point_num")
        val pointNum: Int?,
        @SerializedName("is_recommended")
        val isRecommended: Int?,
        @SerializedName("num")
        val num: Any?,
        @SerializedName("countprice")
        val countprice: Any?,
        @SerializedName("start")
        val start: Any?,
        @SerializedName("count")
        val count: Any?
    ) {
        // Nested image entry. Its own imglist is Any?, so any deeper list is kept as raw JSON
        // values rather than parsed into further Imglist objects.
        data class Imglist(
            @SerializedName("p_img_id")
            val pImgId: String?,
            @SerializedName("p_id")
            val pId: Any?,
            @SerializedName("p_img_path")
            val pImgPath: Any?,
            @SerializedName("p_img_base")
            val pImgBase: Any?,
            @SerializedName("disp_order")
            val dispOrder: Int?,
            @SerializedName("imglist")
            val imglist: Any?
        )
    }
}
