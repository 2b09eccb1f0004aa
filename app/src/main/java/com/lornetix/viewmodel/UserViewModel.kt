/*
 * Saves and loads the current user's profile. saveUserInfo returns the API's LiveData directly.
 * queryMyInfo wraps a Retrofit Call in its own MutableLiveData, which it fills once the call
 * completes.
 */
package com.lornetix.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lornetix.NetworkService
import com.lornetix.model.ApiResponse
import com.lornetix.model.UserInfo
import com.lornetix.model.UserParam
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserViewModel : ViewModel() {

    /**
     * 保存用户信息
     */
    fun saveUserInfo(param: UserParam): LiveData<ApiResponse<Any>> {
        return NetworkService.api.saveUserInfo(param)
    }

    /**
     * 查询我的信息
     */
    fun queryMyInfo(): LiveData<UserInfo?> {
        val liveData = MutableLiveData<UserInfo?>()
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so setting value
        // directly is allowed.
        NetworkService.api.getUserInfo().enqueue(object : Callback<ApiResponse<UserInfo>> {
            override fun onFailure(call: Call<ApiResponse<UserInfo>>, t: Throwable) {
                liveData.value = null
            }

            override fun onResponse(
                call: Call<ApiResponse<UserInfo>>,
                response: Response<ApiResponse<UserInfo>>
            ) {
                // A null body or null data yields null, just as a network failure does, so
                // observers cannot tell these cases apart.
                liveData.value = response.body()?.data
            }
        })
        // The returned LiveData starts empty and receives exactly one value.
        return liveData
    }
}
