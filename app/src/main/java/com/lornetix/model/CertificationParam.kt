/*
 * Mutable holder for a driver's certification form: names, car and card numbers, image URLs, phone
 * and area codes. Every field has a default, so an empty instance can be filled later.
 */
package com.lornetix.model

data class CertificationParam(
    var areaName: String = "",
    var carNumber: String = "",
    var carTypeName: String = "",
    var cardNum: String = "",
    var cardOneUrl: String = "",
    var cardTwoUrl: String = "",
    var cityName: String = "",
    var driverOneUrl: String = "",
    var driverTwoUrl: String = "",
    var faceUrl: String = "",
    var driverType: Int = 0,
    var phone: String = "",
    var provinceName: String = "",
    var realName: String = "",
    var driverId: Int = -1,
    var adCode: String = "",
)
