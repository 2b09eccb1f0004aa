/*
 * Keeps the chat's selected conversation in the shared SelectedConversation holder and looks up an
 * order's state over the network, publishing the result to orderStatusData; every ChatViewModel
 * reads and writes that same holder instance, so a selection made through one is seen by all.
 */
package com.lornetix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.jpush.im.android.api.model.Conversation
import com.lornetix.NetworkService
import com.lornetix.livedata.SelectedConversation
import com.lornetix.model.ApiResponse
import com.lornetix.model.OrderStateModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatViewModel : ViewModel() {

    private val selectedConversation by lazy { SelectedConversation }

    fun selectConversation(conversation: Conversation) {
        selectedConversation.value = conversation
    }

    val conversation: SelectedConversation
        get() = selectedConversation

    val orderStatusData by lazy { MutableLiveData<Int>() }

    fun queryOrderStatus(id: String) {
        NetworkService.api.queryOrderStatus(id).enqueue(object :
            Callback<ApiResponse<OrderStateModel>> {
            override fun onFailure(call: Call<ApiResponse<OrderStateModel>>, t: Throwable) {
                // -1 marks a failed call, so observers can tell it apart from the null set when a
                // response has no body or data.
                orderStatusData.value = -1
            }

            override fun onResponse(
                call: Call<ApiResponse<OrderStateModel>>,
                response: Response<ApiResponse<OrderStateModel>>
            ) {
                orderStatusData.value = response.body()?.data?.state
            }

        })
    }
}
