package com.quabenix.http

/**
 * 服务器返回数据的基类
 * [responseData] 数据，[responseCode] 状态码，[responseMsg] 提示信息
 */
abstract class BaseResponse<T> {

  abstract val responseData: T

  abstract val responseCode: Int

  abstract val responseMsg: String?

  /**
   * 请求是否成功，由子类按自己的状态码判断
   */
  abstract val isSuccess: Boolean

  /**
   * 函数形式的 [isSuccess]，供 `isSuccess()` 调用
   */
  @JvmName("checkSuccess")
  fun isSuccess(): Boolean = isSuccess
}
