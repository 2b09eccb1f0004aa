/*
 * Groups five nullable login strings: type, way, phone, user type and verifyCode.
 */
package com.lornetix.model

data class PostLoginModel(
    var loginType: String?,
    var loginWay: String?,
    var phone: String?,
    var userType: String?,
    var verifyCode: String?
)
