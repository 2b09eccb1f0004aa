// Stands in for AMap's com.amap.api.navi.model.AMapCalcRouteResult: the outcome of a route calculation
// (errorCode 0 = success).
package com.amap.api.navi.model

class AMapCalcRouteResult(
    val errorCode: Int,
    val errorDetail: String? = null,
    val routeid: IntArray = IntArray(0),
    val calcRouteType: Int = 0
)
