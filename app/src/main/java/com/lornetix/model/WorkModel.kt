/*
 * Maps only the JSON returnCode field, which may be null, to code.
 */
package com.lornetix.model

import com.google.gson.annotations.SerializedName

data class WorkModel(
        @SerializedName("returnCode")
        val code: String?
)
