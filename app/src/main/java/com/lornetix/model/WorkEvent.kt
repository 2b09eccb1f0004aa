package com.lornetix.model

/**
 * @param isWork 是否上下班
 */
data class WorkEvent(val isWork: Boolean)
