/*
 * Saves the user's chosen listen type on the server and returns the outcome as LiveData.
 */
package com.lornetix.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.lornetix.NetworkService
import com.lornetix.ext.httpLiveData
import com.quabenix.common.toast

class AssistantViewModel(app: Application) : BaseViewModel(app) {
    fun saveListenType(listenType: Int): LiveData<Any> {
        return httpLiveData(
                request = { NetworkService.api.saveListenType(listenType) },
                failure = { _, it ->
                    it?.run {
                        // Failure messages are toasted with the application context; a null
                        // message shows nothing.
                        toast(getApplication(), it)
                    }
                }
        )
    }
}
