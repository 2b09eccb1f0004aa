/*
 * Order-list LiveData whose subclasses only supply the Retrofit call. query enqueues that call
 * asynchronously and delivers the outcome with postValue, which may be called from any thread.
 * UnfinishedOrdersLiveData also exposes a public re-query, while FinishedOrdersLiveData refreshes
 * only when it becomes active.
 */
package com.lornetix.livedata

import androidx.lifecycle.LiveData
import com.lornetix.NetworkService
import com.lornetix.model.ApiResponse
import com.lornetix.model.OrderInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 订单列表，获得第一个观察者时查询
 * A failed query or an error answer posts null, so observers clear the list they show.
 */
abstract class OrdersLiveData : LiveData<MutableList<OrderInfo>?>() {

    protected abstract fun createCall(): Call<ApiResponse<MutableList<OrderInfo>>>

    /**
     * onActive runs each time the number of active observers goes from zero to one, so a screen
     * that starts observing again triggers a fresh query.
     */
    override fun onActive() {
        query()
    }

    protected fun query() {
        createCall().enqueue(object : Callback<ApiResponse<MutableList<OrderInfo>>> {
            override fun onResponse(
                call: Call<ApiResponse<MutableList<OrderInfo>>>,
                response: Response<ApiResponse<MutableList<OrderInfo>>>
            ) {
                val body = response.body()
                // A successful answer whose data is null also posts null, which looks the same to
                // observers as a failure.
                postValue(if (body != null && body.isSuccess) body.data else null)
            }

            override fun onFailure(call: Call<ApiResponse<MutableList<OrderInfo>>>, t: Throwable) {
                postValue(null)
            }
        })
    }
}

/**
 * 未完成的订单（进行中）
 */
class UnfinishedOrdersLiveData : OrdersLiveData() {

    override fun createCall() = NetworkService.api.getUnfinishedOrders()

    /**
     * 重新查询未完成订单
     */
    fun getUnfinishedOrders() {
        query()
    }
}

/**
 * 已完成的订单
 */
class FinishedOrdersLiveData : OrdersLiveData() {

    override fun createCall() = NetworkService.api.getFinishedOrders()
}
