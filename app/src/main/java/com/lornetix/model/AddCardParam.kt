/*
 * Plain value holder of a bank id, card number, phone and bankCreateMess text.
 */
package com.lornetix.model

data class AddCardParam(
	val bankId: Int,
	val bankCreateMess: String,
	val bankNo: String,
	val phone: String
)
