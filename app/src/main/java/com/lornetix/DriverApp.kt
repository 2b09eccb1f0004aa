/*
 * Sets up process-wide components when the app starts and shares a few of them through the
 * companion object. Every process of the app initializes the track DAO, socket client, MMKV
 * storage, speech, location, track and audio components. Only the main process also registers
 * activity callbacks, the JMessage chat receiver, Bugly upgrades and the WeChat API. A token
 * observer tied to the process lifecycle logs the user out on an invalid token and sends them to
 * the login screen. This observer depends on the ActivityStack bookkeeping done by the activity
 * callbacks to find a screen for its dialog.
 */
package com.lornetix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment

import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.event.LoginStateChangeEvent
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.event.NotificationClickEvent

import com.jeremyliao.liveeventbus.LiveEventBus
import com.lornetix.db.MyDataBase
import com.lornetix.db.TrackDao
import com.lornetix.manager.ActivityStack
import com.lornetix.manager.TrackManager
import com.lornetix.service.OrderService
import com.lornetix.service.RecordService
import com.lornetix.ui.activity.DriveActivity
import com.lornetix.ui.activity.LoginActivity
import com.lornetix.util.Caches
import com.lornetix.util.SystemUtil
import com.lornetix.util.getConfig
import com.lornetix.util.getDriveConfig
import com.quabenix.common.SpeechSynthesizer
import com.quabenix.common.event.EventBus
import com.quabenix.map.LocationManager
import com.quabenix.recorder.AudioRecorder
import com.quabenix.socket.netty.SocketClient
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV

import kotlin.properties.Delegates

import me.jessyan.autosize.AutoSizeConfig

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.stopService

/**
 * Acting as a ViewModelStoreOwner lets other code obtain ViewModels that belong to the
 * application, so they outlive any single activity.
 */
class DriverApp : Application(), Application.ActivityLifecycleCallbacks, ViewModelStoreOwner {

    // 是否正在显示登陆过期对话框
    private var isShowingLoginDialog = false

    private lateinit var mAppViewModelStore: ViewModelStore


