/*
 * Drives a driver's workbench screen: a list of nearby orders to grab, with a header that pages
 * through the driver's orders in progress, plus today's earnings, order count, online time,
 * location and socket link state. Data comes from the activity-scoped DriveViewModel through
 * observers set up in initUI, and user actions (grab, refresh) call back into the same view model,
 * whose results flow back through those observers. Socket messages and connection changes arrive
 * through the listener interfaces, registered in initUI and removed in onDestroy. A socket message
 * asks the server again for unfinished orders, and that reply can start trip recording and update
 * TrackManager.
 */
package com.lornetix.ui.fragment

import android.Manifest
import android.graphics.Color
import android.media.MediaPlayer
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.PagerSnapHelper
import com.amap.api.location.AMapLocation
import com.lornetix.R
import com.lornetix.databinding.FragmentWorkbenchBinding
import com.lornetix.databinding.HeaderOrderMainBinding
import com.lornetix.manager.MediaPlayerManager
import com.lornetix.manager.TrackManager
import com.lornetix.model.OrderInfo
import com.lornetix.service.RecordService
import com.lornetix.ui.activity.HitchActivity
import com.lornetix.ui.activity.OrderActivity
import com.lornetix.ui.activity.TripActivity
import com.lornetix.ui.activity.VoiceTripActivity
import com.lornetix.ui.activity.WalletActivity
import com.lornetix.ui.adapter.AcceptableOrderListAdapter
import com.lornetix.ui.adapter.ProcessingOrdersAdapter
import com.lornetix.viewmodel.DriveViewModel
import com.quabenix.common.SpeechSynthesizer
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.observe
import com.quabenix.common.formatMoneyString
import com.quabenix.common.toast
import com.quabenix.map.LocationManager
import com.quabenix.socket.Message
import com.quabenix.socket.netty.ConnectionManager
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.OrderMessageListener
import com.quabenix.socket.netty.SocketClient
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startService
import org.jetbrains.anko.sdk27.coroutines.onClick
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest
import com.yanzhenjie.permission.AndPermission

