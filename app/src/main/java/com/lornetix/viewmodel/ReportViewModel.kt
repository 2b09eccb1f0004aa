package com.lornetix.viewmodel

import android.app.Application
import com.lornetix.NetworkService
import com.lornetix.ext.httpLiveData
import com.quabenix.common.toast

class ReportViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Only errors are handled here: the error is shown as a toast and the data is ignored.
     */
    fun notifyOrderPause() =
        httpLiveData<Any>({
            NetworkService.api.notifyOrderPause()
        }, success = { data, error ->
            error?.run {
                toast(getApplication(), this)
            }
        })

    /**
     * Handled the same way as notifyOrderPause, with errors toasted against the application
     * context.
     */
    fun delOrderPause() = httpLiveData<Any>({
        NetworkService.api.delOrderPause()
    }, success = { data, error ->
        error?.run {
            toast(getApplication(), this)
        }
    })
}
