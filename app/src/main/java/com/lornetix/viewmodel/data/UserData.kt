/*
 * Loads the driver's info with an asynchronous Retrofit call whenever it becomes active or refresh
 * is called. Only successful, non-null data is posted.
 */
package com.lornetix.viewmodel.data

import androidx.lifecycle.LiveData
import com.lornetix.NetworkService
import com.lornetix.model.ApiResponse
import com.lornetix.model.UserInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 当前司机的用户信息
 * Queried from the server each time it gains its first observer; a failed query keeps the last
 * value.
 */
class UserData() : LiveData<UserInfo>() {

    override fun onActive() {
        refresh()
    }

    fun refresh() {
        NetworkService.api.getUserInfo().enqueue(object : Callback<ApiResponse<UserInfo>> {
            override fun onResponse(
                call: Call<ApiResponse<UserInfo>>,
                response: Response<ApiResponse<UserInfo>>
            ) {
                // A non-2xx answer has a null body and is ignored the same way as a network
                // failure.
                val body = response.body()
                if (body != null && body.isSuccess) {
                    // postValue works from any thread. Null data posts nothing, so the last value
                    // stays.
                    body.data?.let { postValue(it) }
                }
            }

            override fun onFailure(call: Call<ApiResponse<UserInfo>>, t: Throwable) {
            }
        })
    }
}
