// Stand-in for Aliyun ID Verification's IdentityCallback (the real SDK is not served here).
package com.aliyun.identity.platform.api

fun interface IdentityCallback {
    /** Returns whether the response was handled. */
    fun response(response: IdentityResponse): Boolean
}
