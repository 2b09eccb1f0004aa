/*
 * Wraps a request outcome in one untyped value: an internal Failure or Loading marker means an
 * error or progress, and anything else is the success payload. The companion factories build each
 * case, and the getters check the marker type to read it back.
 */
package com.quabenix.http

/**
 * 网络请求数据状态类，携带网络请求结果
 */
class State<T>(
    internal val value: Any?
) {
  // 网络请求结果信息
  val isSuccess get() = value !is Failure && value !is Loading // 请求是否成功
  val isFailure get() = value is Failure // 请求是否失败
  val isLoading get() = value is Loading // 是否在加载中
  /**
   * This is an unchecked cast, and a success holding null also returns null, so use isSuccess to
   * tell it apart from a failure.
   */
  fun getOrNull(): T? = if (isFailure || isLoading) null else value as T?
  fun exceptionOrNull(): Throwable? = if (value is Failure) value.exception else null
  fun progressOrNull(): Int? = if (value is Loading) value.progress else null

  override fun toString(): String =
      if (value is Failure) value.toString() else if (value is Loading) value.toString() else "Success($value)"

  // 携带请求结果失败信息的类，内部携带异常信息
  internal class Failure(
      @JvmField val exception: Throwable
  ) {
    /**
     * Two failures are equal only when their held exceptions are equal.
     */
    override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
    override fun hashCode(): Int = exception.hashCode()
    override fun toString(): String = exception.message.toString()
  }

  // 携带请求结果正在加载的类，内部携带加载进度
  internal class Loading(
      @JvmField val progress: Int
  ) {
    override fun equals(other: Any?): Boolean = other is Loading && progress == other.progress
    override fun hashCode(): Int = progress
    override fun toString(): String = "Loading($progress)"
  }

  companion object {
    // 创建成功类
    fun <T> success(data: T) = State<T>(data)

    // 创建失败类，携带异常信息
    fun <T> failure(exception: Throwable) = State<T>(Failure(exception))

    // 创建加载中类，默认携带进度为0
    fun <T> loading(progress: Int = 0) = State<T>(Loading(progress))
  }
}