    override fun onCreate() {
        super.onCreate()
        // The companion properties use Delegates.notNull, so reading instance, wxApi or trackDao
        // before onCreate assigns them throws IllegalStateException.
        instance = applicationContext

        trackDao = MyDataBase.getInstance(applicationContext).trackDao()

        SocketClient.init(applicationContext)
        // app级ViewModel
        mAppViewModelStore = ViewModelStore()
        // MMKV keeps its files in an mmkv folder inside the app's private files directory.
        MMKV.initialize(this@DriverApp.filesDir.absolutePath + "/mmkv")

        // The speech synthesizer is switched on or off from the saved Caches.isSpeak() setting at
        // each start.
        if (Caches.isSpeak()) {
            SpeechSynthesizer.getInstance(this).isSpeak(true)
        } else {
            SpeechSynthesizer.getInstance(this).isSpeak(false)
        }
        LocationManager.init(applicationContext)
        TrackManager.init(applicationContext)
        AudioRecorder.init(this)
        // 适配
        AutoSizeConfig.getInstance().setCustomFragment(true)

        // The code above runs in every process, while this block runs only when the current
        // process name equals the package name, so these registrations happen once, in the main
        // process.
        if (SystemUtil.getProcessName() == packageName) {

            registerActivityLifecycleCallbacks(this)

            // 极光IM: the onEvent handlers below receive chat events only once registered.
            JMessageClient.init(applicationContext)
            // After registration, JMessageClient delivers chat events to the public onEvent
            // overloads below, chosen by event type.
            JMessageClient.registerEventReceiver(this)

            //初始化Bugly
            initBugly()
            //注册到微信
            wxApi = WXAPIFactory.createWXAPI(this, null)
            wxApi.registerApp("YOUR_WECHAT_APP_ID")
        }


        //观察Token失效
        LiveEventBus.get("EventBus", EventBus.TokenEvent::class.java).observe(
                ProcessLifecycleOwner.get(),
                Observer {
                    // The logout runs in this order: clear both preference stores and Caches, stop
                    // OrderService and RecordService, log out of JMessage, then mark the user as
                    // logged out before showing the dialog.
                    if (it.isInvalid) {
                        //注销
                        getConfig(this@DriverApp).edit { clear() }
                        getDriveConfig(this@DriverApp).edit { clear() }
                        Caches.cleanAll()

                        // 关闭服务
                        stopService<OrderService>()
                        stopService<RecordService>()
                        JMessageClient.logout()

                        Caches.setLogin(false)

                        // 显示登录过期对话框
                        if (!isShowingLoginDialog) {
                            isShowingLoginDialog = true
                            // The top activity comes from ActivityStack, which onActivityCreated
                            // fills and onActivityDestroyed trims.
                            val topActivity = ActivityStack.getInstance().findTopActivity()!!
                            AlertDialog.Builder(topActivity, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth)
                                    .also {
                                        it.setCancelable(false)
                                        it.setTitle("提示")
                                        it.setMessage("登录已过期")
                                        it.setPositiveButton("重新登录") { _, _ ->
                                            isShowingLoginDialog = false
                                            // All tracked activities are finished before
                                            // LoginActivity starts. FLAG_ACTIVITY_NEW_TASK is
                                            // needed because the application context, not an
                                            // activity, starts it.
                                            ActivityStack.getInstance().finishAllActivity() // ActivityStack中的finish集合
                                            startActivity(intentFor<LoginActivity>().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                        }
                                    }.create().apply { setCanceledOnTouchOutside(false) }.show()
                        }
                    }

                }
        )




    }

    private fun initBugly() {
// 自动初始化
        Beta.autoInit = true
// 设置开启自动检测更新
        Beta.autoCheckUpgrade = true
// 设置检测周期
        Beta.upgradeCheckPeriod = 1000 * 60L
// 设置启动延时
        Beta.initDelay = 1000L
// 设置通知栏大图标
        Beta.largeIconId = R.mipmap.ic_launcher
// 设置状态栏小图标
        Beta.smallIconId = R.mipmap.ic_launcher
// app下载apk目录
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        Beta.showInterruptedStrategy = true

        // Upgrade prompts are allowed to appear only on DriveActivity.
        Beta.canShowUpgradeActs.add(DriveActivity::class.java)

// SDK初始化
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", false)
    }


    /**
     * The same store created in onCreate is returned for the whole process lifetime.
     */
    override fun getViewModelStore(): ViewModelStore = mAppViewModelStore


    companion object {
        val log: AnkoLogger by lazy { AnkoLogger(DriverApp::class.java) }
        @JvmStatic
        var instance: Context by Delegates.notNull()

        // 微信API
        var wxApi: IWXAPI by Delegates.notNull()

        /**
         * This is the DAO from MyDataBase, set at startup for code that has no Context to hand.
         */
        var trackDao: TrackDao by Delegates.notNull()


    }


    /**
     * Only text messages are acted on: their text, sender and sender type are printed to standard
     * output.
     */
    fun onEvent(event: MessageEvent) {
        val msg = event.message

        when (val content = msg.content) {
            is TextContent -> {
                println("DriverApp.onEvent ==>" + content.text)
                println("DriverApp.onEvent ==>" + (msg.fromUser))
                println("DriverApp.onEvent ==>" + (msg.fromType))
            }

            is ImageContent -> {

            }

            is CustomContent -> {

            }
        }

    }

    fun onEvent(event: NotificationClickEvent) {

    }

    fun onEvent(event: LoginStateChangeEvent) {
        val reason = event.reason

        when (reason) {
            LoginStateChangeEvent.Reason.user_password_change -> {

            }
            LoginStateChangeEvent.Reason.user_logout -> {
            }
            LoginStateChangeEvent.Reason.user_deleted -> {

            }
        }

    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Paired with addActivity in onActivityCreated, this keeps ActivityStack to the activities
        // that still exist.
        ActivityStack.getInstance().removeActivity(activity)

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        ActivityStack.getInstance().addActivity(activity)
    }

}
