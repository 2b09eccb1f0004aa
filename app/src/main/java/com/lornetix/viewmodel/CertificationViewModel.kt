/*
 * Drives identity certification: submitting and querying certification info, then fetching a face
 * token and face material for face verification. Submit and query return one-shot LiveData, while
 * token and material results are pushed into shared MutableLiveData fields that the UI observes.
 * Each server-reported failure toasts its message, if there is one, and leaves the observed fields
 * untouched.
 */
package com.lornetix.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornetix.NetworkService
import com.lornetix.ext.httpLiveData
import com.lornetix.ext.launch
import com.lornetix.model.CertificationParam
import com.lornetix.model.FaceToken
import com.quabenix.common.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CertificationViewModel(application: Application) : BaseViewModel(application) {
    // 人脸URL
    val faceUrlData = MutableLiveData<String>()

    // 人脸令牌
    val faceTokenData = MutableLiveData<FaceToken>()

    /**
     * 提交认证信息
     */
    fun submitCertificationInfo(params: CertificationParam): LiveData<String> = httpLiveData(
        request = { NetworkService.api.submitCertificationInfo(params) },
        failure = { code, msg ->
            msg?.run {
                toast(getApplication(), this)
            }
        }
    )

    /**
     * 查询认证信息
     */
    fun queryCertificationInfo(): LiveData<String> = httpLiveData(
        request = { NetworkService.api.queryCertificationInfo() },
        failure = { code, msg ->
            msg?.run {
                toast(getApplication(), this)
            }
        }
    )

    fun getFaceToken(metaInfo: String) {
        launch {
            // The network call runs on the IO dispatcher, and handling resumes in the coroutine's
            // own context.
            val response = withContext(Dispatchers.IO) { NetworkService.api.getFaceToken(metaInfo) }
            if (response.isSuccess) {
                // Only a successful response updates faceTokenData, and observers then receive the
                // token.
                faceTokenData.value = response.data
            } else {
                response.msg?.let {
                    toast(getApplication(), it)
                }
            }
        }
    }


    fun getFaceMaterial(id: String) {
        launch {
            val response = withContext(Dispatchers.IO) { NetworkService.api.getFaceMaterial(id) }
            if (response.isSuccess) {
                // This stores the face URL for observers, and a failed lookup keeps any earlier
                // URL.
                faceUrlData.value = response.data
            } else {
                response.msg?.let {
                    toast(getApplication(), it)
                }
            }
        }
    }

}
