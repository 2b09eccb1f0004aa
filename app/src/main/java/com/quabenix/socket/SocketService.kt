/*
 * Runs as a started background service that keeps the shared SocketClient connected and turns
 * incoming socket text into callbacks on the main thread. onStartCommand registers this service as
 * the client's listener, raises the retry count and connects off the main thread, while onDestroy
 * clears the retries before shutting the client down. Incoming strings are parsed into Message and
 * routed by event code to the listener lists held by MessageManager, and connection status codes
 * go to ConnectionManager. A connectivity receiver remembers when the network dropped and
 * reconnects once Wi-Fi or mobile data returns.
 */
package com.quabenix.socket

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.quabenix.socket.netty.ConnectionManager
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.SocketClient
import com.quabenix.socket.netty.SocketListener
import com.quabenix.socket.netty.util.LogUtils
import kotlin.concurrent.thread

class SocketService : Service(), SocketListener {
    private var receiver: NetworkReceiver? = null
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 0, so the first connected broadcast after creation never triggers a reconnect;
     * only a move from DISCONNECT back to connected does.
     */
    private var networkConnectStatus = 0

    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        receiver = NetworkReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the service.
        registerReceiver(receiver, intentFilter)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SocketClient.getInstance().setListener(this)
        SocketClient.getInstance().setReconnectNum(Int.MAX_VALUE)
        connect()
        // START_STICKY lets the system recreate the service after it is killed and call this again
        // with a null intent, which is ignored here.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        // The retry count is zeroed first, undoing the Int.MAX_VALUE from onStartCommand, before
        // the client is shut down.
        SocketClient.getInstance().setReconnectNum(0)
        SocketClient.getInstance().shutDown()
    }

    private fun connect() {
        // Skips connecting when the client already reports a live connection; otherwise the
        // connect runs on a new thread, because Android forbids network I/O on the main thread
        // where service callbacks run.
        if (!SocketClient.getInstance().connectStatus) {
            thread {
                SocketClient.getInstance().connect()
            }
        }
    }

    /**
     * A null message is still logged but never dispatched.
     */
    override fun onMessageResponse(message: String?) {
        LogUtils.printJson(TAG, message)
        if (message != null) {
            dispatchData(message)
        }
    }

    private fun dispatchData(message: String) {
        // Parsing and every listener call run on the main looper, in the order messages arrived.
        mHandler.post(Runnable {
            val push: Message
            try {
                push = Gson().fromJson(message, Message::class.java)
            } catch (exception: JsonSyntaxException) {
                exception.printStackTrace()
                // Malformed JSON is logged and dropped, so no listener sees it.
                return@Runnable
            }
            // Event 5 and any unknown codes fall through to the empty branch and are ignored.
            when (push.event) {
                // Events 1, 2, 3, 6 and 7 all reach the same order listeners with the parsed
                // Message.
                PUSHTYPE_STATUS, PUSHTYPE_ASSIGN, PUSHTYPE_GRAB, PUSHTYPE_SCAN, PUSHTYPE_REMIND -> {
                    for (listener in MessageManager.getInstance().orderListeners) {
                        listener.onMessageReceived(push)
                    }
                }
                PUSHTYPE_LOCATION -> {
                    for (listener in MessageManager.getInstance().locationListeners) {
                        listener.onLocationReceived(push)
                    }
                }
                PUSHTYPE_NOTIFY ->{
                    for (listener in MessageManager.getInstance().notifyListeners) {
                        // Notify listeners receive the raw JSON string, not the parsed Message.
                        listener.callback(message)
                    }
                }
                else -> {}
            }
        })
    }

    override fun onServiceStatusConnectChanged(statusCode: Int) {
        if (statusCode == SocketListener.STATUS_CONNECT_SUCCESS) {
            // Logging happens on the caller's thread; only the dispatch below is moved to the main
            // thread.
            LogUtils.logError(TAG, "connect sucessful statusCode = $statusCode 连接成功")
        } else if (statusCode == SocketListener.STATUS_CONNECT_CLOSED) {
            LogUtils.logError(TAG, "connect fail statusCode = $statusCode 服务器断开连接")
        } else if (statusCode == SocketListener.STATUS_CONNECT_RECONNECT) {
            LogUtils.logError(TAG, "connect fail statusCode = $statusCode 尝试重新连接")
        }
        mHandler.post(Runnable {
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                LogUtils.log(TAG, "this is main thread")
            }
            ConnectionManager.getInstance().dispatch(statusCode)
        })
    }

    /**
     * Any type other than mobile or Wi-Fi yields an empty label, so the log shows only the suffix.
     */
    private fun getConnectionType(type: Int): String {
        var connType = ""
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "移动数据"
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络"
        }
        return connType
    }

    /**
     * Inner class so it can update networkConnectStatus and call the service's connect().
     */
    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                //获取联网状态的NetworkInfo对象
                val info = intent
                    .getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
                if (info != null) {
                    //如果当前的网络连接成功并且网络连接可用
                    if (NetworkInfo.State.CONNECTED == info.state && info.isAvailable) {
                        // A connected network of any other type, such as Ethernet, leaves the
                        // status unchanged.
                        if (info.type == ConnectivityManager.TYPE_WIFI || info.type == ConnectivityManager.TYPE_MOBILE) {
                            LogUtils.log(TAG, getConnectionType(info.type) + "连上")
                            // Example: Wi-Fi drops (status 2), then mobile data connects, so
                            // connect() runs and the status becomes 1.
                            if (networkConnectStatus == NETWORK_CONNECT_STATUS_DISCONNECT) {
                                LogUtils.log(TAG, "网络断开后重新连接")
                                connect()
                            }
                            networkConnectStatus = NETWORK_CONNECT_STATUS_CONNECTED
                        }
                    } else {
                        networkConnectStatus = NETWORK_CONNECT_STATUS_DISCONNECT
                        LogUtils.log(TAG, getConnectionType(info.type) + "断开")
                    }
                }
            }
        }
    }

    /**
     * Event codes are compared against Message.event in dispatchData; PUSHTYPE_CHANGE is declared
     * but has no branch.
     */
    companion object {
        const val TAG = "SocketClient"
        private const val NETWORK_CONNECT_STATUS_CONNECTED = 1
        private const val NETWORK_CONNECT_STATUS_DISCONNECT = 2
        const val PUSHTYPE_STATUS = 1
        const val PUSHTYPE_ASSIGN = 2
        const val PUSHTYPE_GRAB = 3
        const val PUSHTYPE_LOCATION = 4//位置推送
        const val PUSHTYPE_CHANGE = 5
        const val PUSHTYPE_SCAN = 6
        const val PUSHTYPE_REMIND = 7
        const val PUSHTYPE_NOTIFY = 10
    }
}
