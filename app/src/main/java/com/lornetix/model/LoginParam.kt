/*
 * Holds login input: a phone plus optional code or password, with defaulted integer types.
 */
package com.lornetix.model

data class LoginParam(
    val phone: String,
    val code: String?=null,
    val loginType: Int = 1,
    val loginWay: Int = 1,
    val password: String?=null,
    val userType: Int = 0
)
