package com.lornetix.ui.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornetix.R
import com.lornetix.databinding.ViewOrderStateBinding
import com.lornetix.model.OrderInfo
import com.lornetix.ui.activity.BrowserActivity
import com.lornetix.ui.adapter.TravelUsersAdapter
import com.quabenix.common.Constants
import com.quabenix.common.formatMoneyString
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.stampToDate

/**
 * 行程页底部面板：乘客信息、费用明细和当前状态的操作按钮。
 * TripActivity picks one "group" per order status (show*Group); each group sets the event button's
 * text and action and which parts of the panel are shown.
 */
class OrderInfoContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewOrderStateBinding

    private var onViewHeightChanged: (Int) -> Unit = ViewHeightChangedListener

    private var usersAdapter: TravelUsersAdapter? = null

    /**
     * The trip fee of the last updateDriveInfo, in cents; the final fee adds the surcharge to it.
     */
    private var tripFee = 0

    /**
     * The surcharge of the last updatePriceInfo, in cents.
     */
    private var lastAddFee = 0

    init {
        orientation = VERTICAL
        if (background == null) setBackgroundColor(Color.WHITE)
        binding = ViewOrderStateBinding.inflate(LayoutInflater.from(context), this)
        binding.rvUsers.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.btnNavigation.setOnClickListener { NaviButtonEmptyAction() }
        binding.tvInfo.text = "费用明细"
        binding.tv1.text = "行驶时长"
        binding.tv2.text = "车费"
        binding.tv3.text = "时长费"
        binding.tv4.text = "行驶里程"
        binding.tv7.text = "远途费"
        binding.tv8.text = "等待费"
        binding.tv6.text = "合计"
        binding.tvPriceDetail.text = "费用明细"
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The map keeps its bottom padding above the panel, so every new height is reported.
        if (h != oldh) onViewHeightChanged(h)
    }

    fun setOnViewHeightChangedListener(listener: (Int) -> Unit) {
        onViewHeightChanged = listener
    }

    fun setOnServiceButtonClick(action: () -> Unit) {
        binding.btnService.setOnClickListener { action() }
    }

    fun setOnNaviButtonClickListener(action: () -> Unit) {
        binding.btnNavigation.setOnClickListener { action() }
    }

    fun updateEventButtonState(enabled: Boolean, loading: Boolean = true) {
        binding.btnEvent.updateState(enabled, loading)
    }

    /**
     * Updates the status shown under a passenger's avatar; isAll sets every passenger at once.
     */
    fun updateUserOrderStatus(orderId: Int, status: Int, isAll: Boolean = false) {
        usersAdapter?.let { adapter ->
            if (isAll || adapter.data.any { it.orderId == orderId }) {
                adapter.updateOrderState(orderId, status, isAll)
            }
        }
    }

    /**
     * Hidden while the built-in navigation is on screen.
     */
    fun showInfoView(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

    // 行程中，前往终点
    fun showGoEndGroup(orderInfo: OrderInfo, text: String, onEvent: () -> Unit, onRefresh: () -> Unit = GoEndEmptyAction) {
        showTravelInfo(orderInfo)
        showPriceViews(false)
        binding.tvHint.text = if (orderInfo.orderType != 2) "行程中，请安全驾驶" else "配送中，请安全驾驶"
        binding.tvRefresh.visibility = View.VISIBLE
        binding.tvRefresh.setOnClickListener(GoEndRefreshClickListener(onRefresh))
        setEventButton(text, GoEndClickListener(onEvent))
    }

    // 已到达起点，等待乘客上车
    fun showWaitTravelGroup(orderInfo: OrderInfo, text: String, onEvent: () -> Unit) {
        showTravelInfo(orderInfo)
        showPriceViews(false)
        binding.tvHint.text = "已到达上车点，请等待乘客上车"
        if (orderInfo.arrivePTime > 0) {
            val minutes = ((System.currentTimeMillis() - orderInfo.arrivePTime) / 60000).coerceAtLeast(0)
            binding.tvDuration.visibility = View.VISIBLE
            binding.tvDuration.text = "已等待${minutes}分钟"
        }
        setEventButton(text, WaitTravelClickListener(onEvent))
    }

    // 前往起点
    fun showGoStartGroup(orderInfo: OrderInfo, text: String, onEvent: () -> Unit) {
        showTravelInfo(orderInfo)
        showPriceViews(false)
        binding.tvHint.text = if (orderInfo.orderType != 2) "正在前往上车点" else "正在前往发货地点"
        setEventButton(text, GoStartClickListener(onEvent))
    }

    // 待出发
    fun showWaitDepartureGroup(orderInfo: OrderInfo, text: String, onEvent: () -> Unit) {
        showTravelInfo(orderInfo)
        showPriceViews(false)
        binding.tvHint.text = "用车时间 ${stampToDate(orderInfo.pretime)}"
        setEventButton(text, WaitDepartureClickListener(onEvent))
    }

    // 已完成，查看评价
    fun showFinishGroup(orderInfo: OrderInfo, text: String, onEvent: () -> Unit) {
        showTravelInfo(orderInfo)
        showPriceViews(true)
        updatePriceInfo(orderInfo)
        binding.tvHint.text = "订单已完成"
        showComment(orderInfo)
        setEventButton(text, FinishGroupClickListener(onEvent))
    }

    // 待评价乘客
    fun showCommentGroup(orderInfo: OrderInfo, text: String, onEvent: () -> Unit) {
        showTravelInfo(orderInfo)
        showPriceViews(true)
        updatePriceInfo(orderInfo)
        binding.tvHint.text = "乘客已支付，请评价乘客"
        setEventButton(text, CommentGroupClickListener(onEvent))
    }

    /**
     * 确认车费：the surcharge row opens SurchargeDialog; the event button collects online and
     * btn_offline collects offline, both with the fees set at the time of the tap.
     */
    fun showEnterPriceGroup(
        orderInfo: OrderInfo,
        text: String,
        onOnline: (addedPrice: Int, pickPrice: Int, speedPrice: Int, roadPrice: Int, otherPrice: Int, remark: String) -> Unit,
        onOffline: (addedPrice: Int, pickPrice: Int, speedPrice: Int, roadPrice: Int, otherPrice: Int, remark: String) -> Unit
    ) {
        showTravelInfo(orderInfo)
        showPriceViews(true)
        binding.tvHint.text = if (orderInfo.orderType != 2) "请确认本次车费" else "请确认本次配送费用"
        binding.tvHint4.visibility = View.VISIBLE
        binding.tvHint4.text = "点击设置附加费"
        val enterPrice = EnterPriceClickListener(this, orderInfo)
        binding.tvReason.setOnClickListener(enterPrice)
        binding.tvSurcharge.setOnClickListener(enterPrice)
        binding.tvHint4.setOnClickListener(enterPrice)
        binding.tvReason.text = if (orderInfo.surchargeReason.isEmpty()) "附加费" else "附加费(${orderInfo.surchargeReason})"
        binding.tvSurcharge.text = "${orderInfo.addFee.formatMoneyString()}元"
        updatePriceInfo(orderInfo)
        binding.btnOffline.visibility = View.VISIBLE
        binding.btnOffline.text = "线下收款"
        binding.btnOffline.setOnClickListener(OfflinePriceClickListener(onOffline, orderInfo))
        setEventButton(text, OnlinePriceClickListener(onOnline, orderInfo))
    }

    // 等待乘客线上支付
    fun showOnlinePayGroup(orderInfo: OrderInfo, text: String, onEvent: () -> Unit = {}) {
        showTravelInfo(orderInfo)
        showPriceViews(true)
        updatePriceInfo(orderInfo)
        binding.tvHint.text = "已发起线上收款，等待乘客付款"
        setEventButton(text, OnlinePayClickListener(onEvent))
    }

    // 线下收款中，可代付
    fun showOfflinePayGroup(orderInfo: OrderInfo, text: String, onEvent: () -> Unit) {
        showTravelInfo(orderInfo)
        showPriceViews(true)
        updatePriceInfo(orderInfo)
        binding.tvHint.text = "已发起线下收款，请向乘客收取车费"
        setEventButton(text, OfflinePayClickListener(onEvent))
    }

    // 已取消
    fun showCancelGroup(orderInfo: OrderInfo) {
        showTravelInfo(orderInfo)
        showPriceViews(false)
        binding.tvHint.text = "订单已取消"
        binding.btnNavigation.visibility = View.GONE
        binding.btnEvent.text = "订单已取消"
        binding.btnEvent.setOnClickListener(null)
        binding.btnEvent.updateState(false, false)
    }

    /**
     * 行驶信息：distance in km, time in minutes, fee in cents.
     */
    fun updateDriveInfo(km: Double, minutes: Int, fee: Int) {
        binding.tvDriveInfo.text = String.format("行驶%.1f公里，用时%d分钟", km, minutes)
        binding.tvDriveTime.text = "${minutes}分钟"
        binding.tvMileageFee.text = String.format("%.1f公里", km)
        tripFee = fee
        binding.tvBasePrice.text = "${fee.formatMoneyString()}元"
        binding.tvFinalFee.text = "${(fee + lastAddFee).formatMoneyString()}元"
    }

    /**
     * 费用合计：the trip fee plus the surcharge set on the order.
     */
    fun updatePriceInfo(orderInfo: OrderInfo) {
        lastAddFee = orderInfo.addFee
        binding.tvSurcharge.text = "${orderInfo.addFee.formatMoneyString()}元"
        val fee = if (tripFee > 0) tripFee else orderInfo.totalFee * (orderInfo.rate ?: 100) / 100
        val total = fee + orderInfo.addFee
        binding.tvFinalFee.text = "${total.formatMoneyString()}元"
        binding.tvPriceRight.text = "${total.formatMoneyString()}元"
    }

    private fun setEventButton(text: String, onClick: (View) -> Unit) {
        binding.btnEvent.text = text
        binding.btnEvent.setOnClickListener(onClick)
        binding.btnEvent.updateState(true, false)
    }

    /**
     * Resets what a previous group may have changed and fills the order's route, passenger and
     * contact buttons.
     */
    private fun showTravelInfo(orderInfo: OrderInfo) {
        binding.btnNavigation.visibility = View.VISIBLE
        binding.btnOffline.visibility = View.GONE
        binding.tvRefresh.visibility = View.GONE
        binding.tvDuration.visibility = View.GONE
        binding.tvHint4.visibility = View.GONE
        binding.ratingIndicator.visibility = View.GONE
        binding.tvComment.visibility = View.GONE
        binding.rvLabels.visibility = View.GONE
        binding.tvStar.visibility = View.GONE

        binding.tvStart.text = orderInfo.startLocation
        binding.tvEnd.text = orderInfo.endLocation
        binding.tvTime.text = stampToDate(orderInfo.pretime)
        binding.tvSeat.text = "${orderInfo.passengerNum}人"
        binding.tvDesc.text = orderInfo.remark ?: ""

        val user = orderInfo.userInfo
        binding.ivAvatar.setImageResource(if (user.sex == 1) R.drawable.ic_avatar_female else R.drawable.ic_avatar_male)
        binding.tvName.text = user.nickName
        binding.tvName2.text = orderInfo.carTypeName ?: ""
        binding.tvPriceDetail.setOnClickListener {
            BrowserActivity.open(context, Constants.CONSUMER_DETAILS + orderInfo.id, "费用明细")
        }

        if (orderInfo.orderType == 2) {
            // 配送单：发货人与收货人各有一个电话按钮
            binding.tvSendAdd.text = orderInfo.startLocation
            binding.tvSendInfo.text = user.phone
            binding.tvReceiveAdd.text = orderInfo.endLocation
            binding.tvReceiveInfo.text = orderInfo.proxyPhone ?: ""
            binding.btnSendPhone.visibility = View.VISIBLE
            binding.btnReceivePhone.visibility = View.VISIBLE
            binding.btnSendPhone.setOnClickListener(UserPhoneDialListener(orderInfo, this))
            binding.btnReceivePhone.setOnClickListener(OrderProxyPhoneDialListener(orderInfo, this))
            binding.btnPhone.visibility = View.GONE
            binding.btnMsg.visibility = View.GONE
        } else {
            binding.btnSendPhone.visibility = View.GONE
            binding.btnReceivePhone.visibility = View.GONE
            binding.btnPhone.visibility = View.VISIBLE
            binding.btnMsg.visibility = View.VISIBLE
            binding.btnPhone.setOnClickListener(ProxyOrUserPhoneDialListener(user, this, orderInfo))
            binding.btnMsg.setOnClickListener {
                val phone = if (orderInfo.proxyPhone.isNotNullAndEmpty()) orderInfo.proxyPhone else user.phone
                context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone")))
            }
        }
        showUsers(orderInfo)
    }

    /**
     * 拼车单：每位乘客一个头像，点选后 TripActivity 切换到该乘客的订单。
     */
    private fun showUsers(orderInfo: OrderInfo) {
        val orders = orderInfo.orders
        if (orders.isNotNullAndEmpty() && orders!!.size > 1) {
            binding.rvUsers.visibility = View.VISIBLE
            usersAdapter = TravelUsersAdapter(orderInfo.id, orders).apply {
                setOnUserSelectedListener(UserSelectedPoster)
            }
            binding.rvUsers.adapter = usersAdapter
        } else {
            binding.rvUsers.visibility = View.GONE
            binding.rvUsers.adapter = null
            usersAdapter = null
        }
    }

    private fun showComment(orderInfo: OrderInfo) {
        orderInfo.ownerImpression?.let {
            binding.ratingIndicator.visibility = View.VISIBLE
            binding.ratingIndicator.rating = it
            binding.tvStar.visibility = View.VISIBLE
            binding.tvStar.text = String.format("%.1f星", it)
        }
        val comment = orderInfo.ownerLabel ?: orderInfo.ownerBq
        if (comment.isNotNullAndEmpty()) {
            binding.tvComment.visibility = View.VISIBLE
            binding.tvComment.text = comment
        }
    }

    /**
     * 费用明细 rows; the time, far-distance and waiting fee rows have no figures on the order and
     * stay hidden.
     */
    private fun showPriceViews(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        listOf(
            binding.divider2, binding.tvInfo, binding.tv1, binding.tvDriveTime,
            binding.tv2, binding.tvBasePrice, binding.tv4, binding.tvMileageFee,
            binding.tvReason, binding.tvSurcharge, binding.divider3, binding.tv6, binding.tvFinalFee,
            binding.tvPriceRight, binding.tvPriceDetail
        ).forEach { it.visibility = visibility }
        listOf(
            binding.tv3, binding.tvTimeFee, binding.tv7, binding.tvFarFee, binding.tv8, binding.tvWaitFee
        ).forEach { it.visibility = View.GONE }
        binding.tvReason.setOnClickListener(null)
        binding.tvSurcharge.setOnClickListener(null)
        binding.tvReason.isClickable = false
        binding.tvSurcharge.isClickable = false
    }
}
