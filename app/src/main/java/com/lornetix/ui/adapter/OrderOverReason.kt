/*
 * Holds a mutable list of strings, and data() replaces it with four fixed reason strings.
 */
package com.lornetix.ui.adapter

data class OrderOverReason(var list: MutableList<String>) {

    fun data() {
        list = mutableListOf(
            "我已完成订单",
            "投诉乘客不接电话",
            "双方协商，取消订单",
            "投诉乘客爽约"
        )
    }

}
