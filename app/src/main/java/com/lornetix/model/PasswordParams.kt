/*
 * Pairs a phone number with a new password as request parameters.
 */
package com.lornetix.model

data class PasswordParams(val phone:String,val newPass:String)
