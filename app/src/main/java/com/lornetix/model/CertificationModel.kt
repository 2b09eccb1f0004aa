package com.lornetix.model

/**
 * @文件说明:司机认证消息
 */
data class CertificationModel(
    val adminId: Int = 0,
    val areaName: String = "",
    val carNumber: String = "",
    val carTypeName: String = "",
    val cardNum: String = "",
    val cardOneUrl: String = "",
    val cardTwoUrl: String = "",
    val cityName: String = "",
    val driverId: Int = 0,
    val driverOneUrl: String = "",
    val driverTwoUrl: String = "",
    val driverType: Int = 0,
    val errInfo: String = "",
    val id: Int = 0,
    val phone: String = "",
    val provinceName: String = "",
    val realName: String = "",
    val status: Int = 0,
    val subTime: String = ""
)
