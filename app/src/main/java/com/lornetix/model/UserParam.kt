/*
 * User profile fields; each is nullable and defaults to null, so a caller can set only some of
 * them.
 */
package com.lornetix.model

class UserParam (
        val nickName: String? = null,
        val sex: Int? = null,
        val birthday: Long? = null
)
