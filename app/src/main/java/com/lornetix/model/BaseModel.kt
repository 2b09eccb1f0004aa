/*
 * Generic wrapper that pairs an integer status code with a typed payload.
 */
package com.lornetix.model

data class BaseModel<T>(
    val code: Int,
    val model: T
)
