/*
 * Holds nullable, mutable code, data and msg strings; with no SerializedName annotations, any JSON
 * mapping goes by the property names.
 */
package com.lornetix.model

data class VerifyCodeModel(var code: String?,
                           var data: String?,
                           var msg: String?)
