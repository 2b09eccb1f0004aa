package com.lornetix.model

/**
 * 司机发布随意拼
 * @param phone 联系电话(必填)
 * @param payFee 车费(必填)
 * @param joinSeatNum 车位(必填)
 * @param startLocation 出发地
 * @param startPoint 出发点坐标格式116.396522,39.906667
 * @param endLocation 目的地
 * @param endPoint 目的地坐标
 * @param orderId 乘客一键拼车
 * @param joinUserType 1 乘客   2 司机  3 乘客和司机都可以参加
 */
data class CreateHitchOrderParams(
        var phone: String,
        var payFee: Int,
        var joinSeatNum: Int,

        var startLocation: String? = null,
        var startPoint: String? = null,
        var endLocation: String? = null,
        var endPoint: String? = null,

        var orderId: Int? = null,
        var joinUserType: Int = 3
)
