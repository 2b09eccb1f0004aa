/*
 * Carries an id, a text and an untyped infoType; no field is nullable.
 */
package com.lornetix.model

data class OrderCancelModel(val id: Int, val info: String, val infoType: Any)
