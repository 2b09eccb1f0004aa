package com.lornetix.model

/**
 * 司机端发送评论
 * @param bq 标签,格式是"类型<\ml>标签1|标签2"
 */
data class CommentModel(
        var orderId: Int? = null,
        var satisfied: Int? = null,
        var userImpression: Float? = null,

        var driverLable: String? = null,

        var bq: String? = null
)
