package com.lornetix.model

/**
 * 取消订单
 * @param cancelInfo 取消原因
 */
data class CancelOrderBody(
    val cancelInfo: String,
    val orderId: Int
)
