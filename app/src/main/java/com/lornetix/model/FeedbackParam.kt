/*
 * Holds four mutable string properties that default to empty and can be set after construction.
 */
package com.lornetix.model

data class FeedbackParam(
    var email: String = "",
    var ideaCount: String = "",
    var imgUrl: String = "",
    var phone: String = ""
)
