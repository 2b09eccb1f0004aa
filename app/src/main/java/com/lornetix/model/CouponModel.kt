package com.lornetix.model

/**
 * 司机端使用优惠券
 */
data class CouponModel(
        // 字段名即序列化后的键名
        val a: String
)
