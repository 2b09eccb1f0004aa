/*
 * Adds the supplied headers to each request, replacing any with the same name. It then passes the
 * response through onResponse, which by default returns it unchanged.
 */
package com.quabenix.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 公共请求头拦截器
 * @param headers 每次请求时取一次的请求头
 * @param onResponse 拿到响应后的处理，可返回另一个响应(如刷新token后重试的结果)
 */
class HeaderInterceptor(
    private val headers: () -> Map<String, String>,
    private val onResponse: Response.(Interceptor.Chain) -> Response = { this }
) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request().newBuilder().apply {
      // headers() is called on every request, so changed values apply from the next request on.
      headers().forEach { (name, value) -> header(name, value) }
    }.build()
    return chain.proceed(request).onResponse(chain)
  }
}