class WorkbenchFragment : BaseFragment<FragmentWorkbenchBinding>() , MediaPlayerManager,
    OrderMessageListener, ConnectionManager.ConnectionListener {

    /**
     * Player that backs the MediaPlayerManager calls playMedia and releaseMedia; it is created on
     * first use, and onDestroy calls releaseMedia.
     */
    override val mp: MediaPlayer by lazy { MediaPlayer() }
    /**
     * Set only by the location observer in initUI and read only for the location label.
     */
    private var currentLocation: AMapLocation? = null
    /**
     * Scoped to the host activity, so any other fragment of that activity sees the same order and
     * work data.
     */
    internal val viewModel: DriveViewModel by activityViewModels()

    private val acceptableOrderListAdapter: AcceptableOrderListAdapter by lazy {
        // Lazy init also wires the header and the clicks on first access; initUI attaches the
        // adapter to each new rvOrders. headerBinding requires binding, so this is only valid once
        // the view exists.
        AcceptableOrderListAdapter(null).apply {
            binding.rvOrders.adapter = this

            setEmptyView(R.layout.view_no_order)
            setHeaderView(headerBinding.root)
            headerWithEmptyEnable = true

            headerBinding.btnRefresh.onClick {
                viewModel.queryAroundOrder()
            }
            addChildClickViewIds(R.id.btn_grab)
            addChildClickViewIds(R.id.btn_voice_grab)
            addChildClickViewIds(R.id.btn_voice_play)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.btn_grab -> {
                        // Grabs only when the position still falls inside the list; otherwise the
                        // click is dropped.
                        if (position < data.size) {
                            grabOrder(data[position].id)
                        } else {
                            return@setOnItemChildClickListener
                        }
                    }
                    R.id.btn_voice_grab -> {
                        if (position < data.size) {
                            grabOrder(data[position].id)
                        } else {
                            return@setOnItemChildClickListener
                        }
                    }

                    R.id.btn_voice_play -> {
                        data[position].voiceUrl?.let {
                            playMedia(it) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Built the first time initUI's unfinished-orders observer fires; it lives in the header's
     * horizontal list, not in the main list.
     */
    private val processingOrderListAdapter: ProcessingOrdersAdapter by lazy {
        ProcessingOrdersAdapter().apply {
            headerBinding.rvProcessingOrders.adapter = this

            // Snaps the header list to one order at a time after each fling, like a pager.
            PagerSnapHelper().attachToRecyclerView(headerBinding.rvProcessingOrders)
            setDiffCallback(object : DiffUtil.ItemCallback<OrderInfo>() {
                override fun areItemsTheSame(
                    oldItem: OrderInfo,
                    newItem: OrderInfo
                ): Boolean {
                    // An order counts as the same item only while both id and status match, so a
                    // status change is handled as a removal plus an insertion. Once two items
                    // match, their contents are treated as equal.
                    return oldItem.id == newItem.id && oldItem.status == newItem.status
                }

                override fun areContentsTheSame(
                    oldItem: OrderInfo,
                    newItem: OrderInfo
                ): Boolean {
                    return true
                }

            })

            addChildClickViewIds(R.id.btn_view)
            addChildClickViewIds(R.id.btn_voice_grab)
            addChildClickViewIds(R.id.btn_voice_play)
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.btn_view -> {
                        if (position < data.size) {
                            // Order type 6 opens HitchActivity with the order's places and status
                            // as extras; every other type opens TripActivity with just the id.
                            if(data[position].orderType !=null && data[position].orderType == 6) {
                                requireActivity().startActivity<HitchActivity>(
                                    "orderId" to data[position].id,
                                    "startName" to data[position].startLocation,
                                    "endName" to data[position].endLocation,
                                    "status" to data[position].status
                                )
                            } else {
                                TripActivity.open(requireContext(), data[position].id)
                            }

                        } else {
                            return@setOnItemChildClickListener
                        }
                    }

                    R.id.btn_voice_grab -> {
                        val order = getItem(position)
                        // Passes the order's contact and voice data as extras, so
                        // VoiceTripActivity can show them without a new lookup.
                        requireActivity().startActivity<VoiceTripActivity>(
                            "order_id" to order.id,
                            "service_call" to order.serviceCall,
                            "order_nickname" to order.userInfo?.nickName,
                            "order_phone" to order.userPhone,
                            "voice_url" to order.voiceUrl
                        )
                    }

                    R.id.btn_voice_play -> {
                        data[position].voiceUrl?.let {
                            playMedia(it) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflated once, using rvOrders as the parent only for layout params (not attached). Both
     * adapters use this one header, so it needs binding and must not be touched before the view
     * exists.
     */
    internal val headerBinding: HeaderOrderMainBinding by lazy {
        HeaderOrderMainBinding.inflate(
            layoutInflater,
            binding.rvOrders,
            false
        )
    }

    override fun initUI() {
        ConnectionManager.getInstance().addListener(this)
        MessageManager.getInstance().addOrderListener(this)
        // Each reply of unfinished orders refreshes the header list and decides recording and
        // tracking.
        observe(viewModel.unfinishedOrdersData!!) {
                order ->
            processingOrderListAdapter.setDiffNewData(order)
            // status 30: an order that needs the trip recording
            if(order.isNotNullAndEmpty() && order!!.any { it.status == 30 }){
                // Asks for RECORD_AUDIO and starts RecordService once it is granted. This runs on
                // every reply that still holds a status-30 order.
                startRecord().launch()
                // Tracking follows the first matching order: for statuses [20, 30, 30] the id of
                // the second order is used, and with no status-30 order the id is set to -1.
                TrackManager.updateOrder(order.first { it.status == 30 }.id)
            }else{
                TrackManager.updateOrder(-1)
            }
        }
        binding.rvOrders.adapter = acceptableOrderListAdapter
        // Pull-to-refresh reloads both the work summary and the nearby orders; the spinner is
        // cleared only when todayWorkData next emits.
        val refreshListener = {
            viewModel.getTodayWorkInfo()
            viewModel.queryAroundOrder()
        }
        headerBinding.tvTitle.text = "附近订单"
        binding.refreshLayout.setOnRefreshListener(refreshListener)

        observe(LocationManager.getInstance().locationData) {
            this.currentLocation = it
            // Falls back from description to address to the fixed text, which also covers a null
            // location.
            binding.tvLocation.text = currentLocation?.description ?: currentLocation?.address ?: "未知位置"
        }

        observe(viewModel.todayWorkData) { data ->
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }

            data?.fee?.let {
                binding.tvStatement.text = it.formatMoneyString()
            }

            data?.orderCount?.let {
                binding.tvCount.text = it
            }

            // Integer division of onlineTime by 60, with 0 for missing data: 125 shows as 2, 59 as
            // 0.
            binding.tvDuration.text = ((data?.onlineTime ?: 0L) / 60).toString()
        }

        // Replaces the whole nearby list with the new response.
        observe(viewModel.aroundOrderData) { response->
            acceptableOrderListAdapter.setList(response)
        }

        observe(viewModel.workStateData) {
            // A work state of 0 triggers a fresh query for unfinished orders; other values are
            // ignored.
            if (it == 0) {
                checkUnfinishedOrder()
            }
        }

        binding.btnFlow.onClick {
            requireActivity().startActivity<WalletActivity>()
        }

        binding.btnCount.onClick {
            requireActivity().startActivity<OrderActivity>()
        }

        binding.btnDuration.onClick {
        }

        // Initial load, the same two calls as a pull-to-refresh.
        viewModel.getTodayWorkInfo()
        viewModel.queryAroundOrder()
    }
    /**
     * Builds a fresh requester on each call; launch() runs the trailing block only once audio
     * recording is granted.
     */
    private fun startRecord(): PermissionsRequester {
        return constructPermissionsRequest(
            Manifest.permission.RECORD_AUDIO,
            // setup rationale handler
            onShowRationale = ::onRecordRationale,
            // handle permission denials
            onPermissionDenied = ::onRecordDenied,
            // handle "never ask again"
            onNeverAskAgain = ::onRecordNeverAsk
        ) {
            requireActivity().startService<RecordService>()
        }
    }

    private fun onRecordRationale(request: PermissionRequest) {
        // The request goes on only when the positive button is pressed; dismissing the dialog
        // leaves it pending.
        requireActivity().alert {
            setTitle("温馨提示")
            setMessage("为保证司乘利益,行程过程中将全程录音,请授权设备录音功能")
            positiveButton(android.R.string.yes) {
                // button is clicked
                request.proceed()
            }
        }.show()
    }
    private fun onRecordDenied() {
        toast("未授权录音功能,无法开启行程")
    }
    private fun onRecordNeverAsk() {
        requireActivity().alert {
            setTitle("温馨提示")
            setMessage("为保证司乘利益,行程过程中将全程录音,请授权设备录音功能")
            positiveButton("前往授权") {
                // Opens the app's permission settings page with request code 0, since the system
                // will no longer show the prompt.
                AndPermission.with(this@WorkbenchFragment).runtime().setting().start(0)
            }
        }.show()
    }
    /**
     * 查询是否有未处理中的订单
     */
    private fun checkUnfinishedOrder() {
        viewModel.unfinishedOrdersData!!.getUnfinishedOrders()
    }

    /**
     * 向服务端查询抢单 如果成功则播放语音并查询当前未处理订单
     */
    internal fun grabOrder(orderId: Int) {
        // Observes a new LiveData for each grab.
        observe(viewModel.grabOrder(orderId)) { response ->
            if (response == null || response.code != 0) {
                // A failed grab shows the server message if there is one; a null response shows
                // nothing.
                response?.msg?.let { toast(it) }
            } else {
                playMedia(R.raw.voice_grab_success)

                // A successful grab refreshes the processing list and drops the order from the
                // nearby list at once, without waiting for the next nearby-orders response.
                checkUnfinishedOrder()
                acceptableOrderListAdapter.removeOrder(orderId)
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        releaseMedia()
        // Removes the two listeners added in initUI, so socket callbacks stop reaching a destroyed
        // fragment.
        MessageManager.getInstance().removeOrderListener(this)
        ConnectionManager.getInstance().removeListener(this)
    }

    override fun onMessageReceived(msg: Message?) {
        // Events 1, 2 and 6 each trigger a fresh unfinished-order query, and 6 also speaks a fixed
        // phrase; a null message or any other event is ignored.
        when(msg?.event){
            2 ->{
                checkUnfinishedOrder()
            }
            1 ->{
                checkUnfinishedOrder()
            }
            6 ->{
                checkUnfinishedOrder()
                SpeechSynthesizer.getInstance(requireContext()).speak("扫码下单成功")
            }
        }
    }

    override fun onConnectionStatusChange(status: Int) {
        // Each known status code sets both the label and the icon tint; codes other than 0 to 3
        // leave the view as it is.
        when(status){
            3 -> {
                binding.tvState.text = "连接中"
                binding.ivLinkState.setColorFilter(Color.parseColor("#C5C5C5"))
            }
            0 -> {
                binding.tvState.text = "连接断开"
                binding.ivLinkState.setColorFilter(Color.parseColor("#E94426"))
            }
            2 -> {
                binding.tvState.text = "未连接"
                binding.ivLinkState.setColorFilter(Color.parseColor("#C5C5C5"))
            }
            1 -> {
                binding.tvState.text = "连接成功"
                binding.ivLinkState.setColorFilter(Color.parseColor("#57D9BF"))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Deferred with post, then reset from the client's current flag, since connection events
        // may have fired while the fragment was not resumed. The flag maps only to connected or
        // not connected, never to the connecting or disconnected states.
        binding.tvState.post {
            if (SocketClient.getInstance().connectStatus) {
                binding.tvState.text = "连接成功"
                binding.ivLinkState.setColorFilter(Color.parseColor("#57D9BF"))
            } else {
                binding.tvState.text = "未连接"
                binding.ivLinkState.setColorFilter(Color.parseColor("#C5C5C5"))
            }
        }
    }
}
