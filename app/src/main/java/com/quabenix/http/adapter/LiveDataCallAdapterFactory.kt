/*
 * Registered with Retrofit, get claims methods returning LiveData<Foo> and takes Foo as the body
 * type. adapt then wraps each Call in a LiveData that enqueues the call the first time it becomes
 * active.
 */
package com.quabenix.http.adapter

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 让Retrofit接口直接返回`LiveData<T>`
 * The request starts when the LiveData gets its first active observer and runs once; a failed
 * request or a non-2xx answer posts null.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {

  override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
    // Returning null lets Retrofit try the next factory for other return types.
    if (getRawType(returnType) != LiveData::class.java) return null
    // A raw LiveData return type fails here with this message.
    check(returnType is ParameterizedType) { "LiveData return type must be parameterized as LiveData<Foo>" }
    // The upper bound makes LiveData<out Foo> also resolve to Foo.
    val bodyType = getParameterUpperBound(0, returnType)
    // Any is only the erased type argument. responseType carries the real body type.
    return LiveDataCallAdapter<Any>(bodyType)
  }

  private class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<R?>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): LiveData<R?> = object : LiveData<R?>() {
      // Each LiveData has its own flag, since a Call can be enqueued only once. Later activations
      // do nothing and keep the last value.
      private val started = AtomicBoolean(false)

      override fun onActive() {
        super.onActive()
        if (started.compareAndSet(false, true)) {
          call.enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
              // postValue is safe from a callback thread. A successful but empty body also posts
              // null.
              postValue(if (response.isSuccessful) response.body() else null)
            }

            override fun onFailure(call: Call<R>, t: Throwable) {
              postValue(null)
            }
          })
        }
      }
    }
  }
}
