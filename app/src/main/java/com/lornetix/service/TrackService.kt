/*
 * Runs a foreground service that starts track gathering through TrackManager on each start request
 * and stops it when destroyed. onCreate shows the foreground notification and registers a
 * NetworkReceiver for connectivity broadcasts. onDestroy removes the notification, unregisters
 * that receiver and stops gathering. Other code starts and stops the service through the
 * companion's functions, with any Context.
 */
package com.lornetix.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.IBinder
import android.os.Process
import com.lornetix.manager.TrackManager
import com.lornetix.util.NotificationUtils
import org.jetbrains.anko.startService
import org.jetbrains.anko.stopService

class TrackService : Service() {

    private var receiver: NetworkReceiver? = null

    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()

        val notification = NotificationUtils.create(applicationContext, "订单服务已启动...", null)
        startForeground(Process.myPid(), notification)

        receiver = NetworkReceiver()
        var intentFilter = IntentFilter().apply { addAction(ConnectivityManager.CONNECTIVITY_ACTION) }
        registerReceiver(receiver, intentFilter)
    }

    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start request, including repeated startService calls, calls startGather again.
        TrackManager.startGather()
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent, which the nullable parameter accepts.
        return START_STICKY
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
        unregisterReceiver(receiver)
        TrackManager.stopGather()
    }

    companion object {
        fun startService(context: Context) {
            context.startService<TrackService>()
        }

        fun stopService(context: Context) {

        context.stopService<TrackService>()

        }
    }
}
