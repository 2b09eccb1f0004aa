/*
 * Builds Retrofit service proxies from fresh builders on each call, with subclasses configuring
 * both builders through two hooks, so each proxy gets a new OkHttpClient.
 */
package com.quabenix.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 网络访问Api的封装
 */
abstract class BaseNetworkApi {

  /**
   * Runs after baseUrl and client are set, so settings applied here can override both.
   */
  abstract fun setRetrofitBuilder(builder: Retrofit.Builder)

  abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder)

  /**
   * 获取接口代理
   * @param baseUrl 服务器地址
   * [T] 接口文件类型
   */
  inline fun <reified T> getApi(baseUrl: String): T = Retrofit.Builder()
      .baseUrl(baseUrl)
      .client(
        OkHttpClient.Builder().also(::setHttpClientBuilder)
            .build()
      )
      .also(::setRetrofitBuilder)
      .build().create(T::class.java)

  /**
   * 创建接口代理，同 [getApi]
   */
  inline fun <reified T> createApi(baseUrl: String): T = getApi(baseUrl)

  fun getOkHttpClient(): OkHttpClient = OkHttpClient.Builder().also(::setHttpClientBuilder).build()

}
