/*
 * Runs a suspending request inside a liveData builder and emits its stages as State values:
 * loading first, then success or failure from the response, or failure from any thrown exception.
 */
@file:JvmName("StateKt")

package com.quabenix.http

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 封装`LiveData`获取方法，扩展为一个简单的网络请求函数
 * @param block 执行网络请求的代码块，以`LiveDataScope`为接收者执行
 */
fun <T> stateLiveData(block: suspend LiveDataScope<State<T>>.() -> BaseResponse<T>): LiveData<State<T>> =
    liveData<State<T>> { // 声明一个`LiveData<State<T>>`的实例对象

      // 服务器返回结构为`BaseResponse<T>`
      // isSuccess 返回请求是否成功
      // responseData T类型数据对象，即为请求返回的数据

      val result = runCatching {
        emit(State.loading()) // 发送一个正在加载的标识
        // Because runCatching wraps both lines, an exception thrown by the request ends up as a
        // failure state instead of escaping the liveData block.
        withContext(Dispatchers.IO) { block() } // 以IO线程执行网络请求
      }

      if (result.isSuccess) { // 结果是成功
        val response = result.getOrThrow()

        if (response.isSuccess()) { // 请求成功且数据返回正确
          emit(State.success(response.responseData))
        } else { // 请求成功但数据异常
          emit(
              State.failure(
                  RequestException(response.responseCode, response.responseMsg)
              )
          )
        }

      }

      result.exceptionOrNull()?.let {
        // 请求执行过程出现异常
        emit(State.failure(it))
      }
    }
