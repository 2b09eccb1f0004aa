/*
 * Shows one order on a navigation map with an order panel, and moves the order through its numeric
 * statuses. updateOrder(id) queries the order, drops repeats and hands each new result to
 * updateOrder(orderInfo), whose status branch builds the panel, wires the navigation button, draws
 * a route and, for the statuses that call queryTrack, shows distance, time and fee. Button
 * handlers disable the event button, call the view model, re-enable the button, and on success
 * write a new status into currentOrder and render again. currentOrder, currentOrderId and
 * currentOrderState are shared by all paths, and a one-minute timer refreshes trip info while it
 * runs.
 */
package com.lornetix.ui.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lornetix.R
import com.lornetix.databinding.ActivityTripBinding
import com.lornetix.manager.MediaPlayerManager
import com.lornetix.manager.TrackManager
import com.lornetix.model.OrderInfo
import com.lornetix.ui.dialog.EvaluateCompleteDialog
import com.lornetix.ui.dialog.PaymentDialog
import com.lornetix.ui.widget.StateButton
import com.lornetix.util.Caches
import com.lornetix.util.StatusBarUtils
import com.lornetix.util.observeOnly
import com.lornetix.viewmodel.TravelViewModel
import com.quabenix.common.SpeechSynthesizer
import com.quabenix.common.isAppInstalled
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.toast
import com.quabenix.map.NaviManager
import com.quabenix.map.toLatLng
import com.quabenix.socket.Message
import java.util.Timer
import kotlin.concurrent.timer
import org.jetbrains.anko.alert
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.dip
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.sdk27.coroutines.onClick
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.constructPermissionsRequest

/**
 * 订单流转视图
 */
class TripActivity : BaseVBActivity<TravelViewModel, ActivityTripBinding>(), MediaPlayerManager {

    /**
     * 当前行程
     */
    private var currentOrder: OrderInfo? = null

    /**
     *  当前行程状态
     */
    private var currentOrderState: Int? = null

    /**
     * 当前行程ID
     */
    private var currentOrderId = -1

    /**
     * 当前位置
     */
    private var currLocation: AMapLocation? = null

    /**
     * Created on first access; the MediaPlayerManager interface uses it, and onDestroy releases it
     * through releaseMedia.
     */
    override val mp: MediaPlayer by lazy {
        MediaPlayer()
    }

    /**
     * Non-null only while the per-minute refresh runs; startLooper checks it so only one timer
     * exists, and stopLooper clears it.
     */
    private var driveInfoTimer: Timer? = null

    /** The pay_result observer of the last status-49 render. */
    private var payResultObserver: Observer<Int>? = null

    /**
     * 接送模式是否是自动抵达
     */
    private var isAutoArrived = false
    /**
     * 导航管理器
     */
    private lateinit var naviManager: NaviManager

    /**
     * naviManager must be set up first, because the later height listener and every render call
     * it.
     */
    override fun init() {
        initNavigation()
        binding.naviView.run {
            // The map's expandable info view and the back button are pushed down by the status bar
            // height plus 8dp so they are not drawn under the status bar.
            findViewById<View>(com.amap.api.navi.R.id.navi_sdk_info_expand_port).apply {
                val lp = layoutParams as RelativeLayout.LayoutParams
                lp.topMargin = StatusBarUtils.getStatusBarHeight(this@TripActivity) + dip(8)
                layoutParams = lp
            }
        }

        binding.btnBack.apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = StatusBarUtils.getStatusBarHeight(this@TripActivity) + dip(8)
            layoutParams = lp
            onClick { onBackPressed() }
        }

        // Keeps the map's usable area above the bottom panel: the bottom padding follows the
        // panel, e.g. a 300px panel at 40dp = 120px gives 420px, while the other sides stay fixed.
        binding.orderView.setOnViewHeightChangedListener { height ->
            naviManager.updatePadding(
                dip(40),
                dip(96),
                dip(40),
                height + dip(40)
            )
        }

        // With no extra, the id stays -1 and that id is still queried.
        currentOrderId = intent.getIntExtra("curr_order_id", -1)
        updateOrder(currentOrderId)

