// Stands in for AMap's com.amap.api.location.AMapLocationClient (navi-3dmap SDK: privacy-gated, and
// it locates through AMap's servers). This one reads Android's own android.location.LocationManager
// (which Robolectric lets a test feed through ShadowLocationManager): GPS and/or network providers
// per the mode, at the option's interval, delivered on the main thread as AMapLocation. When
// addresses are wanted and a Geocoder is present, the address fields come from it. A missing
// location permission or provider means no fixes are delivered (it is logged).
package com.amap.api.location

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import com.amap.api.maps.model.BitmapDescriptorFactory

class AMapLocationClient(context: Context?) {
    private val context: Context
    private var option = AMapLocationClientOption()
    private val listeners = mutableListOf<AMapLocationListener>()
    private var started = false
    private var lastLocation: AMapLocation? = null

    private val androidListener = object : LocationListener {
        override fun onLocationChanged(location: Location) = deliver(location)
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

    init {
        // Unlike the SDK, there is no privacy-consent check here: the SDK's constructor throws
        // unless AMapLocationClient.updatePrivacyShow and updatePrivacyAgree were called first,
        // while this one fails only on a null context.
        requireNotNull(context) { "context is null" }
        this.context = context.applicationContext ?: context
        BitmapDescriptorFactory.remember(this.context)
    }

    fun setLocationOption(option: AMapLocationClientOption?) {
        this.option = option ?: AMapLocationClientOption()
        if (started) {
            stopLocation()
            startLocation()
        }
    }

    fun setLocationListener(listener: AMapLocationListener?) {
        if (listener != null && listener !in listeners) listeners.add(listener)
    }

    fun unRegisterLocationListener(listener: AMapLocationListener?) {
        listeners.remove(listener)
    }

    val isStarted: Boolean get() = started

    fun getLastKnownLocation(): AMapLocation? = lastLocation

    fun startLocation() {
        if (started) return
        started = true
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        val wanted = when (option.locationMode) {
            AMapLocationClientOption.AMapLocationMode.Device_Sensors -> listOf(LocationManager.GPS_PROVIDER)
            AMapLocationClientOption.AMapLocationMode.Battery_Saving -> listOf(LocationManager.NETWORK_PROVIDER)
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy ->
                listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        }
        val providers = wanted.filter { it in manager.allProviders }
        if (option.isLocationCacheEnable) {
            providers.mapNotNull { lastKnown(manager, it) }.maxByOrNull { it.time }?.let { cached ->
                android.os.Handler(Looper.getMainLooper()).post { if (started) deliver(cached) }
            }
        }
        providers.forEach { provider ->
            try {
                // A failed request is only logged, and listeners hear nothing. The SDK instead
                // reports a failure to listeners as an AMapLocation with a nonzero getErrorCode.
                manager.requestLocationUpdates(provider, option.interval, 0f, androidListener, Looper.getMainLooper())
            } catch (e: SecurityException) {
                Log.w(TAG, "no location permission for $provider", e)
            } catch (e: IllegalArgumentException) {
                Log.w(TAG, "no location provider $provider", e)
            }
        }
    }

    fun stopLocation() {
        if (!started) return
        started = false
        (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.removeUpdates(androidListener)
    }

    fun onDestroy() {
        stopLocation()
        listeners.clear()
    }

    private fun lastKnown(manager: LocationManager, provider: String): Location? = try {
        manager.getLastKnownLocation(provider)
    } catch (e: SecurityException) {
        null
    }

    private fun deliver(location: Location) {
        if (!started) return
        val fix = AMapLocation(location)
        if (option.isNeedAddress) fillAddress(fix)
        lastLocation = fix
        // isOnceLocationLatest is never read, so a once-only request stops at the first fix. The
        // SDK instead waits up to about three seconds for its most accurate fix.
        if (option.isOnceLocation) stopLocation()
        listeners.toList().forEach { it.onLocationChanged(fix) }
    }

    private fun fillAddress(fix: AMapLocation) {
        if (!Geocoder.isPresent()) return
        val address = try {
            @Suppress("DEPRECATION")
            Geocoder(context).getFromLocation(fix.latitude, fix.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            Log.w(TAG, "geocoder failed", e)
            null
        } ?: return
        fix.province = address.adminArea
        fix.city = address.locality ?: address.subAdminArea
        fix.district = address.subLocality
        fix.address = (0..address.maxAddressLineIndex).joinToString(" ") { address.getAddressLine(it) }
        fix.poiName = address.featureName
        fix.description = address.featureName?.let { "在${it}附近" }
    }

    private companion object {
        const val TAG = "AMapLocationClient"
    }
}
