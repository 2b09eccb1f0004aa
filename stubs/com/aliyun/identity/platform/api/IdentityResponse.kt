// Stand-in for Aliyun ID Verification's IdentityResponse (the real SDK is not served here).
package com.aliyun.identity.platform.api

/** Result of a face check: code 1000 is a pass, anything else a failure described by message. */
class IdentityResponse(@JvmField val code: Int, @JvmField val message: String?)
