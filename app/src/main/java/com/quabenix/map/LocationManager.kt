package com.quabenix.map

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.LocationSource
import com.tencent.mmkv.MMKV

/**
 * 高德定位服务类
 *
 * One continuous location client for the whole app, created by [init] in DriverApp.onCreate. Every
 * fix is published through [locationData] and handed to the map that uses this class as its
 * [LocationSource]; non-null fixes are saved in MMKV ("lastLocation" as "lat,lng", read back by
 * MapManager).
 */
class LocationManager private constructor(context: Context) : AMapLocationListener, LocationSource {
    private val appContext: Context = context.applicationContext
    private val aMapLocationClient: AMapLocationClient
    private val _locationData = MutableLiveData<AMapLocation>()
    private var mapListener: LocationSource.OnLocationChangedListener? = null

    var lastAccurateLocation: AMapLocation? = null
    val locationData: LiveData<AMapLocation> get() = _locationData

    val currLocation: AMapLocation?
        @JvmName("currLocationValue") get() = _locationData.value

    override fun onLocationChanged(aLocation: AMapLocation?) {
        _locationData.value = aLocation
        if (aLocation != null) {
            println("位置信息变更~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + aLocation.address)
            MMKV.defaultMMKV().encode("lastLocation", "${aLocation.latitude},${aLocation.longitude}")
        }
        // Only fixes with accuracy within 200 meters replace the last accurate location, so a
        // coarse fix keeps the previous one.
        if (aLocation != null && aLocation.accuracy <= 200) {
            lastAccurateLocation = aLocation
        }
        mapListener?.onLocationChanged(aLocation)
    }

    fun getCurrLocation(): AMapLocation? {
        return _locationData.value
    }

    fun startLocation() {
        aMapLocationClient.startLocation()
    }

    /**
     * The map's my-location layer is switched on: it gets the latest fix at once and every later
     * one, and locating starts if it had not yet.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mapListener = listener
        _locationData.value?.let { listener?.onLocationChanged(it) }
        startLocation()
    }

    override fun deactivate() {
        mapListener = null
    }

    init {
        val option = AMapLocationClientOption()
        // Requests a fix every 5000 ms.
        option.interval = 5000
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        option.isNeedAddress = true
        //启动缓存机制
        option.isLocationCacheEnable = true
        aMapLocationClient = AMapLocationClient(appContext).also {
            it.setLocationOption(option)
            it.setLocationListener(this)
        }
    }

    companion object {
        @Volatile
        private var _instance: LocationManager? = null

        /**
         * One instance per application: a later call with the same application returns it, a new
         * application (as in each Robolectric test) replaces it.
         */
        fun init(context: Context): LocationManager {
            return synchronized(this) {
                _instance?.takeIf { it.appContext === context.applicationContext }
                    ?: LocationManager(context).also {
                        _instance?.aMapLocationClient?.onDestroy()
                        _instance = it
                    }
            }
        }

        fun getInstance(): LocationManager {
            return checkNotNull(_instance) { "LocationManager.init(context) has not run (DriverApp.onCreate)" }
        }

        val instance: LocationManager
            @JvmName("instanceValue") get() = getInstance()
    }
}
