package com.lornetix.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornetix.NetworkService
import com.lornetix.model.ApiResponse
import com.lornetix.model.NotificationModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageRepository {

    /**
     * 查询消息列表
     * Each call makes one request and returns its own LiveData; it receives the list on success and
     * an empty list when the request fails or the server reports an error.
     */
    fun getMessage(): LiveData<List<NotificationModel>> {
        val liveData = MutableLiveData<List<NotificationModel>>()
        // postValue is used so the value is delivered safely whatever thread the callback runs on.
        NetworkService.api.queryMessage().enqueue(object : Callback<ApiResponse<List<NotificationModel>>> {
            override fun onResponse(
                call: Call<ApiResponse<List<NotificationModel>>>,
                response: Response<ApiResponse<List<NotificationModel>>>
            ) {
                val body = response.body()
                // A successful body with null data also gives an empty list, so observers cannot
                // tell no messages from a failure.
                liveData.postValue(if (body != null && body.isSuccess) body.data ?: emptyList() else emptyList())
            }

            override fun onFailure(call: Call<ApiResponse<List<NotificationModel>>>, t: Throwable) {
                liveData.postValue(emptyList())
            }
        })
        // Returned before the request completes, so it holds no value until the response or the
        // failure arrives.
        return liveData
    }
}
