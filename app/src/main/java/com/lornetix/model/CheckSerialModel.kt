package com.lornetix.model

import com.google.gson.annotations.SerializedName

/**
 * 验证激活码返回实体数据
 * @property msg String?
 * @property code Int?
 * @constructor
 */
data class CheckSerialModel(
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("code")
    val code: Int?,
)
