package com.quabenix.http

/**
 * 请求异常信息封装 [code] [message]
 */
class RequestException(val code: Int, override val message: String?) : Exception()
