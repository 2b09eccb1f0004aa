/*
 * Publishes the active network's info as one process-wide LiveData, null when there is none. It
 * registers a connectivity receiver only while observed, and every broadcast re-reads the network.
 */
package com.lornetix.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.LiveData

/**
 * 网络状态，当前活动网络的信息，没有网络时为null
 */
@Suppress("DEPRECATION")
class NetworkLiveData private constructor(private val context: Context) : LiveData<NetworkInfo?>() {

    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The value is set on every broadcast even if it has not changed, so observers can
            // receive the same network again.
            value = connectivityManager.activeNetworkInfo
        }
    }

    override fun onActive() {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Reading right away gives a new observer the current network without waiting for a
        // broadcast.
        value = connectivityManager.activeNetworkInfo
    }

    override fun onInactive() {
        context.unregisterReceiver(receiver)
    }

    companion object {
        @Volatile
        private var instance: NetworkLiveData? = null

        fun getInstance(context: Context): NetworkLiveData =
            instance ?: synchronized(this) {
                // The second null check under the lock keeps concurrent first calls on one
                // instance built from the application context.
                instance ?: NetworkLiveData(context.applicationContext).also { instance = it }
            }
    }
}
