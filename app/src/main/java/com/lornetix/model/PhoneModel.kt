/*
 * Pairs a phone number string with a Boolean isChina flag.
 */
package com.lornetix.model

class PhoneModel(val num : String, val isChina : Boolean)
