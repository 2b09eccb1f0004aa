/*
 * Shares the driver's info and the order lists across the main screens. Each one is created lazily
 * on first access and kept for the ViewModel's life, and a suspend call submits feedback.
 */
package com.lornetix.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.lornetix.NetworkService
import com.lornetix.livedata.FinishedOrdersLiveData
import com.lornetix.livedata.UnfinishedOrdersLiveData
import com.lornetix.model.ApiResponse
import com.lornetix.model.FeedbackParam
import com.lornetix.model.UserInfo
import com.lornetix.viewmodel.data.UserData

/**
 * 主界面及其子页面共用的ViewModel
 */
open class MainViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Exposed only as read-only LiveData through userInfo.
     */
    private val userData by lazy { UserData() }

    /**
     * 当前司机信息，观察时向服务端查询
     */
    val userInfo: LiveData<UserInfo>
        @JvmName("userInfoData") get() = userData

    /**
     * 未完成订单
     */
    val unfinishedOrdersData by lazy { UnfinishedOrdersLiveData() }

    /**
     * 已完成订单
     */
    val finishedOrdersData by lazy { FinishedOrdersLiveData() }

    /**
     * 提交意见反馈，需在IO线程调用
     */
    suspend fun submitFeedback(p: FeedbackParam): ApiResponse<Any> = NetworkService.api.submitFeedback(p)
}
