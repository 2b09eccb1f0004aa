/*
 * Publishes whether the GPS provider is on as one process-wide LiveData. getInstance builds it on
 * the application context. onActive registers a provider-change receiver and reads the state. Each
 * broadcast re-reads it through updateState, and onInactive unregisters.
 */
package com.lornetix.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.lifecycle.LiveData

/**
 * GPS开关状态，true 为已打开
 * Listens for provider changes only while observed, and reads the current state each time it
 * becomes active.
 */
class GpsLiveData private constructor(private val context: Context) : LiveData<Boolean>() {

    private val locationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateState()
        }
    }

    private fun updateState() {
        val enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // The value is set only when it changes, so a broadcast that leaves GPS as it was notifies
        // no one. The first read always sets it, because the value starts as null.
        if (value != enabled) {
            value = enabled
        }
    }

    override fun onActive() {
        // Registering here and unregistering in onInactive must stay paired, since LiveData
        // alternates the two calls.
        context.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        updateState()
    }

    override fun onInactive() {
        context.unregisterReceiver(receiver)
    }

    companion object {
        @Volatile
        private var instance: GpsLiveData? = null

        fun getInstance(context: Context): GpsLiveData =
            instance ?: synchronized(this) {
                // The second null check runs under the lock, so concurrent first calls share one
                // instance.
                instance ?: GpsLiveData(context.applicationContext).also { instance = it }
            }
    }
}
