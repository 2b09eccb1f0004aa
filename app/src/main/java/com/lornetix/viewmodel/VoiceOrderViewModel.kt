/*
 * Gives the voice order screen the same stop-travel reason list as TravelViewModel, using an
 * identical API call and argument.
 */
package com.lornetix.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lornetix.NetworkService
import com.lornetix.model.ApiResponse
import com.lornetix.model.OrderCancelModel

class VoiceOrderViewModel : ViewModel() {

    /**
     * 查询结束行程原因列表
     */
    fun stopTravelTip(): LiveData<ApiResponse<MutableList<OrderCancelModel>>> {
        return NetworkService.api.stopTravelTip("5")
    }
}
