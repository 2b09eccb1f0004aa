/*
 * A closed set of exactly two singleton states: Processing and Finished.
 */
package com.lornetix.viewmodel

sealed class RequestResult {
    object Processing : RequestResult()
    object Finished : RequestResult()
}
