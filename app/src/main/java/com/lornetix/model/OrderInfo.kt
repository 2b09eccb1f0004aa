/*
 * Order record parsed by Gson, with JSON names fixed by @SerializedName. The record is made
 * Parcelable by writing its whole JSON as a single string and parsing it back, so the parcel
 * format follows the class's fields automatically. The Gson instance used in both directions lives
 * in the companion, which doubles as the Parcelable CREATOR.
 */
package com.lornetix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 订单
 * @param status 订单状态 10 已接单 12 到达上车点 11 乘客已上车 30 行程中 40 行程结束 49 线下收款 50 待支付 70/71 已评价, 负数为取消
 * @param orderType 1 城际 2 快送 3 旅游包车 4 快车 5 出租车 6 顺风车
 * @param usertype 5 电话叫车
 * @param pretype 0 实时单 1 预约单
 * @param startPoint 起点坐标 "lat,lng"
 * @param orders 拼车的乘客子订单
 * Fees are in cents. Parcelled as its JSON, so every field (nested users included) travels.
 */
data class OrderInfo(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("status") var status: Int? = null,
    @SerializedName("orderType") val orderType: Int? = null,
    @SerializedName("usertype") val usertype: Int? = null,
    @SerializedName("pretype") val pretype: Int = 0,
    @SerializedName("pretime") val pretime: Long = 0,
    @SerializedName("startPoint") val startPoint: String? = null,
    @SerializedName("endPoint") val endPoint: String? = null,
    @SerializedName("startLocation") val startLocation: String? = null,
    @SerializedName("endLocation") val endLocation: String? = null,
    @SerializedName("startCityName") val startCityName: String? = null,
    @SerializedName("endCityName") val endCityName: String? = null,
    @SerializedName("distance") val distance: Double = 0.0,
    @SerializedName("useCarTime") val useCarTime: Int = 0,
    @SerializedName("futureFee") val futureFee: Int = 0,
    @SerializedName("totalFee") val totalFee: Int = 0,
    @SerializedName("rate") val rate: Int? = null,
    @SerializedName("payFee") val payFee: Int = 0,
    @SerializedName("addFee") var addFee: Int = 0,
    @SerializedName("pickFee") var pickFee: Int = 0,
    @SerializedName("speedFee") var speedFee: Int = 0,
    @SerializedName("routeFee") var routeFee: Int = 0,
    @SerializedName("stopFee") var stopFee: Int = 0,
    @SerializedName("surchargeReason") var surchargeReason: String = "",
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("carTypeName") val carTypeName: String? = null,
    @SerializedName("seatPriceType") val seatPriceType: String? = null,
    @SerializedName("voiceUrl") val voiceUrl: String? = null,
    @SerializedName("serviceCall") val serviceCall: String? = null,
    @SerializedName("userPhone") val userPhone: String? = null,
    @SerializedName("proxyPhone") val proxyPhone: String? = null,
    @SerializedName("passengerNum") val passengerNum: Int = 0,
    @SerializedName("startTime") var startTime: Long = 0,
    @SerializedName("endTime") val endTime: Long? = null,
    @SerializedName("arrivePTime") var arrivePTime: Long = 0,
    @SerializedName("trid") var trid: Long = 0,
    @SerializedName("orders") val orders: MutableList<UserInfo>? = null,
    @SerializedName("userInfo") val userInfo: UserInfo = UserInfo(),
    @SerializedName("ownerBq") var ownerBq: String? = null,
    @SerializedName("ownerImpression") var ownerImpression: Float? = null,
    @SerializedName("ownerLable") val ownerLabel: String? = null
) : Parcelable {

    // flags are ignored. The whole order becomes one string, which matches the single readString
    // in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gson.toJson(this))
    }

    // Zero declares that the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    // Naming the companion CREATOR makes Kotlin emit a static field of that name, which is the
    // field Parcelable looks up.
    companion object CREATOR : Parcelable.Creator<OrderInfo> {
        /**
         * lazy builds the Gson instance on the first write or read, then shares it for both
         * directions.
         */
        private val gson by lazy { Gson() }

        /**
         * Every constructor parameter has a default, so Kotlin emits a no-argument constructor,
         * which Gson uses. A field absent from the JSON, such as a null that Gson did not write,
         * keeps its default after the round trip.
         */
        override fun createFromParcel(parcel: Parcel): OrderInfo =
            gson.fromJson(parcel.readString(), OrderInfo::class.java)

        /**
         * Returns an array of the requested size filled with nulls, for the parcel code to
         * populate.
         */
        override fun newArray(size: Int): Array<OrderInfo?> = arrayOfNulls(size)
    }
}
