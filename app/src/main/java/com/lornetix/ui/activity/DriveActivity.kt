/*
 * Runs the driver's main screen: a drawer menu, a single workbench tab, and the on-duty/off-duty
 * switch that starts and stops the order services. init registers the JMessage and event-bus
 * receivers, then waits on GPS and network state. GPS turning on drives the location permission
 * flow and starts location updates, and the first network connection wires up the view-model
 * observers once. A work toggle asks the view model to update state, and only showWorkMode, fed by
 * those observers, changes isWorking and the services, so requests and applied state stay
 * separate.
 */
package com.lornetix.ui.activity

import android.app.Notification
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.event.OfflineMessageEvent
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback
import com.airbnb.lottie.LottieDrawable
import com.aliyun.identity.platform.api.IdentityPlatform
import com.google.android.material.snackbar.Snackbar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lornetix.R
import com.lornetix.event.HitchOrderPublishStateEvent
import com.lornetix.ext.createNavigator
import com.lornetix.manager.MediaPlayerManager
import com.lornetix.service.OrderService
import com.lornetix.service.RecordService
import com.lornetix.ui.dialog.BottomAlertDialog
import com.lornetix.ui.fragment.WorkbenchFragment
import com.lornetix.ui.widget.DrawableTextView
import com.lornetix.util.GpsLiveData
import com.lornetix.util.NetworkLiveData
import com.lornetix.util.getConfig
import com.lornetix.util.put
import com.lornetix.util.setOnClickListenerWithAuth
import com.lornetix.util.setOnClickListenerWithDelay
import com.lornetix.viewmodel.DriveViewModel
import com.lornetix.databinding.ActivityDriveBinding
import com.quabenix.common.Constants
import com.quabenix.common.event.EventBus
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.utils.NotificationUtils
import com.quabenix.imageloader.load
import com.quabenix.map.LocationManager
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import java.util.Timer
import kotlin.system.exitProcess
import org.jetbrains.anko.audioManager
import org.jetbrains.anko.notificationManager
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startService
import org.jetbrains.anko.stopService

/**
 * Implementing MediaPlayerManager supplies the playMedia and releaseMedia calls used below; being
 * an Observer lets the hitch publish event be registered with observeForever, which must be undone
 * in onDestroy.
 */
