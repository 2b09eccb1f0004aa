package com.lornetix.model

import com.quabenix.http.BaseResponse

/**
 * Adapts the server envelope of code, msg and data to BaseResponse. Callers read data as present;
 * Gson still leaves it null when the server sends none (failures, or calls without data).
 */
data class ApiResponse<T>(
    val code: Int,
    val msg: String? = "",
    val data: T) : BaseResponse<T>() {
    
    override val responseData: T
        get() = data
    
    override val responseCode: Int
        get() = code

    override val responseMsg: String?
        get() = msg

    /**
     * A response counts as successful only when code is zero.
     */
    override val isSuccess: Boolean
        get() = code == 0
}
