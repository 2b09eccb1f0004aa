// Stands in for AMap's com.amap.api.location.AMapLocationClientOption: how often and how the
// AMapLocationClient stand-in asks Android's LocationManager for fixes.
package com.amap.api.location

class AMapLocationClientOption {
    enum class AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    /** Milliseconds between fixes in continuous mode (the SDK's default is 2000). */
    var interval: Long = 2000L
    var locationMode: AMapLocationMode = AMapLocationMode.Hight_Accuracy
    var isNeedAddress: Boolean = true
    /** When true, the last fix Android knows is delivered at once on start. */
    var isLocationCacheEnable: Boolean = true
    var isOnceLocation: Boolean = false
    var isOnceLocationLatest: Boolean = false
}
