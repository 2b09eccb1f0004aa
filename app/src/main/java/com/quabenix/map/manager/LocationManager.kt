/*
 * Wraps one AMapLocationClient as a process-wide singleton that asks for high-accuracy fixes with
 * addresses every 5000 ms. Each fix is published to locationData. Non-null fixes also have their
 * coordinates, address, POI name and ad code saved through mmkvEncode, and those with accuracy at
 * most 200 become lastAccurateLocation. init(context) must run before getInstance. startLocation
 * begins the updates and destroy releases the client.
 */
package com.quabenix.map.manager

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.lepin.common.ext.mmkvEncode
import java.lang.ref.WeakReference

/**
 * 高德定位服务类
 */
class LocationManager private constructor() : AMapLocationListener {
    private var aMapLocationClient: AMapLocationClient
    var lastAccurateLocation: AMapLocation? = null
    var locationData = MutableLiveData<AMapLocation>()
    override fun onLocationChanged(aLocation: AMapLocation?) {
        // A null fix is still published, so observers and getCurrLocation can receive null.
        locationData.value = aLocation
        if (aLocation != null) {
            println("位置信息变更~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + aLocation.address)
            mmkvEncode("lastLocation", "${aLocation.latitude},${aLocation.longitude}")
            mmkvEncode("lastAddress", aLocation.address)
            mmkvEncode("lastPoiName", aLocation.poiName)
            mmkvEncode("lastAdCode", aLocation.adCode)
        }
        // For example, a fix with accuracy 150 replaces lastAccurateLocation, while one with 350
        // keeps the previous value.
        if(aLocation != null && aLocation.accuracy<=200){
            lastAccurateLocation = aLocation
        }
    }

    fun getCurrLocation(): AMapLocation? {
        return locationData.value
    }

    fun startLocation() {
        aMapLocationClient.startLocation()
    }

    fun destroy(){
        aMapLocationClient.onDestroy()
    }

    init {
        val option = AMapLocationClientOption()
        option.interval = 5000
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        option.isNeedAddress = true
        //启动缓存机制
        option.isLocationCacheEnable = true
        // Reads the companion's weakContext, so it must be set before instanceLazy is first
        // evaluated; if it is unset or cleared, the client receives null.
        aMapLocationClient = AMapLocationClient(weakContext?.get()).also {
            it.setLocationOption(option)
            it.setLocationListener(this)
        }
    }

    internal companion object {
        private val instanceLazy = lazy { LocationManager() }
        private var weakContext: WeakReference<Context>? = null
        private var _instance: LocationManager? = null
        fun getInstance(): LocationManager {
            return checkNotNull(_instance) { "LocationManager.init(context) has not run" }
        }

        fun init(context: Context): LocationManager {
            if (_instance == null) {
                // The context is stored before the lazy constructor runs so that the init block
                // can see it. Later init calls return the existing instance and ignore their
                // context.
                weakContext = WeakReference(context.applicationContext)
                _instance = instanceLazy.value
            }


            return _instance!!
        }
    }
}
