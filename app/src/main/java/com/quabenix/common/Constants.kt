package com.quabenix.common

import com.lornetix.ApiService

/**
 * 常量
 * The H5 pages are served under "app/" of the API server, so they follow ApiService.BASE_URL.
 */
object Constants {

    // H5页面根地址
    val URL_ROOT_APP: String
        get() = ApiService.BASE_URL + "app/"

    // 消息中心
    val NOTICE_CENTER: String
        get() = URL_ROOT_APP + "notice"

    // 帮助中心
    val SERVICE_CENTER: String
        get() = URL_ROOT_APP + "service"

    // 协议规则
    val RULES_LIST: String
        get() = URL_ROOT_APP + "rules"

    // 费用明细，后接订单id
    val CONSUMER_DETAILS: String
        get() = URL_ROOT_APP + "consumer/details?orderId="

    // 前台服务通知id
    const val FOREGROUND_NOTIFICATION_ID = 1001
}
