/*
 * Publishes the device position, as PoiInfo, through a LiveData singleton fed by the AMap location
 * SDK. startLocation builds one continuous high-accuracy client with a 5-second interval. That
 * client is kept in locationClient until stopLocation stops it, destroys it and clears the field.
 * startLocationOnce builds a separate one-shot client that is never stored and destroys itself
 * after its first fix. Both listeners map the same location fields into PoiInfo and set value
 * directly, which LiveData allows only on the main thread.
 */
package com.lornetix.data

import android.content.Context
import androidx.lifecycle.LiveData
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.services.core.LatLonPoint
import com.lornetix.model.PoiInfo

object LocationData : LiveData<PoiInfo>() {
    /**
     * Interval in milliseconds: 5000 means one fix every 5 seconds.
     */
    private const val SPEED_LOCATION = 5000L
    private var locationClient: AMapLocationClient? = null
    
    fun startLocation(context: Context): LocationData {
        // While a client exists, further calls reuse it and ignore their context argument.
        if (locationClient == null) {
            locationClient = AMapLocationClient(context)
            val option = AMapLocationClientOption().apply {
                // 高精度
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                interval = SPEED_LOCATION
            }
            locationClient?.setLocationOption(option)
            locationClient?.setLocationListener { amapLocation ->
                value = PoiInfo(amapLocation.province,
                        amapLocation.city,
                        amapLocation.district,
                        amapLocation.poiName ?: amapLocation.description,
                        amapLocation.address,
                        LatLonPoint(amapLocation.latitude, amapLocation.longitude),
                        amapLocation.cityCode,
                        amapLocation.adCode)
            }
            locationClient?.startLocation()
        }
        // Returns the singleton so a caller can chain observe onto the start call.
        return this@LocationData
    }
    
    fun startLocationOnce(context: Context): LocationData {
        // This client is independent of locationClient, so stopLocation neither stops it nor
        // destroys it.
        AMapLocationClient(context).apply {
            setLocationOption(AMapLocationClientOption().apply {
                // 高精度
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                isOnceLocation = true
                isOnceLocationLatest = true
            })
            setLocationListener { amapLocation ->
                value = PoiInfo(amapLocation.province,
                        amapLocation.city,
                        amapLocation.district,
                        amapLocation.poiName ?: amapLocation.description,
                        amapLocation.address,
                        LatLonPoint(amapLocation.latitude, amapLocation.longitude),
                        amapLocation.cityCode,
                        amapLocation.adCode)
                // 单次定位完成后释放该客户端
                this@apply.stopLocation()
                // The client releases itself from inside its own callback, so nothing else needs
                // to keep a reference to it.
                this@apply.onDestroy()
            }
            startLocation()
        }
        return this@LocationData
    }
    
    /**
     * With no client running, the ?. calls do nothing. Clearing the field lets a later
     * startLocation build a fresh client.
     */
    fun stopLocation() {
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationClient = null
    }
}
