/*
 * Keeps one OkHttp WebSocket open to one of several gateway URLs, sends a login frame with the
 * stored token on open, and sends a heartbeat every 15 s from the main looper. connect() opens the
 * socket and schedules the heartbeat, and OkHttp's callbacks update the connection flags and
 * report status to one SocketListener. On failure the heartbeat is cancelled and reconnect()
 * waits, moves to the next gate and connects again. sendText() sends only while connected;
 * otherwise it starts a connect and drops the text. init(context) must run before instance is
 * first read.
 */
package com.quabenix.socket.netty

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.quabenix.socket.constant.NetworkConfig
import com.quabenix.socket.netty.util.LogUtils
import com.tencent.mmkv.MMKV

import java.util.concurrent.atomic.AtomicInteger

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.json.JSONObject

class SocketClient private constructor(val context: Context) : WebSocketListener() {

    companion object {
        val TAG: String = SocketClient::class.java.simpleName

        private var _instance: SocketClient? = null
        /**
         * The lazy value is fixed on first read: reading it before init throws
         * NullPointerException.
         */
        val instance: SocketClient by lazy { _instance!! }

        @JvmName("obtainInstance")
        fun getInstance(): SocketClient = instance

        fun init(context: Context) {
            if (_instance == null) {
                _instance = SocketClient(context)
            }
        }
    }

    @Volatile
    private var isReconnecting = false

    /**
     * Index into gateList; getGate uses gate 0 when it is out of range, e.g. index 5 with three
     * gates.
     */
    private var mGateIndex = 0

    private var mReconnectIntervalTime = 2000L

    private val mSerialNumber = AtomicInteger(1)

    /**
     * Attempts left; each reconnect attempt lowers it by one, and once it reaches 0 the next call
     * resets it to Integer.MAX_VALUE and disconnects instead of retrying.
     */
    private var mReconnectNum = Integer.MAX_VALUE
    @Volatile
    private var isDoReconnect = true

    private var client: OkHttpClient? = null
    private var request: Request? = null
    @Volatile
    private var webSocket: WebSocket? = null
    private var listener: SocketListener? = null

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Starts at 0, so the first heartbeat run always sends.
     */
    private var sendTime = 0L

    @Volatile
    var connectStatus = false
    @Volatile
    private var isConnecting = false

    @Synchronized
    fun connect(): SocketClient {
        LogUtils.log(TAG, "重新连接 $isConnecting")
        isDoReconnect = true

        // An attempt already in flight is left alone; only onOpen, onClosed, onFailure or
        // disconnect clear isConnecting.
        if (isConnecting) {
            return this
        }
        if (!connectStatus) {
            isConnecting = true
            val gate = getGate()
            if (client == null) {
                client = OkHttpClient.Builder().build()
            }
            // The request is built for each connect, so a gate picked by swapGatePath() is the one
            // tried.
            request = Request.Builder().url(gate).build()
            // The first heartbeat is queued 15 s out before the socket exists; onClosed, onFailure
            // and disconnect remove it.
            try {
                // 计划任务，使用postDelayed()
                mHandler.postDelayed(heartBeatRunnable, 15000);
                webSocket = client!!.newWebSocket(request!!, this)
            } catch (e: Exception) {

            }
        }
        return this
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        LogUtils.log(TAG, "连接成功")
        isConnecting = false
        connectStatus = true
        isReconnecting = false

        val params = JSONObject().apply {
            put("accessType" , 0)
            put("accessToken" , getToken())
        }
        webSocket.send(params.toString())
        listener?.onServiceStatusConnectChanged(SocketListener.STATUS_CONNECT_SUCCESS)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        LogUtils.log(TAG, "连接已断开 code:$code")
        listener?.onServiceStatusConnectChanged(SocketListener.STATUS_CONNECT_CLOSED)

        // Clearing every callback on mHandler stops the heartbeat; unlike onFailure, a close does
        // not trigger reconnect.
        mHandler.removeCallbacksAndMessages(null)
        isConnecting = false
        connectStatus = false
        isReconnecting = false
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        LogUtils.log(TAG, "正在连接断开 code:$code")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        LogUtils.log(TAG, "连接异常 message:${t.message} => ${t.cause}")
        listener?.onServiceStatusConnectChanged(SocketListener.STATUS_CONNECT_ERROR)

        mHandler.removeCallbacksAndMessages(null)
        isConnecting = false
        connectStatus = false
        isReconnecting = false

        // Runs on OkHttp's callback thread, so the sleep inside reconnect blocks that thread
        // rather than the main thread.
        reconnect()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        LogUtils.log(TAG, "连接消息 => $text")
        listener?.onMessageResponse(text)
    }

private val gateList: Array<out String>
    get() {
        return if (NetworkConfig.DEV) {
            NetworkConfig.TEST_GATE_LIST
        } else {
            NetworkConfig.GATE_LIST
        }
    }

