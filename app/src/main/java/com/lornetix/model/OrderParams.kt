package com.lornetix.model

/**
 * 订单参数
 */
data class OrderParams(val startOrientation:Int,val endOrientation:Int,val startPoint:String?=null,
                       val endPoint:String?=null, val preTime:Long?=null
                       ,val routeType: Int =6,
)
