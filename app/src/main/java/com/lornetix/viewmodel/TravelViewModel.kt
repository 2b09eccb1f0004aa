/*
 * Carries a trip through its driver-side steps by sending each order action to NetworkService.api:
 * arrival, start, pickup, stop, fee collection and evaluation. Most methods hand back the API's
 * LiveData unchanged, so callers observe the raw ApiResponse and check success themselves.
 * queryOrderDetail, queryServiceTel and evaluatePassenger instead go through httpLiveData, and the
 * last two toast the error message. arrivedStart is the exception: it runs a coroutine and
 * publishes into the shared arrivedStartData field, so a screen must observe that field to see the
 * result.
 */
package com.lornetix.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornetix.NetworkService
import com.lornetix.data.LocationData
import com.lornetix.ext.httpLiveData
import com.lornetix.ext.launch
import com.lornetix.model.ApiResponse
import com.lornetix.model.CostEnterBody
import com.lornetix.model.OrderCancelModel
import com.lornetix.model.OrderInfo
import com.lornetix.model.OrderOperateModel
import com.lornetix.model.PoiInfo
import com.quabenix.common.toast
import com.quabenix.map.LocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TravelViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Only arrivedStart writes this field, and only on success, so observers never receive a value
     * for a failed arrival.
     */
    val arrivedStartData = MutableLiveData<OrderOperateModel>()

    /**
     * 开始行程
     */
    fun startTravel(id: Int, point: String): LiveData<ApiResponse<OrderOperateModel>> {
        return NetworkService.api.startTravel(id, point)
    }

    /**
     * 开始行程，起点为当前位置（"纬度,经度"，尚未定位时为空）
     */
    fun startTravel(id: Int): LiveData<ApiResponse<OrderOperateModel>> {
        val location = LocationManager.getInstance().currLocation
        // The point is "latitude,longitude"; for example, latitude 30.5 and longitude 114.3 become
        // "30.5,114.3".
        return startTravel(id, location?.let { "${it.latitude},${it.longitude}" } ?: "")
    }

    /**
     * 结束行程
     * @param id 订单id
     */
    fun stopTravel(id: Int, point: String, distance: Double): LiveData<ApiResponse<OrderOperateModel>> {
        return NetworkService.api.stopTravel(id, point)
    }

    /**
     * 司机到达起点
     * @param id 订单id
     */
    fun arrivedStart(id: Int) = launch({
        // Only the request runs on IO; the value is assigned after withContext returns, on
        // launch's dispatcher, because LiveData.setValue must run on the main thread.
        val response = withContext(Dispatchers.IO) { //切换到IO线程上执行
            NetworkService.api.arrivedStart(id)
        }
        // On failure with a null msg nothing is shown and arrivedStartData keeps its previous
        // value.
        if (response.isSuccess)
            arrivedStartData.value = response.data
        else response.msg?.apply { toast(getApplication(), this) }
    })

    /**
     * 乘客已出场
     */
    fun pickUpPassenger(id: Int): LiveData<ApiResponse<Any>> {
        return NetworkService.api.pickUpPassenger(id)
    }

    /**
     * 线上收费
     */
    fun initiateOnlineCollection(
        id: Int,
        addFee: Int,
        pickFee: Int,
        speedFee: Int,
        routeFee: Int,
        stopFee: Int,
        season: String
    ): LiveData<ApiResponse<Any>> {
        // Online and offline collection build an identical CostEnterBody and differ only in the
        // endpoint called.
        return NetworkService.api.initiateOnlineCollection(
            CostEnterBody(
                id,
                addFee,
                pickFee,
                speedFee,
                routeFee,
                stopFee,
                season
            )
        )
    }

    /**
     * 当面收
     */
    fun initiateOfflineCollection(
        id: Int,
        addFee: Int,
        pickFee: Int,
        speedFee: Int,
        routeFee: Int,
        stopFee: Int,
        season: String
    ): LiveData<ApiResponse<Any>> {
        return NetworkService.api.initiateOfflineCollection(
            CostEnterBody(
                id,
                addFee,
                pickFee,
                speedFee,
                routeFee,
                stopFee,
                season
            )
        )
    }

    /**
     * 查询订单详情
     * @param id 订单id
     */
    fun queryOrderDetail(id: Int): LiveData<OrderInfo> = httpLiveData({
        NetworkService.api.queryOrderDetail(id)
    })

    /**
     * 开启定位
     */
    fun startLocation(): LiveData<PoiInfo> = LocationData.startLocation(getApplication())

    /**
     * 查询电话号码
     * @param orderId 订单id
     */
    fun queryServiceTel(orderId: Int): LiveData<String> = httpLiveData({
        // The error callback ignores its first argument and toasts msg only when it is non-null.
        NetworkService.api.queryServiceTel(orderId)
    }, { _, msg ->
        msg?.apply {
            toast(getApplication(), this)
        }
    })

    /**
     * 结束行程
     * @param orderId 订单id
     * @param distance 行程距离（米）
     */
    fun endTravel(orderId: Int, distance: Int): LiveData<ApiResponse<Any>> {
        // Unlike stopTravel, this sends the distance in meters to its own endpoint.
        return NetworkService.api.endTravel(orderId, distance)
    }

    /**
     * 评价乘客
     * @param score 评分
     * @param content 评价内容
     */
    fun evaluatePassenger(orderId: Int, score: Int, content: String): LiveData<Any> = httpLiveData({
        NetworkService.api.evaluatePassenger(orderId, score, content)
    }, { _, msg ->
        msg?.apply {
            toast(getApplication(), this)
        }
    })

    /**
     * 查询结束行程原因列表
     */
    fun stopTravelTip(): LiveData<ApiResponse<MutableList<OrderCancelModel>>> {
        // This is the same request, with the same argument, as VoiceOrderViewModel.stopTravelTip,
        // so both screens receive the same list.
        return NetworkService.api.stopTravelTip("5")
    }
}
