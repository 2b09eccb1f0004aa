package com.lornetix.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lornetix.NetworkService
import com.lornetix.model.CreateHitchOrderParams
import com.lornetix.model.HitchHistoryModel
import com.lornetix.model.HitchPublishModel
import com.lornetix.model.OrderInfo
import com.lornetix.model.OrderParams
import com.lornetix.model.RouteCity
import com.quabenix.http.State
import com.quabenix.http.stateLiveData

/**
 * 顺风车：发布行程与行程中的订单，作用域为HitchActivity
 * Every request first emits a loading state, then its success or failure.
 */
class HitchViewModel : ViewModel() {

    /**
     * 查询开通的城市
     * @param startId 出发城市id，为空时查询出发城市，否则查询该城市可到达的城市
     */
    fun queryStartCities(startId: Int? = null): LiveData<State<List<RouteCity>>> =
        stateLiveData { NetworkService.api.queryHitchCities(startId) }

    /**
     * 历史发布的行程
     */
    fun queryHitchOrderHistory(): LiveData<State<List<HitchHistoryModel>>> =
        stateLiveData { NetworkService.api.queryHitchOrderHistory() }

    /**
     * 发布行程
     */
    fun publishItinerary(params: OrderParams): LiveData<State<HitchPublishModel>> =
        stateLiveData { NetworkService.api.publishItinerary(params) }

    /**
     * 行程中的乘客订单
     */
    fun getMyHitchOrders(orderId: Int): LiveData<State<List<OrderInfo>>> =
        stateLiveData { NetworkService.api.getMyHitchOrders(orderId) }

    /**
     * 开始行程
     * @param point 当前位置 "纬度,经度"
     */
    fun startHitchOrder(orderId: Int, point: String): LiveData<State<Any>> =
        stateLiveData { NetworkService.api.startHitchOrder(orderId, point) }

    /**
     * 结束行程
     */
    fun endHitchOrder(orderId: Int, point: String): LiveData<State<Any>> =
        stateLiveData { NetworkService.api.endHitchOrder(orderId, point) }

    /**
     * 收款
     */
    fun collectionMoney(orderId: Int, point: String?): LiveData<State<Any>> =
        stateLiveData { NetworkService.api.collectionMoney(orderId, point) }

    /**
     * 司机代乘客下单
     */
    fun createHitchOrder(params: CreateHitchOrderParams): LiveData<State<Any>> =
        stateLiveData { NetworkService.api.createHitchOrder(params) }

    /**
     * 客服电话
     */
    fun queryServiceTel(orderId: Int): LiveData<State<String>> =
        stateLiveData { NetworkService.api.queryServiceTel(orderId) }
}