class DriveActivity : BaseVBActivity<DriveViewModel, ActivityDriveBinding>(), MediaPlayerManager,
    Observer<HitchOrderPublishStateEvent> {

    companion object {

        /**
         * Request code handed to the permission settings screen and matched again in
         * onActivityResult.
         */
        const val CODE_PERMISSION_LOCATION = 0
    }

    /**
     * Player handed to MediaPlayerManager; it is created on first use and released in onDestroy
     * through releaseMedia.
     */
    override val mp: MediaPlayer by lazy { MediaPlayer() }

    /**
     * Tab titles paired with their fragments; the list index is the position the navigator passes
     * to showFragment, so with one entry only position 0 exists.
     */
    private val pages: ArrayList<Pair<String, WorkbenchFragment>> by lazy {
        arrayListOf(
            Pair("工作台", WorkbenchFragment())
        )
    }

    /**
     * Fragment currently shown; hiddenFragment hides it before another is shown in the same
     * transaction.
     */
    private var currFragment: Fragment? = null

    /**
     * Local copy of the duty state; only showWorkMode writes it, and toggleWorkMode compares
     * against it to skip requests for a state already in effect.
     */
    private var isWorking = false

    /**
     * Kept so the GPS-off prompt can be dismissed when GPS returns and is not shown a second time
     * while open.
     */
    private var gpsDialog: BottomAlertDialog? = null

    /**
     * One-shot guard so the location permission flow runs once per activity instance, however
     * often GPS toggles.
     */
    private var isInitGpsUI = false

    /**
     * One-shot guard so observers and click handlers in initUIWithNet are registered only once,
     * even across reconnects.
     */
    private var isInitNetUI = false

    /**
     * The face SDK is installed here, before any faceCompare call; the JMessage receiver
     * registered here is paired with the unregister in onDestroy.
     */
    override fun init() {
        IdentityPlatform.getInstance().install(this)
        JMessageClient.registerEventReceiver(this)
        initBaseUI()
        initEvents()
        observeGpsStatus()
        observeNetworkStatus()
    }

    private fun initBaseUI() {
        binding.tabLayout.createNavigator(
            pages.map { it.first },
            false
        ) {
            showFragment(it)
        }
        // Starts with the off-duty label because isWorking starts false.
        binding.tvWorkStatus.text = "出车"
    }

    private fun observeNetworkStatus() {
        // A null value counts as disconnected and only shows a toast; a connected value calls
        // initUIWithNet, which ignores every call after the first.
        NetworkLiveData.getInstance(this).observe(this, {
            if (it == null) {
                Toast.makeText(this, "网络连接已断开", Toast.LENGTH_SHORT).show()
            } else {
                if (it.isConnected) {
                    initUIWithNet()
                }
            }
        })
    }

    private fun observeGpsStatus() {
        GpsLiveData.getInstance(this).observe(this) {
            if (it) {
                gpsDialog?.dismiss()
                // After the first GPS-on event later ones only dismiss the prompt, because the
                // permission flow has already run.
                if (!isInitGpsUI) {
                    initUIWithGps()
                    isInitGpsUI = true
                }
            } else {
                // Skips when the prompt is already visible, so repeated GPS-off emissions do not
                // stack dialogs.
                if (gpsDialog?.dialog?.isShowing == true) {
                    return@observe
                }
                gpsDialog = BottomAlertDialog.Builder().setTitle("系统定位服务已关闭")
                    .setMessage("请打开定位服务以提高定位准确度，否则您可能无法正常使用本软件.")
                    .setPositiveButton("去开启") {
                        openGpsSettings()
                    }.show(supportFragmentManager)
            }
        }
    }

    private fun initUIWithGps() {
        // Declining the rationale dialog cancels the request and ends the process, so the app
        // never keeps running without a location decision.
        AndPermission.with(this)
            .runtime()
            .permission(Permission.Group.LOCATION)
            .rationale { _, _, executor ->
                BottomAlertDialog.Builder()
                    .setTitle("请允许获取位置信息")
                    .setMessage("我们需要获取位置信息,为您进行定位服务;否则您将无法正常使用本软件!")
                    .setPositiveButton("去授权") {
                        executor.execute()
                    }.setNegativeButton {
                        executor.cancel()
                        exitProcess(0)
                    }.show(supportFragmentManager)
            }
            .onGranted {
                startLocation()
            }
            .onDenied {
                // A permanent denial sends the user to the app settings page, whose return lands
                // in onActivityResult; an ordinary denial re-runs this method, so the prompt
                // repeats until granted or permanently denied.
                if (AndPermission.hasAlwaysDeniedPermission(this, Permission.Group.LOCATION.toList())) {
                    BottomAlertDialog.Builder()
                        .setTitle("请允许获取位置信息")
                        .setMessage("我们需要获取位置信息,为您进行定位服务;否则您将无法正常使用本软件!")
                        .setPositiveButton("去授权") {
                            AndPermission.with(this)
                                .runtime()
                                .setting()
                                .start(CODE_PERMISSION_LOCATION)
                        }.setNegativeButton {
                            exitProcess(0)
                        }.show(supportFragmentManager)
                } else {
                    initUIWithGps()
                }
            }
            .start()
    }

    private fun initUIWithNet() {
        if (isInitNetUI) {
            return
        } else {
            isInitNetUI = true
        }
        updateUserInfo()
        updateNotification()

        // Asks for the opposite of the current local state; isWorking itself only changes when
        // showWorkMode runs from one of the observers below.
        binding.btnWorkStatus.setOnClickListenerWithDelay {
            toggleWorkMode(!isWorking)
        }
        // Bound to this activity's lifecycle, so it is removed when the activity is destroyed;
        // initUIWithNet's one-shot flag keeps it to a single registration per instance.
        viewModel.workStateData.observe(this) {
            // Value 1 means on duty; any other value is shown as off duty.
            showWorkMode(it == 1)
        }
        viewModel.needFaceAuth.observe(this) {
            playMedia(R.raw.voice_verify_face)
            // The certifyId carried by the request goes into the face comparison; code 1000
            // forwards it to verifyFaceResult, any other code shows a toast with the code and
            // message, and the callback returns true either way.
            IdentityPlatform.getInstance().faceCompare(it.certifyId, null) { callbackResult ->
                // 1000 means the face comparison succeeded
                if (1000 == callbackResult.code) {
                    viewModel.verifyFaceResult(it.certifyId)
                } else {
                    Toast.makeText(
                        this,
                        "认证失败([" + callbackResult.code + "]" + callbackResult.message + ")",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                true
            }
        }
        viewModel.needPublish.observe(this) {
            startActivity<HitchActivity>()
        }
        // Success requests on duty and failure requests off duty; toggleWorkMode drops the request
        // when it matches the current state.
        viewModel.faceResult.observe(this) { isSuccess ->
            toggleWorkMode(isSuccess)
        }
    }

    /**
     * Posts a notice only when the list has grown past the count stored under message_count. With
     * 3 stored and 5 items, 5 is stored and a notice posted; 5 again posts nothing; a shorter list
     * leaves the stored count unchanged.
     */
    private fun updateNotification() {
        viewModel.notification.observe(this) {
            val notificationCount = getConfig().getInt("message_count", 0)
            if (it != null && it.size > notificationCount) {
                getConfig().put("message_count" to it.size)
                val notification = NotificationUtils.create(
                    applicationContext,
                    "消息提醒", "您有新的消息,请注意查看.",
                    "new_message"
                )
                // Tapping dismisses it, and the fixed id 2 makes a newer notice replace the older
                // one.
                notification.flags = Notification.FLAG_AUTO_CANCEL
                notificationManager.notify(2, notification)
            }
        }
        // The observer is attached first, then the query is started so its result reaches that
        // observer.
        viewModel.queryNotification()
    }

    private fun updateUserInfo() {
        // Each user-info update is shared through shareViewModel, then mirrored into the JMessage
        // nickname; the update callback does nothing with its result.
        viewModel.userInfo.observe(this) { userInfo ->
            shareViewModel.updateUserInfo(userInfo)
            //更新昵称
            JMessageClient.getMyInfo()?.let { myInfo ->
                myInfo.nickname = userInfo?.nickName
                JMessageClient.updateMyInfo(
                    UserInfo.Field.nickname,
                    myInfo,
                    object : BasicCallback() {
                        override fun gotResult(responseCode: Int, responseMessage: String?) {

                        }
                    })
            }

            // The name view is only written when realName is present, so a missing value leaves
            // the previous text.
            userInfo?.realName?.let {
                findViewById<TextView>(R.id.tv_nick_name).text = it
            }

            var name = ""
            // A null userInfo fails this check and falls to the else branch, where a null
            // driverType takes the default case.
            if (userInfo?.isRealNameAuth == 0) {
                findViewById<TextView>(R.id.tv_type).text = "待认证司机 >"
                findViewById<TextView>(R.id.tv_type).setOnClickListener {
                    CertificationActivity.open(this)
                }
            } else {
                // Driver types 1 and 4 show the report button; 1 through 5 show the settings
                // button, while 6 and any unknown type hide it. Unknown types leave the label name
                // empty.
                when (userInfo?.driverType) {
                    1 -> {
                        name = "城际"
                        showReportButton(true)
                        binding.btnSettings.visibility = View.VISIBLE
                    }
                    2 -> {
                        name = "速运"
                        showReportButton(false)
                        binding.btnSettings.visibility = View.VISIBLE
                    }
                    3 -> {
                        name = "旅游"
                        showReportButton(false)
                        binding.btnSettings.visibility = View.VISIBLE
                    }
                    4 -> {
                        name = "快车"
                        showReportButton(true)
                        binding.btnSettings.visibility = View.VISIBLE
                    }
                    5 -> {
                        name = "出租车"
                        showReportButton(false)
                        binding.btnSettings.visibility = View.VISIBLE
                    }
                    6 -> {
                        name = "顺风车"
                        showReportButton(false)
                        binding.btnSettings.visibility = View.GONE
                    }
                    else -> {
                        showReportButton(false)
                        binding.btnSettings.visibility = View.GONE
                    }
                }
                // Missing car fields become empty strings; a type-4 driver with no car info gets
                // the label "快车   \n" with a blank second line.
                val color = if (userInfo?.carInfo?.vehicleColor != null) userInfo?.carInfo?.vehicleColor else ""
                val type = if (userInfo?.carInfo?.model != null) userInfo?.carInfo?.model else ""
                val number = if (userInfo?.carInfo?.carNumber != null) userInfo?.carInfo?.carNumber else ""
                findViewById<TextView>(R.id.tv_type).text = "$name $color $type \n$number"
                // Clears the certification click handler set in the pending branch, since that
                // branch may have run for an earlier value.
                findViewById<TextView>(R.id.tv_type).setOnClickListener(null)
            }
            // Sex 1 selects the female avatar; any other value, including null, selects the male
            // one.
            findViewById<ImageView>(R.id.iv_avatar).load(
                if (userInfo?.sex == 1) R.drawable.ic_avatar_female else R.drawable.ic_avatar_male
            )
            //自动恢复上次的工作状态
            userInfo?.isWork?.let {
                // Applies the stored duty state directly through showWorkMode, without sending an
                // update to the view model.
                showWorkMode(it)
            }
        }
    }

    /**
     * The click handler is only attached when shown; hiding just changes visibility and leaves any
     * earlier handler in place.
     */
    internal fun showReportButton(isShow: Boolean) = binding.btnMode.run {
        visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            setOnClickListenerWithAuth {
                startActivity<ReportActivity>()
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
            }
        }
    }

    private fun checkUnreadMsg() {
        JMessageClient.getAllUnReadMsgCount()
    }

    fun startLocation() {
        LocationManager.getInstance().startLocation()
    }

    /**
     * Hides the current fragment, adds the chosen one on first use, shows it, and commits in one
     * transaction; picking the current tab hides and shows the same fragment.
     */
    private fun showFragment(position: Int) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        hiddenFragment(fragmentTransaction)
        currFragment = pages[position].second
        if (currFragment?.isAdded == false) {
            fragmentTransaction.add(R.id.fl_container, currFragment as Fragment)
        }
        currFragment?.let {
            fragmentTransaction.show(it)
        }
        fragmentTransaction.commit()
    }

    private fun hiddenFragment(ft: FragmentTransaction) {
        currFragment?.let {
            ft.hide(it)
        }
    }

    /**
     * Cancelled in onDestroy when set.
     */
    private var notificationLooper: Timer? = null

    override fun onDestroy() {
        // observeForever is not tied to the lifecycle, so this removal is what stops events
        // reaching a destroyed activity; releaseMedia runs last, after super.onDestroy.
        LiveEventBus.get(HitchOrderPublishStateEvent::class.java).removeObserver(this)
        JMessageClient.unRegisterEventReceiver(this)
        notificationLooper?.cancel()
        super.onDestroy()
        releaseMedia()
    }


    private fun initEvents() {
        // Registered forever, unlike the lifecycle-bound observers here, which is why onDestroy
        // removes it by hand.
        LiveEventBus.get(HitchOrderPublishStateEvent::class.java).observeForever(this)
        LiveEventBus.get("EventBus", EventBus.TokenEvent::class.java).observe(this) {
            // An invalid token switches the screen to off duty locally, stopping the services
            // without any update sent through the view model.
            if (it.isInvalid) {
                showWorkMode(false)
            }
        }
        viewModel.queryCertificationInfo().observe(this) {
            // Any non-empty certification result opens the certification screen.
            if (it.isNotNullAndEmpty()) {
                CertificationActivity.open(this)
            }
        }
        binding.btnMenu.onClick {
            if (!binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                binding.drawerLayout.openDrawer(Gravity.START)
            }
            // The drawer scrim is made transparent on every menu click, whether or not the drawer
            // was already open.
            binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
        }
        binding.btnMessage.setOnClickListenerWithDelay {
            BrowserActivity.open(this, Constants.NOTICE_CENTER, "消息中心")
        }
        binding.btnSettings.onClick {
            startActivity<AssistantActivity>()
        }
        findViewById<TextView>(R.id.tv_setting).setOnClickListenerWithDelay {
            startActivity<SettingsActivity>()
        }
        findViewById<FrameLayout>(R.id.fl_order).setOnClickListenerWithDelay {
            startActivity<OrderActivity>()
        }
        findViewById<TextView>(R.id.tv_wallet).setOnClickListenerWithDelay {
            startActivity<WalletActivity>()
        }
        findViewById<TextView>(R.id.tv_edit).setOnClickListenerWithDelay {
            startActivity<UserActivity>()
        }
        findViewById<TextView>(R.id.tv_invite).setOnClickListenerWithDelay {
            Toast.makeText(this, "尚未接入", Toast.LENGTH_SHORT).show()
        }
        findViewById<TextView>(R.id.tv_service).setOnClickListenerWithDelay {
            BrowserActivity.open(this, Constants.SERVICE_CENTER, "帮助中心")
        }
        findViewById<TextView>(R.id.tv_feedback).setOnClickListenerWithDelay {
            startActivity<FeedbackActivity>()
        }
        findViewById<DrawableTextView>(R.id.tv_rules).setOnClickListenerWithDelay {
            BrowserActivity.open(this, Constants.RULES_LIST, "协议规则")
        }
        binding.layoutNotification.btnClose.onClick {
            TransitionManager.beginDelayedTransition(binding.root)
            binding.layoutNotification.root.visibility = View.GONE
        }
    }

    /**
     * Only sends a request when the wanted state differs: with isWorking false and isWork true at
     * 30.1,120.2 it calls updateWorkState(1, "30.1,120.2", meta). Before any fix the location
     * passed is null.
     */
    private fun toggleWorkMode(isWork: Boolean) {
        if (isWorking != isWork) {
            LocationManager.getInstance().currLocation?.let {
                "${it.latitude},${it.longitude}"
            }.let { location ->
                IdentityPlatform.getMetaInfo(this).let { metaData ->
                    viewModel.updateWorkState(if (isWork) 1 else 0, location, metaData)
                }
            }
        }
    }

    private fun showWorkMode(isWork: Boolean) {
        // Early return makes repeated calls with the same state harmless, so the many observers
        // can all feed into this.
        if (isWorking == isWork) {
            return
        }
        isWorking = isWork
        if (isWork) {
            playMedia(R.raw.voice_start_work)
            // Going on duty starts OrderService, keeps the screen on, and loops the animation
            // until stopped.
            startService<OrderService>()
            binding.btnWorkStatus.keepScreenOn = true
            binding.tvWorkStatus.text = "收车"
            if (!binding.lavWorkStatus.isAnimating) {
                binding.lavWorkStatus.visibility = View.VISIBLE
                binding.lavWorkStatus.repeatCount = LottieDrawable.INFINITE
                binding.lavWorkStatus.playAnimation()
            }
            checkVolume()
        } else {
            playMedia(R.raw.voice_stop_work)
            stopService<OrderService>()
            // Going off duty stops both OrderService and RecordService, even though only
            // OrderService is started here.
            stopService<RecordService>()
            binding.btnWorkStatus.keepScreenOn = false
            binding.tvWorkStatus.text = "出车"
            if (binding.lavWorkStatus.isAnimating) {
                binding.lavWorkStatus.cancelAnimation()
                binding.lavWorkStatus.visibility = View.GONE
            }
        }
    }

    private fun openGpsSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // NEW_TASK is added to the intent before the system location settings screen is started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CODE_PERMISSION_LOCATION -> {
                // Back from app settings: start location if the permission is now held, otherwise
                // run the whole request flow again.
                if (AndPermission.hasPermissions(this, Permission.Group.LOCATION)) {
                    startLocation()
                } else {
                    initUIWithGps()
                }
            }
        }
    }

    /**
     * Receives JMessage events on the main thread, delivered through the receiver registered in
     * init.
     */
    fun onEventMainThread(event: MessageEvent) {
        checkUnreadMsg()
    }

    fun onEventMainThread(event: OfflineMessageEvent) {
        checkUnreadMsg()
    }

    /**
     * Refreshes the unread count each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        checkUnreadMsg()
    }

    private fun checkVolume() {
        val currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The ratio is computed as a double: 8 of 15 gives 0.53 and shows the 5000 ms hint, while
        // 9 of 15 gives exactly 0.6 and shows nothing.
        if (currVolume * 1.0 / maxVolume < 0.6) {
            Snackbar.make(
                binding.rlBottom,
                "检测到当前媒体音量较低，为避免错过订单播报等提示信息,可使用音量键进行调节。",
                5000
            ).show()
        }
    }

    override fun onBackPressed() {
        // Sends the task to the background instead of finishing, so back presses keep the activity
        // and its on-duty state alive.
        moveTaskToBack(true)
    }

    override fun onChanged(t: HitchOrderPublishStateEvent) {
        // Every publish-state event asks to go on duty; toggleWorkMode ignores it when already on
        // duty.
        toggleWorkMode(true)
    }
}
