package com.lornetix.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lornetix.model.UserInfo
import com.lornetix.util.Caches

/**
 * 应用级ViewModel，由DriverApp持有，所有界面共享
 * The user info starts from the cached copy, so screens opened before the server answers still
 * see the logged-in user.
 */
class AppViewModel(app: Application) : AndroidViewModel(app) {

    val userInfo = MutableLiveData<UserInfo?>(Caches.userInfo)

    /**
     * 更新当前用户信息，同时写入缓存
     */
    fun updateUserInfo(info: UserInfo?) {
        // The cache is written first, so an observer reading Caches.userInfo in onChanged sees the
        // new info. Setting value requires the main thread.
        Caches.userInfo = info
        userInfo.value = info
    }
}