        binding.orderView.run {
            setOnServiceButtonClick {
                ServiceDialog.newInstance(currentOrderId).show(supportFragmentManager, null)
            }

        }
        // A different id passes the repeat filter in updateOrder(id), so selecting another order
        // switches the screen to it.
        LiveEventBus.get("selectedUserOrderId", Int::class.javaObjectType).observe(this) {
            updateOrder(it)
        }
        // The message content is ignored; any order-change push only refetches the current order,
        // and an unchanged status is dropped.
        LiveEventBus.get("event_order_change", Message.Msg::class.java).observe(this) {
            updateOrder(currentOrderId)
        }

    }

    /**
     * arrivedStartData reports the result of arrivedStart, sent by onArriveStart after it disables
     * the event button, so the button is re-enabled here.
     */
    override fun observeData() {

        viewModel.arrivedStartData.observe(this) {
            binding.orderView.updateEventButtonState(true)
            currentOrder!!.run {
                // The status is set locally to 11 and rendered without a refetch, and
                // currentOrderState keeps its old value, so a later query returning 11 still
                // passes the repeat filter.
                status = 11
                arrivePTime = it.arrivePTime
                updateOrder(
                    currentOrder!!
                )
            }
            binding.orderView.updateUserOrderStatus(
                currentOrder!!.id,
                11
            )

        }
    }

    /**
     * 初始化导航
     */
    private fun initNavigation() {
        // NaviManager gets the saved state and lifecycle so the map view can follow the activity's
        // lifecycle.
        naviManager = NaviManager(this, savedInstanceState, lifecycle)
        naviManager.init(binding.naviView)
        // Built-in navigation hides the info view in openNavigation; leaving navigation shows it
        // again here.
        naviManager.setOnExitNavigationListener {
            binding.orderView.showInfoView(true)
        }
    }

    private fun updateOrder(id: Int) {
        observeOnly(viewModel.queryOrderDetail(id), owner = this) {
            // A refetch that returns the same status for the same order is dropped, so the pushed
            // order-change event and repeated queries do not rebuild the panel or recalculate the
            // route; a changed status or a different order id always passes through. A query that
            // yields no order leaves the loaded order and its panel as they were.
            if (it == null || (it.status == currentOrderState && currentOrderId == id)) {
                return@observeOnly
            }
            currentOrderState = it.status
            currentOrderId = id
            // The panel's sub-order status is updated before the full render so both reflect the
            // fetched status.
            binding.orderView.updateUserOrderStatus(
                currentOrderId,
                currentOrderState!!
            )
            currentOrder = it
            updateOrder(it)
            // Start and end markers are placed even if one point is null; toLatLng is only called
            // on non-null points.
            naviManager.addStartAndEndMarker(
                it.startPoint?.toLatLng(),
                it.endPoint?.toLatLng()
            )

        }

    }

    /**
     * Each branch fully sets up the panel, the navigation button target and the route for one
     * status; numbers with no branch fall to else and leave the screen unchanged. Branches that
     * use startPoint, endPoint or endTime with !! assume the server sends them for those statuses.
     */
    private fun updateOrder(orderInfo: OrderInfo) {

        Log.e(
            "TAG",
            "updateOrder: ${orderInfo.status}"
        )
        when (orderInfo.status) {
            // 行程中，前往终点
            30 -> {
                // Only order type 3 runs the per-minute refresh during this status, and only types
                // other than 3 get a route calculated to the end point below.
                if (orderInfo.orderType == 3) {
                    startLooper()
                }
                val navi = binding.orderView.findViewById<Button>(R.id.btn_navigation)

                navi.text = "导航到终点"
                // Type 5 differs only in the button label; both callbacks end the trip.
                if (orderInfo.orderType != 5) {
                    binding.orderView.showGoEndGroup(orderInfo, "结束行程", {
                        onEndTravel()
                    }, {
                        onEndTravel()
                    })
                } else {
                    binding.orderView.showGoEndGroup(orderInfo, "结束订单", {
                        onEndTravel()
                    }, {
                        onEndTravel()
                    })
                }

                // Tells TrackManager which order is active; the cancel branch passes -1.
                TrackManager.updateOrder(orderInfo.id)
                binding.orderView.setOnNaviButtonClickListener {
                    // Type 2 always opens an external map app; other types follow the navigation
                    // mode chosen in Caches.navMode.
                    if (orderInfo.orderType != 2) {
                        openNavigation(orderInfo.endPoint!!.toLatLng())
                    } else {
                        openOtherNavigation(orderInfo.endPoint!!.toLatLng())
                    }
                }

                if (orderInfo.orderType != 3) {
                    naviManager.calculateDriveRoute(end = orderInfo.endPoint!!.toLatLng())
                }
            }
            // 已到达起点，等待开始行程
            11 -> {
                stopLooper()
                val navi = binding.orderView.findViewById<Button>(R.id.btn_navigation)

                navi.text = "导航到起点"
                binding.orderView.showWaitTravelGroup(orderInfo, "开始行程") {
                    // Starting is refused while any sub-order is still at status 12 or 10; a null
                    // or empty list allows it.
                    if (orderInfo.orders.isNotNullAndEmpty() && orderInfo.orders!!.any {
                            it.orderStatus == 12 || it.orderStatus == 10
                        }) {
                        toast("请接齐所有乘客")
                    } else {
                        // onStartTravel only builds the permission request; launch() asks for
                        // recording permission and runs the start call once it is granted.
                        onStartTravel().launch()

                    }
                }

                binding.orderView.setOnNaviButtonClickListener {
                    if (orderInfo.orderType != 2) {
                        openNavigation(orderInfo.startPoint!!.toLatLng())
                    } else {
                        openOtherNavigation(orderInfo.startPoint!!.toLatLng())
                    }
                }
                naviManager.calculateDriveRoute(end = orderInfo.startPoint!!.toLatLng())

            }
            // 前往起点中
            12 -> {
                stopLooper()
                val navi = binding.orderView.findViewById<Button>(R.id.btn_navigation)
                navi.text = "导航到起点"
                binding.orderView.showGoStartGroup(orderInfo, "到达起点") {
                    onArriveStart()
                }
                binding.orderView.setOnNaviButtonClickListener {
                    if (orderInfo.orderType != 2) {
                        openNavigation(orderInfo.startPoint!!.toLatLng())
                    } else {
                        openOtherNavigation(orderInfo.startPoint!!.toLatLng())
                    }
                }

                naviManager.calculateDriveRoute(end = orderInfo.startPoint!!.toLatLng())
            }

            71, 80 -> {
                stopLooper()
                // This refetch renders again only if the server now reports another status; when
                // it still reports this one, the repeat filter stops it.
                updateOrder(currentOrderId)
                binding.orderView.showFinishGroup(orderInfo, "查看评价") {
                    EvaluateCompleteDialog.newInstance(orderInfo.id, orderInfo) {
                    }.show(supportFragmentManager)
                }
                // 完成界面需要联系乘客
                binding.orderView.findViewById<TextView>(R.id.tv_price_right).visibility = View.GONE

                binding.orderView.findViewById<TextView>(R.id.tv_price_detail).visibility =
                    View.GONE
                binding.orderView.findViewById<ImageButton>(R.id.btn_msg).visibility = View.VISIBLE
                binding.orderView.findViewById<ImageButton>(R.id.btn_phone).visibility =
                    View.VISIBLE
                // The fee shown is totalFee scaled by rate percent with integer division, e.g.
                // 2355 at rate 85 gives 200175 / 100 = 2001; a null rate counts as 100.
                queryTrack(
                    currentOrderId, orderInfo.startTime, orderInfo.endTime!!,
                    (orderInfo.totalFee * (orderInfo.rate ?: 100)) / 100
                )
            }


            60, 70 -> {
                stopLooper()
                binding.orderView.showCommentGroup(orderInfo, "评价乘客") {
                    // One button press sends the SCORE_GOOD score with an empty comment.
                    viewModel.evaluatePassenger(orderInfo.id, SCORE_GOOD, "")
                }
                queryTrack(
                    currentOrderId, orderInfo.startTime, orderInfo.endTime!!,
                    (orderInfo.totalFee * (orderInfo.rate ?: 100)) / 100
                )
            }

            40 -> {
                stopLooper()
                // onlinePay and offlinePay are passed as references, so their six parameters must
                // match what the enter-price panel supplies.
                binding.orderView.showEnterPriceGroup(orderInfo, "线上支付", ::onlinePay, ::offlinePay)
                if (orderInfo.orderType != 2) {
                    SpeechSynthesizer.getInstance(this).speak("请确认本次车费")

                } else {
                    SpeechSynthesizer.getInstance(this).speak("请确认本次配送费用")

                }
                queryTrack(
                    currentOrderId, orderInfo.startTime, orderInfo.endTime!!,
                    (orderInfo.totalFee * (orderInfo.rate ?: 100)) / 100
                )
            }

            50 -> {
                // This status is often first rendered from a locally set status in onlinePay; the
                // refetch then sees a status that differs from currentOrderState, renders once
                // more with the server's value and updates currentOrderState, and the refetch made
                // by that render stops at the repeat filter.
                updateOrder(orderInfo.id)
                stopLooper()
                binding.orderView.showOnlinePayGroup(orderInfo, "等待乘客付款")
                // The event button is switched off for this status; the two flags go to
                // StateButton.updateState.
                binding.orderView.findViewById<StateButton>(R.id.btn_event).updateState(false,
                    false)
                // The same set of service, divider and fee-breakdown views is hidden in the status
                // 49 branch.
                binding.orderView.run {
                    findViewById<FloatingActionButton>(R.id.btn_service).visibility =
                        View.GONE
                    findViewById<View>(R.id.divider_2).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_info).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_1).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_drive_time).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_2).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_base_price).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_3).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_time_fee).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_4).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_mileage_fee).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_7).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_far_fee).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_8).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_wait_fee).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_surcharge).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_hint4).visibility =
                        View.GONE
                    findViewById<View>(R.id.divider_3).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_6).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_final_fee).visibility = View.GONE

                }
                queryTrack(
                    currentOrderId, orderInfo.startTime, orderInfo.endTime!!,
                    (orderInfo.totalFee * (orderInfo.rate ?: 100)) / 100
                )

            }
            49 -> {
                stopLooper()

                // Like status 50, a render from a locally set status is confirmed by this refetch,
                // and the repeat filter stops it once the state matches.
                updateOrder(orderInfo.id)
                // Captured by both lambdas below, so the observer can close the dialog that the
                // button opened.
                var dialog: PaymentDialog? = null
                // The observer registered each time status 49 is rendered replaces the one of the
                // previous render and is tied to this activity's lifecycle; a pay_result of 0
                // marks the order paid offline and closes the payment dialog if it is open.
                payResultObserver?.let { LiveEventBus.get("pay_result", Int::class.javaObjectType).removeObserver(it) }
                payResultObserver = Observer<Int> {
                    if (it == 0) {
                        /// 离线支付成功
                        orderInfo.status = 60
                        updateOrder(orderInfo.id)
                        dialog?.dismiss()
                        dialog = null
                    }
                }.also { LiveEventBus.get("pay_result", Int::class.javaObjectType).observe(this, it) }

                // Each press creates and shows a new payment dialog with the order's payFee,
                // replacing the reference the observer will dismiss.
                binding.orderView.showOfflinePayGroup(orderInfo, "代付此订单") {
                    dialog = PaymentDialog.newInstance(orderInfo.id, orderInfo.payFee)
                    dialog!!.show(supportFragmentManager, null)
                }
                binding.orderView.run {
                    findViewById<FloatingActionButton>(R.id.btn_service).visibility =
                        View.GONE
                    findViewById<View>(R.id.divider_2).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_info).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_1).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_drive_time).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_2).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_base_price).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_3).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_time_fee).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_4).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_mileage_fee).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_7).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_far_fee).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_8).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_wait_fee).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_surcharge).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_hint4).visibility =
                        View.GONE
                    findViewById<View>(R.id.divider_3).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_6).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_final_fee).visibility = View.GONE

                }

                queryTrack(
                    currentOrderId, orderInfo.startTime, orderInfo.endTime!!,
                    (orderInfo.totalFee * (orderInfo.rate ?: 100)) / 100
                )
            }

            // 待出发
            10 -> {

                stopLooper()
                val navi = binding.orderView.findViewById<Button>(R.id.btn_navigation)

                navi.text = "导航到起点"
                binding.orderView.showWaitDepartureGroup(orderInfo, "前往起点") {
                    // Leaving is refused only while some sub-order is at status 12.
                    if (orderInfo.orders.isNotNullAndEmpty() && orderInfo.orders!!.any {
                            it.orderStatus == 12
                        }) {
                        toast("正在接其他乘客")
                    } else {
                        onGoStart()
                    }
                }
                binding.orderView.setOnNaviButtonClickListener {
                    if (orderInfo.orderType != 2) {
                        openNavigation(orderInfo.startPoint!!.toLatLng())
                    } else {
                        openOtherNavigation(orderInfo.startPoint!!.toLatLng())
                    }
                }

                naviManager.calculateDriveRoute(end = orderInfo.startPoint!!.toLatLng())

            }

            -5, -3, -2, -1 -> {
                stopLooper()

                binding.orderView.showCancelGroup(orderInfo)
                // Clears the order TrackManager follows, so no active order is set after a cancel.
                TrackManager.updateOrder(-1)
                // A route between start and end is drawn only when both points exist.
                if (orderInfo.startPoint != null && orderInfo.endPoint != null) {
                    naviManager.calculateDriveRoute(
                        orderInfo.startPoint!!.toLatLng(),
                        orderInfo.endPoint!!.toLatLng()
                    )
                }
            }


            else -> {

            }
        }
    }

    private fun openNavigation(point: LatLng) {
        // Caches.navMode is compared with string resources, so the stored value must match those
        // strings exactly.
        when (Caches.navMode) {
            getString(R.string.amap) -> {
                if (isAppInstalled("com.autonavi.minimap")) {
                    // Asks the installed app for a driving route from the current location to the
                    // point, with packageName as the source.
                    val uriString = "amapuri://route/plan/?dlat=${point.latitude}" +
                            "&dlon=${point.longitude}" +
                            "&sname=我的位置" +
                            "&dname=终点" +
                            "&dev=1&t=0&src=${packageName}"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString)).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        setPackage("com.autonavi.minimap")
                    }
                    startActivity(intent)
                } else {
                    toast("高德地图未安装,已切换至内置地图")
                    // A missing app permanently changes the saved mode, and the recursive call
                    // then takes the built-in branch as long as that string matches neither app
                    // entry.
                    Caches.navMode = getString(R.string.built_in_map)
                    openNavigation(point)
                }
            }
            getString(R.string.baidu_map) -> {
                if (isAppInstalled("com.baidu.BaiduMap")) {
                    val uriString =
                        "baidumap://map/direction?origin=我的位置&destination=name:终点|latlng:${point.latitude},${point.longitude}&coord_type=gcj02&mode=driving&src=${packageName}"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString)).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                    }
                    startActivity(intent)
                } else {
                    toast("百度地图未安装,已切换至内置地图")
                    Caches.navMode = getString(R.string.built_in_map)
                    openNavigation(point)
                }

            }
            else -> {
                // Built-in navigation hides the info panel; the exit listener from initNavigation
                // shows it again.
                binding.orderView.showInfoView(false)

                naviManager.switchNaviMode(true)
            }
        }

    }

    /**
     * Tries the two external apps in a fixed order, opening the first one installed; with neither
     * installed it only shows a toast and does not fall back to the built-in map.
     */
    private fun openOtherNavigation(point: LatLng) {
        /// 配送模式
        if (isAppInstalled("com.autonavi.minimap")) {
            val uriString = "amapuri://route/plan/?dlat=${point.latitude}" +
                    "&dlon=${point.longitude}" +
                    "&sname=我的位置" +
                    "&dname=终点" +
                    "&dev=1&t=0&src=${packageName}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString)).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                setPackage("com.autonavi.minimap")
            }
            startActivity(intent)
        } else if (isAppInstalled("com.baidu.BaiduMap")) {
            val uriString =
                "baidumap://map/direction?origin=我的位置&destination=name:终点|latlng:${point.latitude},${point.longitude}&coord_type=gcj02&mode=driving&src=${packageName}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString)).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
            }
            startActivity(intent)
        } else {
            toast("请安装高德或百度地图")
        }
    }

    /**
     * The fee parts come from the enter-price panel and are all sent to the server, but only
     * addFee is kept on the local order.
     */
    private fun offlinePay(
        addFee: Int,
        pickFee: Int,
        speedFee: Int,
        routeFee: Int,
        stopFee: Int,
        season: String
    ) {

        // The button stays disabled until the server replies, which blocks repeat submissions;
        // every reply path re-enables it.
        binding.orderView.updateEventButtonState(false)
        viewModel.initiateOfflineCollection(
            currentOrder!!.id,
            addFee,
            pickFee,
            speedFee,
            routeFee,
            stopFee,
            season
        )
            .observe(this) {
                binding.orderView.updateEventButtonState(true)
                // A null result is treated as a network failure and a non-zero code as a server
                // refusal; both leave the status unchanged.
                if (it == null) {
                    toast("网络错误")
                    return@observe
                }
                if (it.code != 0) {
                    it.msg?.let { msg ->
                        toast(msg)
                    }
                    return@observe
                }

                SpeechSynthesizer.getInstance(this).speak("已发起线下收款")
                // On success the order moves locally to status 49 and is rendered, which starts
                // the refetch and the pay_result observer in that branch.
                currentOrder!!.status = 49
                currentOrder!!.addFee = addFee
                updateOrder(currentOrder!!)
            }
    }

    private fun onlinePay(
        addFee: Int,
        pickFee: Int,
        speedFee: Int,
        routeFee: Int,
        stopFee: Int,
        season: String
    ) {
        binding.orderView.updateEventButtonState(false)
        viewModel.initiateOnlineCollection(
            currentOrder!!.id,
            addFee,
            pickFee,
            speedFee,
            routeFee,
            stopFee,
            season
        ).observe(this) {
            binding.orderView.updateEventButtonState(true)
            if (it == null) {
                toast("网络错误")
                return@observe
            }
            if (it.code != 0) {
                it.msg?.let { msg ->
                    toast(msg)
                }
                return@observe
            }

            SpeechSynthesizer.getInstance(this).speak("已发起线上收款")
            // Unlike the offline path, the sub-order status in the panel is also set to 50.
            currentOrder!!.status = 50
            currentOrder!!.addFee = addFee
            updateOrder(currentOrder!!)
            binding.orderView.updateUserOrderStatus(
                currentOrder!!.id,
                50
            )

        }

    }

    private fun onGoStart() {
        binding.orderView.updateEventButtonState(false)
        // observeOnly delivers the pick-up result to this handler, which follows the same null and
        // code checks as the other action handlers.
        observeOnly(viewModel.pickUpPassenger(currentOrder!!.id), owner = this) {
            binding.orderView.updateEventButtonState(true)
            if (it == null) {
                toast("网络错误")
                return@observeOnly
            }
            if (it.code != 0) {
                it.msg?.let { msg ->
                    toast(msg)
                }
                return@observeOnly
            }

            if (currentOrder!!.orderType != 2) {
                SpeechSynthesizer.getInstance(this).speak("正在前往起点，请注意行车安全")

            } else {
                SpeechSynthesizer.getInstance(this).speak("正在前往发货地点，请注意行车安全")

            }
            // The new status is applied locally before the panel's sub-order status, so the render
            // and the list agree without waiting for a refetch.
            currentOrder!!.status = 12
            updateOrder(currentOrder!!)
            binding.orderView.updateUserOrderStatus(
                currentOrderId,
                12
            )

        }
    }

    /**
     * Only sends the request; the success handling is in the arrivedStartData observer in
     * observeData.
     */
    private fun onArriveStart() {
        binding.orderView.updateEventButtonState(false)
        viewModel.arrivedStart(currentOrder!!.id)
    }


    /**
     * Each call builds a new requester, so both the start button and onActivityResult must call
     * launch() on the result.
     */
    private fun onStartTravel() = constructPermissionsRequest(
        android.Manifest.permission.RECORD_AUDIO,
        onShowRationale = ::onRecordRationale,
        onPermissionDenied = ::onRecordDenied,
        onNeverAskAgain = ::onRecordNeverAsk
    ) {

        Log.e("TAG", "onStartTravel: ${currentOrder!!.status}")
        binding.orderView.updateEventButtonState(false)
        observeOnly(viewModel.startTravel(currentOrder!!.id), owner = this) {
            binding.orderView.updateEventButtonState(true)
            if (it == null) {
                toast("网络错误")
                return@observeOnly
            }
            if (it.code != 0) {
                it.msg?.let { msg ->
                    toast(msg)
                }
                return@observeOnly
            }
            // The spoken prompt depends only on whether the order type is 2.
            if (currentOrder!!.orderType != 2) {
                SpeechSynthesizer.getInstance(this).speak("正在进行行程")
            } else {
                SpeechSynthesizer.getInstance(this).speak("正在前往收货地点，请注意行车安全")
            }

            // Setting status 30 locally and rendering it starts the route to the end point, and
            // the per-minute refresh for type 3.
            currentOrder!!.status = 30
            updateOrder(currentOrder!!)
            binding.orderView.updateUserOrderStatus(
                currentOrder!!.id,
                30
            )

        }
    }

    private fun onRecordRationale(request: PermissionRequest) {
        alert {
            message = "应用需要录音权限"
            // proceed continues the system permission request and cancel gives up on it.
            positiveButton("好的") { request.proceed() }
            negativeButton("取消") { request.cancel() }
        }.show()

    }

    private fun onRecordDenied() {
        toast("未授权录音功能,无法开启行程")
    }

    private fun onRecordNeverAsk() {
        alert {
            message = "请到<设置>内重新授权录音权限,否则无法开启行程"
            positiveButton("设置") {
                // 从设置页返回后在 onActivityResult 中重新申请
                startActivityForResult(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    ), 0
                )
            }
            negativeButton("取消") { }
        }.show()

    }

    private fun onEndTravel() {

        binding.orderView.updateEventButtonState(false)
        // The cached track distance is read first, and the end call is sent inside its callback so
        // the distance goes with it.
        TrackManager.queryCacheOrderTrace(currentOrderId) { _, distance ->
            observeOnly(viewModel.endTravel(currentOrderId, distance), owner = this) {
                binding.orderView.updateEventButtonState(true)
                if (it == null) {
                    toast("网络错误")
                    return@observeOnly
                }
                if (it.code != 0) {
                    it.msg?.let { msg ->
                        toast(msg)
                    }
                    return@observeOnly
                }
                // On success the order is refetched by id, so the server's new status, not a local
                // one, decides the next screen.
                updateOrder(currentOrderId)
            }
        }

    }

    /**
     * Distance is shown in km and duration in whole minutes, e.g. 12345 m and 150000 ms show as
     * 12.345 and 2. The stored track is drawn only when currentOrderState is in the listed set, so
     * the per-minute refresh during status 30 updates the numbers alone.
     */
    private fun queryTrack(
        orderId: Int,
        startTime: Long,
        endTime: Long,
        totalFee: Int
    ) {


        TrackManager.queryOrderTrace(
            orderId, startTime,
            endTime
        ) { points, distance ->
            binding.orderView.updateDriveInfo(
                distance / 1000.0,
                ((endTime - startTime) / 1000 / 60).toInt(),
                totalFee
            )
            if (currentOrderState in listOf(
                    40,
                    49,
                    50,
                    60,
                    70,
                    71,
                    80
                )
            ) {
                // The overlay uses the track's first and last points as its start and end markers.
                points?.let {
                    addTrackToMap(
                        points, points.first(), points.last()
                    )
                }
            }
        }
    }

    /**
     * Passes the track to NaviManager.addRouteOverlay, which takes both the points and the two end
     * markers.
     */
    private fun addTrackToMap(
        points: List<LatLng>?,
        startPoint: LatLng,
        endPoint: LatLng
    ) {

        naviManager.addRouteOverlay(points, startPoint, endPoint)

    }

    /**
     * Calling this while the timer runs does nothing, so each render of status 30 can call it
     * safely.
     */
    private fun startLooper() {
        if (driveInfoTimer == null) {
            // 每分钟刷新一次行程信息
            driveInfoTimer = timer(
                "DriveInfoLooper",
                false,
                0,
                60 * 1000
            ) {
                runOnUiThread {
                    currentOrder?.let {
                        queryTrack(currentOrderId, it.startTime, System.currentTimeMillis(), (it.totalFee * (it.rate ?: 100)) / 100)
                    }
                }
            }
        }
    }

    /**
     * Cancel stops future runs, and clearing the field lets startLooper create a new timer later.
     */
    private fun stopLooper() {
        driveInfoTimer?.let {
            it.cancel()
            driveInfoTimer = null
        }
    }


    companion object {

        /**
         * clearTop brings an existing instance forward and closes screens above it; newTask is
         * needed when the context is not an activity.
         */
        fun open(context: Context, id: Int, isNewTask: Boolean = false) {

            val intent = context.intentFor<TripActivity>("curr_order_id" to id).clearTop()
                .apply {
                    if (isNewTask) {
                        newTask()
                    }
                }
            context.startActivity(intent)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result for request code 0, the settings screen opened in onRecordNeverAsk, asks
            // for the permission again.
            0 -> onStartTravel().launch()
        }
    }

    override fun onDestroy() {
        // The timer is stopped before the activity goes away so no further queries are posted to
        // its views.
        stopLooper()
        super.onDestroy()
        releaseMedia()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        println("TravelActivity.onNewIntent => ${intent?.getIntExtra("curr_order_id", -1)}")
    }
}
