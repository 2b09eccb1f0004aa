package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * 司机信息；订单中的乘客(拼车子订单)也用它，此时带 orderId 与 orderStatus
 * @param sex 1 女 2 男
 * @param driverType 1 城际 2 快送 3 旅游包车 4 快车 5 出租车 6 顺风车
 * @param isRealNameAuth 0 未认证
 */
data class UserInfo(
    @SerializedName("userId") val userId: Int = 0,
    @SerializedName("id") val id: Int = userId,
    @SerializedName("nickName") val nickName: String? = null,
    @SerializedName("realName") val realName: String? = null,
    @SerializedName("phone") val phone: String = "",
    @SerializedName("sex") val sex: Int? = null,
    @SerializedName("birthday") val birthday: Long? = null,
    @SerializedName("driverType") val driverType: Int? = null,
    @SerializedName("isRealNameAuth") val isRealNameAuth: Int = 0,
    @SerializedName("isWork") val isWork: Boolean? = null,
    @SerializedName("carInfo") val carInfo: CarInfo? = null,
    @SerializedName("orderId") val orderId: Int? = null,
    @SerializedName("orderStatus") var orderStatus: Int = 0
)

/**
 * 车辆信息
 */
data class CarInfo(
    @SerializedName("vehicleColor") val vehicleColor: String? = null,
    @SerializedName("model") val model: String? = null,
    @SerializedName("carNumber") val carNumber: String? = null
)
