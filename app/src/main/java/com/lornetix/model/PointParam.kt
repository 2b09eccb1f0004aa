/*
 * Groups an orderId, which defaults to -1, with nullable position, accuracy, angle, speed and
 * cityCode.
 */
package com.lornetix.model

data class PointParam(
    var orderId:Int = -1,
    var lat: Double?,
    var lng: Double?,
    var accuracy: Float?,
    var angle: Float?,
    var speed: Float?,
    var cityCode: String?
)
