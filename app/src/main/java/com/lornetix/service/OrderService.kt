/*
 * Runs as a foreground service that turns order pushes from the socket layer into sounds,
 * notifications, event-bus posts and screens. onCreate registers with the connection and message
 * managers, starts SocketService, goes foreground and starts track gathering. onDestroy stops or
 * unregisters each of these. onMessageReceived branches on the push event. Status changes are
 * rebroadcast, and cancellations are announced. Grab pushes fetch order details before opening a
 * grab screen. Assignments play sounds and open the trip screen. Reminders post a notification.
 * Sounds play through the MediaPlayer held here for the MediaPlayerManager interface.
 */
package com.lornetix.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import android.util.Log

import com.jeremyliao.liveeventbus.LiveEventBus
import com.lornetix.NetworkService
import com.lornetix.R
import com.lornetix.manager.ActivityStack
import com.lornetix.manager.MediaPlayerManager
import com.lornetix.manager.TrackManager
import com.lornetix.model.ApiResponse
import com.lornetix.model.OrderInfo
import com.lornetix.ui.activity.GrabActivity
import com.lornetix.ui.activity.TripActivity
import com.lornetix.ui.activity.VoiceGrabActivity
import com.quabenix.common.Constants
import com.quabenix.common.utils.NotificationUtils
import com.quabenix.socket.Message
import com.quabenix.socket.SocketService
import com.quabenix.socket.netty.ConnectionManager
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.OrderMessageListener

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.notificationManager
import org.jetbrains.anko.singleTop
import org.jetbrains.anko.startService
import org.jetbrains.anko.stopService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderService : Service(), MediaPlayerManager, OrderMessageListener, ConnectionManager.ConnectionListener {

    /**
     * Satisfies MediaPlayerManager's player property. The player is built only on first access and
     * freed through releaseMedia in onDestroy.
     */
    override val mp by lazy {
        MediaPlayer()
    }

    override fun onCreate() {
        super.onCreate()
        ConnectionManager.getInstance().addListener(this)
        MessageManager.getInstance().addOrderListener(this)
        // Starts the socket connection that feeds messages to this service; onDestroy stops it
        // again.
        startService<SocketService>()
        val notification = NotificationUtils.create(applicationContext,
                "订单服务已启动...", getString(R.string.obey_traffic_laws))
        // Keeps the service in the foreground with a persistent notification; stopForeground(true)
        // in onDestroy removes it.
        startForeground(Constants.FOREGROUND_NOTIFICATION_ID, notification)
        TrackManager.startGather()
    }

    /**
     * Calls onResponse only for a non-null body with code 0 and data. Other codes, empty bodies and
     * network failures invoke nothing.
     */
    private fun getOrderDetail(id: Int, onResponse: (OrderInfo) -> Unit) {
        // enqueue runs the request asynchronously, so getOrderDetail returns at once and the
        // callback fires later.
        NetworkService.api.queryOrderInfo(id).enqueue(object : Callback<ApiResponse<OrderInfo>> {
            override fun onResponse(call: Call<ApiResponse<OrderInfo>>, response: Response<ApiResponse<OrderInfo>>) {
                val body = response.body()
                if (body != null) {
                    if (body.code == 0) {
                        body.data?.let(onResponse)
                    }
                }
            }

            override fun onFailure(call: Call<ApiResponse<OrderInfo>>, t: Throwable) {
            }
        })
    }

    private fun alertNotification() {
        val notification = NotificationUtils.create(applicationContext, "订单提醒",
                getString(R.string.proceed_order), "new_order").also {
            // FLAG_AUTO_CANCEL lets a tap on the notification dismiss it.
            it.flags = Notification.FLAG_AUTO_CANCEL
        }
        // ID 1 is reused, so a newer new-order alert replaces one still showing instead of
        // stacking.
        notificationManager.notify(1, notification)
    }

    /**
     * Undoes each onCreate registration so the managers stop calling a destroyed service, and
     * frees the media player before super.onDestroy.
     */
    override fun onDestroy() {
        stopForeground(true)
        stopService<SocketService>()
        ConnectionManager.getInstance().removeListener(this)
        MessageManager.getInstance().removeOrderListener(this)
        TrackManager.stopGather()
        releaseMedia()
        super.onDestroy()
        Log.i(javaClass.simpleName, "onDestroy: 订单服务停止")
    }

    override fun onMessageReceived(msg: Message?) {
        // A null message gives a null event, which matches no branch, so nothing happens.
        when (msg?.event) {
            SocketService.PUSHTYPE_STATUS -> {//订单状态改变
                // Every status push is broadcast, even with a null body, before the cancellation
                // check below.
                LiveEventBus.get("event_order_change", Message.Msg::class.java)
                        .post(msg.body) //订单状态信息分发出去
                // Any of -1, -2 or -3 counts as a cancellation; other statuses are only broadcast.
                when (msg.body?.status) {
                    -1, -2, -3 -> { //订单取消
                        playMedia(R.raw.voice_trip_cancel)
                        val notification = NotificationUtils.create(applicationContext, "订单提醒",
                                "乘客行程已取消", "cancel_order").also {
                            it.flags = Notification.FLAG_AUTO_CANCEL
                        }
                        // ID 3 is shared with the assignment-cancel branch, so a later cancel
                        // notice replaces an earlier one.
                        notificationManager.notify(3, notification)
                        // Subscribers to travel_finished receive the boxed order ID, which may be
                        // null.
                        LiveEventBus.get("travel_finished", Int::class.javaObjectType)
                                .post(msg.body?.orderId)
                    }
                }
            }
            SocketService.PUSHTYPE_GRAB -> {//订单接收通知
                val orderId = msg.body?.orderId
                if (orderId != null) {
                    getOrderDetail(orderId) {
                        // Any usertype other than 5 opens GrabActivity. Usertype 5 opens
                        // VoiceGrabActivity only when it is not already on top, so a voice push
                        // that arrives while one is showing is dropped. newTask is needed because
                        // the start comes from a service context.
                        if (it.usertype != 5) { //抢单
                            startActivity(intentFor<GrabActivity>(GrabActivity.ORDER_CONTENT to it).newTask().singleTop())
                        } else if (ActivityStack.getInstance().findTopActivity() !is VoiceGrabActivity) { //语音抢单
                            startActivity(intentFor<VoiceGrabActivity>(VoiceGrabActivity.VOICE_ORDER_CONTENT to it).newTask().singleTop())
                        }
                    }
                }
            }
            SocketService.PUSHTYPE_ASSIGN -> { //订单推送
                // For example, orderType 6 with status -3 plays the cancel sound, posts
                // notification 3 and returns. orderType 6 with status 0 falls through, so it gets
                // sounds and a notification but no TripActivity.
                if (msg.body?.orderType == 6 && msg.body?.status == -3) { //乘客取消行程
                    playMedia(R.raw.voice_trip_cancel)
                    val notification = NotificationUtils.create(applicationContext, "订单提醒",
                            "乘客行程已取消", "cancel_order").also {
                        it.flags = Notification.FLAG_AUTO_CANCEL
                    }
                    notificationManager.notify(3, notification)
                    return
                }
                val orderId = msg.body?.orderId
                if (orderId != null) {
                    // The trailing lambda plays the receive-order sound; MediaPlayerManager
                    // decides when it runs.
                    playMedia(R.raw.voice_dida) {
                        playMedia(R.raw.voice_receive_order)
                    }
                    alertNotification()
                    // Order type 6 gets sounds and a notification only; all other types also open
                    // the trip screen.
                    if (msg.body?.orderType != 6) {
                        TripActivity.open(applicationContext, orderId, true)
                    }
                }
            }
            SocketService.PUSHTYPE_REMIND -> { //预约单，行程临近
                playMedia(R.raw.voice_order_approaching)
                val notification = NotificationUtils.create(applicationContext, "订单提醒",
                        "您有一个预约单待处理,请及时查看。", "order_approaching").also {
                    it.flags = Notification.FLAG_AUTO_CANCEL
                }
                // Reminders use their own ID 4, so they never replace order or cancel notices.
                notificationManager.notify(4, notification)
            }
        }
    }

    /**
     * Returning null means clients cannot bind; the service is used only by starting it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after killing it. The redelivered
        // intent may then be null, which this method ignores.
        return Service.START_STICKY
    }

    /**
     * This service registers for connection changes in onCreate, but it ignores every status.
     */
    override fun onConnectionStatusChange(status: Int) {
    }
}
