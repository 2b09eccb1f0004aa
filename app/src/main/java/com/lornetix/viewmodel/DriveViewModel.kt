/*
 * Driver-side view model that loads work status, nearby orders, notifications, user info and route
 * plans, and exposes each result as LiveData for the UI to observe. Most requests run inside
 * launch, make the blocking call on Dispatchers.IO, and set LiveData values after withContext
 * returns. The notification query uses a Retrofit callback instead. Two LiveData fields reload
 * themselves whenever they gain an active observer. grabOrder, queryCertificationInfo and
 * queryRoutePlan each return a new LiveData per call.
 */
package com.lornetix.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RouteSearch
import com.lornetix.NetworkService
import com.lornetix.ext.httpLiveData
import com.lornetix.ext.launch
import com.lornetix.model.ApiResponse
import com.lornetix.model.FaceToken
import com.lornetix.model.NotificationModel
import com.lornetix.model.OrderInfo
import com.lornetix.model.TodayWorkModel
import com.lornetix.model.TraceResult
import com.lornetix.model.UserInfo
import com.lornetix.viewmodel.data.UserData
import com.quabenix.common.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DriveViewModel(app: Application) : MainViewModel(app) {

    /**
     * Holds the latest work-state request so that a new call can cancel it before starting
     * another.
     */
    private var updateWorkStateJob: Job? = null
    /**
     * Created on the first getUserInfo call and reused after that.
     */
    private var userData: LiveData<UserInfo>? = null

    val todayWorkData = object : MutableLiveData<TodayWorkModel>() {
        // onActive runs when the active observer count goes from zero to one, so each time the UI
        // starts observing again, the day's work info is reloaded.
        override fun onActive() {
            getTodayWorkInfo()
        }
    }
    val aroundCarData by lazy { MutableLiveData<List<TraceResult>>() }
    val notification by lazy { MutableLiveData<List<NotificationModel>>() }

    //0下班 1上班
    val workStateData = MutableLiveData<Int>()
    val needFaceAuth = MutableLiveData<FaceToken>()
    val needPublish = MutableLiveData<Boolean>()
    val faceResult = MutableLiveData<Boolean>()

    //附近订单数据
    val aroundOrderData = object : MutableLiveData<List<OrderInfo>>() {
        // Like todayWorkData, this reloads nearby orders each time it gains its first active
        // observer.
        override fun onActive() {
            queryAroundOrder()
        }
    }

    init {
        // Set before any server reply so that observers start with a state.
        workStateData.value = 0
    }


    /**
     * The response code decides which LiveData changes. Code 105 passes the response data to
     * needFaceAuth, code 106 sets needPublish, and code 0 commits onOrOff to workStateData. Any
     * other code shows the server message as a toast. Only code 0 changes workStateData: calling
     * with 1 while it holds 0 leaves it at 0 until the server answers with code 0.
     */
    fun updateWorkState(onOrOff: Int, point: String?, metaInfo: String? = null) {
        // Cancelling a still-active earlier request keeps its late reply from overwriting the
        // state chosen by this newer call.
        updateWorkStateJob?.apply {
            if (isActive) {
                cancel()
            }
        }
        updateWorkStateJob = launch {
            val response = withContext(Dispatchers.IO) {
                NetworkService.api.updateWorkState(onOrOff, point, metaInfo)
            }
            when (response.code) {
                105 -> {
                    needFaceAuth.value = response.data
                }
                106 -> {
                    needPublish.value = true
                }
                0 -> {
                    workStateData.value = onOrOff
                }
                else -> {
                    response.msg?.let { getApplication<Application>().toast(it) }
                }
            }
        }
    }

    fun verifyFaceResult(id: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                NetworkService.api.verifyFaceResult(id)
            }
            // Every reply sets a value, and it is true only when isSuccess holds.
            if (response.isSuccess()) {
                faceResult.value = true
            } else {
                faceResult.value = false
            }
        }
    }

    fun getTodayWorkInfo() {
        launch {
            val apiWorkModel = withContext(Dispatchers.IO) {
                NetworkService.api.getTodayWorkInfo()
            }
            // A failed reply leaves the previous value in place.
            if (apiWorkModel.isSuccess()) {
                todayWorkData.value = apiWorkModel.data
            }
        }
    }

    fun queryAroundOrder() {
        launch {
            val result = withContext(Dispatchers.IO) {
                NetworkService.api.getAroundOrder()
            }
            aroundOrderData.value = result.data
        }
    }

    /**
     * Returns the same UserData instance on every call, so all observers share one source.
     */
    fun getUserInfo(): LiveData<UserInfo> {
        if (userData == null) {
            userData = UserData()
        }
        return userData!!
    }

    fun queryNotification() {
        // enqueue runs the call off the main thread, and Retrofit on Android delivers callbacks on
        // the main thread, which is why value is set directly rather than posted.
        NetworkService.api.queryMessage().enqueue(object : Callback<ApiResponse<List<NotificationModel>>> {
            override fun onFailure(call: Call<ApiResponse<List<NotificationModel>>>, t: Throwable) {
                // A failed request clears the list to null.
                notification.value = null
            }

            override fun onResponse(call: Call<ApiResponse<List<NotificationModel>>>, response: Response<ApiResponse<List<NotificationModel>>>) {
                notification.value = response.body()?.data
            }
        })
    }

    // Currently does nothing
    fun queryCityTrace(city: String, page: Int = 1) {
    }

    fun grabOrder(id: Int): LiveData<ApiResponse<Any>> {
        // Each call gets a fresh LiveData. It stays empty until the grab request returns, then
        // holds the whole response, whatever its code.
        val liveData = MutableLiveData<ApiResponse<Any>>()
        launch {
            val result = withContext(Dispatchers.IO) {
                NetworkService.api.grabOrder(id)
            }
            liveData.value = result
        }
        return liveData
    }

    fun queryCertificationInfo(): LiveData<String> {
        // The error handler ignores its first argument and shows a toast only when a message is
        // present.
        return httpLiveData({
            NetworkService.api.queryCertificationInfo()
        }, { _, msg ->
            msg?.let { getApplication<Application>().toast(it) }
        }
        )
    }

    /**
     * calculateDriveRoute blocks, so it runs on Dispatchers.IO. The LiveData is returned at once
     * and receives the result through postValue when the search finishes.
     */
    fun queryRoutePlan(start: LatLonPoint, end: LatLonPoint): LiveData<DriveRouteResult> {
        return MutableLiveData<DriveRouteResult>().apply {
            launch {
                val result = withContext(Dispatchers.IO) {
                    RouteSearch(getApplication<Application>()).calculateDriveRoute(RouteSearch.DriveRouteQuery(RouteSearch.FromAndTo(start, end), 0, null, null, ""))
                }
                postValue(result)
            }
        }
    }
}
