/*
 * Shows the screen for an order placed by phone: a map, the caller's nickname, call and navigation
 * buttons, voice-message playback and one end-of-order button whose label and enabled state come
 * from the trip state passed in the intent. The activity supplies the player, lifecycle and map
 * view that MediaPlayerManager and MapManager work with. init sets up the map and layout, then
 * calls initEvent to wire the clicks. The end button's text also serves as its state: each click
 * branches on the current label, and dialog callbacks rewrite that label to move the order
 * forward.
 */
package com.lornetix.ui.activity

import android.media.MediaPlayer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import com.amap.api.maps.MapView
import com.lornetix.databinding.ActivityVoiceTripBinding
import com.lornetix.manager.MapManager
import com.lornetix.manager.MediaPlayerManager
import com.lornetix.model.OrderCancelModel
import com.lornetix.ui.dialog.EvaluateDialog
import com.lornetix.ui.dialog.OrderOverDialog
import com.lornetix.ui.dialog.UnNavigationDialog
import com.lornetix.util.LatLng
import com.lornetix.util.StatusBarUtils
import com.lornetix.util.getDisplayScreen
import com.lornetix.util.makeDial
import com.lornetix.viewmodel.VoiceOrderViewModel
import org.jetbrains.anko.dip

class VoiceTripActivity : BaseVBActivity<VoiceOrderViewModel, ActivityVoiceTripBinding>(),
    MediaPlayerManager, MapManager {

    override val mp: MediaPlayer by lazy { MediaPlayer() }

    override val mapLifecycle: Lifecycle by lazy { lifecycle }

    override val mapView: MapView by lazy { binding.mapView }

    private val unNaviDialog by lazy { UnNavigationDialog() }
    /**
     * If the extra is missing, -100 matches no branch in init, so the button shows the enabled
     * end-order label.
     */
    private val voiceTripState by lazy { intent.getIntExtra("voice_trip_state", -100) }
    private val orderId by lazy { intent.getIntExtra("order_id", -1) }
    private val nickName by lazy { intent.getStringExtra("order_nickname") }
    private val userPhone by lazy { intent.getStringExtra("order_phone") }
    private val voiceUrl by lazy { intent.getStringExtra("voice_url") }
    private val serviceCall by lazy { intent.getStringExtra("service_call") }
    /**
     * Stays null until the first location fix, so an early end request sends the string
     * "null,null" as the position.
     */
    private var latLng: LatLng? = null

    override fun init() {
        val option = MapManager.Options().apply {
            moveToLastPoint = true
            onMyLocationChange { location ->
                latLng = LatLng(location.latitude, location.longitude)
            }
        }
        initMap(option)

        // 调整状态栏偏移距离
        binding.btnBack.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Status bar height plus 8dp keeps the buttons below the translucent status bar.
            topMargin = StatusBarUtils.getStatusBarHeight(this@VoiceTripActivity) + dip(8)
        }
        binding.btnSerivce.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarUtils.getStatusBarHeight(this@VoiceTripActivity) + dip(8)
        }

        //调整接单中心到当前定位点
        val screenArray = getDisplayScreen(this)
        // post waits until the bottom panel has been measured, so its height is real; for example,
        // on a 1080x2340 screen with an 800px panel, the center becomes (540, 770).
        binding.layoutBottomRoot.post {
            val mapHeight = screenArray[1] - binding.layoutBottomRoot.height
            map.setPointToCenter(screenArray[0] / 2, mapHeight / 2)
        }

        binding.textMobile.text = "电话订单" + "  $nickName"

        //电话下单，行程状态，等待配置，行程开始 完成 确认 发起收款，后台返回状态
        when (voiceTripState) {
            -1 -> {
                binding.btnOrderEnd.text = "已取消"
                binding.btnOrderEnd.isEnabled = false
            }
            -2 -> {
                //取消，乘客超时未上车
                binding.btnOrderEnd.text = "超时取消"
                binding.btnOrderEnd.isEnabled = false
            }
            -3 -> {
                binding.btnOrderEnd.text = "系统取消"
                binding.btnOrderEnd.isEnabled = false
            }
            60 -> {
                //已完成订单，待用户评价
                binding.btnOrderEnd.text = "待评价"
                binding.btnOrderEnd.isEnabled = true
            }
            70, 71 -> {
                //已完成订单，司机已评价 ，待支付
                binding.btnOrderEnd.text = "感谢您的参与!返回首页"
                binding.btnOrderEnd.isEnabled = true
            }
            80 -> {
                //订单已完成（已支付或现金支付）
                binding.btnOrderEnd.text = "感谢您的参与!返回首页"
                binding.btnOrderEnd.isEnabled = true
            }
            else -> {
                binding.btnOrderEnd.text = "结束订单"
                binding.btnOrderEnd.isEnabled = true
            }
        }
        initEvent()
    }

    private fun initEvent() {
        binding.btnBack.setOnClickListener { finish() }
        // Dialing happens only when a service number was passed in.
        binding.btnSerivce.setOnClickListener { if (serviceCall != null) makeDial(this, serviceCall) }
        binding.btnCall.setOnClickListener { makeDial(this, userPhone) }
        binding.btnNavi.setOnClickListener {
            unNaviDialog.show(supportFragmentManager)
        }
        // Does nothing when no voice URL was passed; the completion callback is empty.
        binding.btnVoicePlay.setOnClickListener { voiceUrl?.let { url -> playMedia(url) { } } }
        binding.btnOrderEnd.setOnClickListener {
            // These branches compare the exact label strings set in init and in the dialog
            // callbacks, so any label change must be made in all of those places.
            if (binding.btnOrderEnd.text == "感谢您的参与!返回首页") {
                finish()
            } else if (binding.btnOrderEnd.text == "待评价") {
                // After the rating is done, the label switches to the return text, so the next
                // click closes the screen.
                EvaluateDialog.newInstance(orderId) {
                    binding.btnOrderEnd.text = "感谢您的参与!返回首页"
                }.show(supportFragmentManager, null)
            } else {
                // 获取终止原因
                viewModel.stopTravelTip().observe(this, { rsp ->
                    if (rsp.isSuccess) {
                        val list = rsp.data
                        // Adds a "completed" entry with id -1 at index 0, so it appears first,
                        // ahead of the server's termination reasons.
                        list.add(0, OrderCancelModel(-1, "我已完成订单", ""))
                        OrderOverDialog.newInstance(orderId, "${latLng?.latitude},${latLng?.longitude}", list) {
                            // A result of 1 leads to the rating step; any other result goes
                            // straight to the return label.
                            if (it == 1) {
                                binding.btnOrderEnd.text = "待评价"
                            } else {
                                binding.btnOrderEnd.text = "感谢您的参与!返回首页"
                            }
                        }.show(supportFragmentManager)
                    }
                })
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Stops playback when the screen leaves the foreground; the player itself is released only
        // in onDestroy.
        mp.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseMedia()
    }

}