    private fun getGate(): String {
        return if (mGateIndex < gateList.size) gateList[mGateIndex] else gateList[0]
    }

    /**
     * Wraps to 0 after the last gate, so every gate is tried again on the next pass.
     */
    private fun swapGatePath() {
        mGateIndex += 1
        if (mGateIndex >= gateList.size) {
            mGateIndex = 0
        }
    }

    /**
     * 手动关闭
     */
    fun shutDown() {
        if (connectStatus) {
            setDoReconnect(false)
            disconnect()
        }
    }

    fun disconnect() {
        LogUtils.logError(TAG, "调用disconnect主动关闭连接")
        if (webSocket != null) {
            mHandler.removeCallbacksAndMessages(null) // 关闭心跳事件
            webSocket?.close(1000, null)
            isReconnecting = false
            isConnecting = false
            connectStatus = false
        }
    }

    @Synchronized
    fun reconnect() {
        if (!isDoReconnect) return
        // Skips when offline or when an attempt is already pending; this method does not retry
        // later on its own.
        if (!NetworkHelper.isNetworkAvailable(context) || isReconnecting) return
        if (!connectStatus && mReconnectNum > 0) {
            // Marked before the pause, so sendText on the main thread returns at once instead of
            // waiting in connect() for this lock through the whole interval.
            isReconnecting = true
            try {
                Thread.sleep(mReconnectIntervalTime)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            //切换网关地址
            swapGatePath()

            // disconnect closes the old socket and clears isReconnecting, so the flag is set again
            // after connect builds a request for the newly chosen gate.
            disconnect()
            connect()

            // Stays set until onOpen, onClosed or onFailure clears it, so sendText and other
            // reconnect calls hold off until then.
            isReconnecting = true
            listener?.onServiceStatusConnectChanged(SocketListener.STATUS_CONNECT_RECONNECT)
            mReconnectNum--
        } else {
            mReconnectNum = Integer.MAX_VALUE
            disconnect()
        }
    }

    fun getSN(): Int {
        // Starts at 1, so the first value returned is 2; the atomic increment gives concurrent
        // callers distinct values.
        return mSerialNumber.incrementAndGet()
    }

    fun sendText(text: String) {
        // Offline or while reconnecting, the text is dropped without any connect; the caller must
        // send again.
        if (webSocket == null || !connectStatus) {
            if (!NetworkHelper.isNetworkAvailable(context) || isReconnecting) return
        } else {
            webSocket?.send(text)
            return
        }
        connect()
    }

    fun setReconnectNum(reconnectNum: Int) {
        this.mReconnectNum = reconnectNum
    }

    fun setReconnectIntervalTime(reconnectIntervalTime: Long) {
        this.mReconnectIntervalTime = reconnectIntervalTime
    }

    fun setListener(listener: SocketListener?) {
        if (listener == null) throw IllegalArgumentException("listener == null ")
        this.listener = listener
    }

    fun getToken(): String? {
        return MMKV.mmkvWithID("app").decodeString("access_token")
    }

    fun setDoReconnect(doReconnect: Boolean) {
        isDoReconnect = doReconnect
    }

    /**
     * Runs on the main looper and reposts itself every 15 s until mHandler's callbacks are
     * cleared, sending through the current webSocket if it is not null.
     */
    private val heartBeatRunnable: Runnable = object : Runnable {
        override fun run() {
            // Skips sending when a heartbeat went out under 15 s ago, as happens if two copies of
            // this runnable are posted.
            if (System.currentTimeMillis() - sendTime >= 15000) {
                val params = JSONObject().apply {
                    put("accessType" , 9)
                    put("userType" , 2)
                    put("accessToken" , getToken())
                }
                webSocket?.send(params.toString())
                sendTime = System.currentTimeMillis()
            }
            //每隔15秒自动循环的执行自身。
            mHandler.postDelayed(this, 15000)
        }
    }
}
