/*
 * A closed set of exactly two singleton states: None and Edit.
 */
package com.lornetix.viewmodel

sealed class PasswordType {
    object None : PasswordType()
    object Edit : PasswordType()
}
