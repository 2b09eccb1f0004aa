package com.lornetix.model

/**
 * 乘客费用录入类
 * @param addFee 加价
 * @param otherFeeMess 其他费用详情
 */
data class CostEnterBody(
        val orderId: Int,
        val addFee: Int = 0,
        val transferFee: Int = 0,
        val highFee: Int = 0,
        val bridgeFee: Int = 0,
        val stopFee: Int = 0,
        val otherFeeMess: String?
)
