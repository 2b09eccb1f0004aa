package com.lornetix.ext

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornetix.model.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Failures inside [launch] (a server that can't be reached, a body that can't be read) end only
 * that coroutine and are logged, so one failed request does not take the app down.
 */
private val launchExceptionHandler = CoroutineExceptionHandler { _, throwable ->
    Log.e("ViewModelExt", "request failed: $throwable", throwable)
}

/**
 * 在ViewModel的作用域中启动协程，运行在主线程，可以直接给LiveData.value赋值；
 * ViewModel清除时自动取消
 */
fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.Main + launchExceptionHandler, block = block)

/**
 * 发起网络请求，以LiveData返回结果
 * The request runs on the IO dispatcher. On success [success] runs with the data and message and
 * the LiveData receives the data (null included); on failure [failure] runs with the code and
 * message (-1 when the request could not be made) and the LiveData receives nothing.
 * @param request 请求
 * @param failure 失败回调
 * @param success 成功回调
 */
@Suppress("UNCHECKED_CAST")
fun <T> ViewModel.httpLiveData(
    request: suspend () -> ApiResponse<T>,
    failure: ((code: Int, msg: String?) -> Unit)? = null,
    success: ((data: T?, msg: String?) -> Unit)? = null
): LiveData<T> {
    val liveData = MutableLiveData<T>()
    // Runs on Main, so after the IO switch returns, liveData.value can be set directly.
    launch {
        val response = try {
            withContext(Dispatchers.IO) { request() }
        } catch (e: CancellationException) {
            // A cleared ViewModel cancels the request here, and neither callback runs.
            throw e
        } catch (e: Exception) {
            Log.e("ViewModelExt", "httpLiveData: $e")
            failure?.invoke(-1, "网络错误")
            // Ends the coroutine before any response is read, so the LiveData keeps no value.
            return@launch
        }
        if (response.isSuccess) {
            success?.invoke(response.data, response.msg)
            // The cast is unchecked, so null data becomes a null value. success runs before
            // observers see the value.
            liveData.value = response.data as T
        } else {
            failure?.invoke(response.code, response.msg)
        }
    }
    // Returned at once, before the request finishes. Observers receive the value later, on the
    // main thread.
    return liveData
}
