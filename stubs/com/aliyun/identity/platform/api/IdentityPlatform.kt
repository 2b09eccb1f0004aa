// Stand-in for Aliyun ID Verification's IdentityPlatform (the real SDK is not served here). The
// real one opens a camera screen and checks the face with Aliyun's cloud; there is neither here,
// so every check answers CODE_UNAVAILABLE unless a test has queued a result in nextResult.
package com.aliyun.identity.platform.api

import android.content.Context
import android.os.Build
import org.json.JSONObject

class IdentityPlatform private constructor() {

    private var installed = false

    /** Must run before faceDetect/faceCompare. */
    fun install(context: Context) {
        installed = true
    }

    /** Records a face for certifyId. */
    fun faceDetect(certifyId: String?, extParams: Map<String, String>?, callback: IdentityCallback) {
        // The callback runs before faceDetect returns, and certifyId and extParams are ignored;
        // the SDK answers only after its camera screen closes.
        callback.response(answer())
    }

    /** Compares a live face with the one recorded for certifyId. */
    fun faceCompare(certifyId: String?, extParams: Map<String, String>?, callback: IdentityCallback) {
        callback.response(answer())
    }

    private fun answer(): IdentityResponse {
        if (!installed) return IdentityResponse(CODE_NOT_INSTALLED, "IdentityPlatform.install was not called")
        // A queued test result is used once.
        nextResult?.let {
            nextResult = null
            return it
        }
        return IdentityResponse(CODE_UNAVAILABLE, "人脸识别不可用：没有摄像头和认证服务")
    }

    companion object {
        /** Codes of this stand-in; 1000 (a pass) is the SDK's. */
        const val CODE_SUCCESS = 1000
        const val CODE_UNAVAILABLE = 1001
        const val CODE_NOT_INSTALLED = 1002

        /**
         * TEST HOOK, not part of the SDK: the answer of the next faceDetect/faceCompare (then
         * cleared). Only a test sets it; nothing in the app does.
         */
        @JvmStatic
        var nextResult: IdentityResponse? = null

        private val shared by lazy { IdentityPlatform() }

        @JvmStatic
        fun getInstance(): IdentityPlatform = shared

        /** The device description the verification server asks for, as JSON. */
        @JvmStatic
        fun getMetaInfo(context: Context): String = JSONObject().apply {
            put("deviceType", "android")
            put("deviceBrand", Build.BRAND)
            put("deviceManufacturer", Build.MANUFACTURER)
            put("deviceModel", Build.MODEL)
            put("osVersion", Build.VERSION.RELEASE)
            put("sdkInt", Build.VERSION.SDK_INT)
            put("appName", context.packageName)
            put("appVersion", runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }.getOrNull() ?: "")
        }.toString()
    }
}
