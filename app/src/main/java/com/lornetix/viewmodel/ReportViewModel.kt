package com.lornetix.viewmodel

import android.app.Application
import com.lornetix.NetworkService
import com.lornetix.ext.httpLiveData
import com.quabenix.common.toast

class ReportViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Only the message of a successful call is handled here: it is shown as a toast and the data
     * is ignored.
     */
    fun notifyOrderPause() =
        httpLiveData<Any>({
            NetworkService.api.notifyOrderPause()
        }, success = { data, msg ->
            msg?.run {
                toast(getApplication(), this)
            }
        })

    /**
     * Handled the same way as notifyOrderPause, with the message toasted against the application
     * context.
     */
    fun delOrderPause() = httpLiveData<Any>({
        NetworkService.api.delOrderPause()
    }, success = { data, msg ->
        msg?.run {
            toast(getApplication(), this)
        }
    })
}
