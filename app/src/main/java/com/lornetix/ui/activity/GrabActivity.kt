/*
 * Shows one incoming order on a map screen, announces it with a sound followed by speech, and
 * gives the driver a 31-second window to grab it. init runs initMap, initView and initEvent in
 * that order. initView reads the OrderInfo from the intent, draws the route or a start marker,
 * fills the labels, plays the sound and speech, fetches the road distance to the pickup and starts
 * the countdown. Grabbing cancels the countdown and speech, then either opens TripActivity or
 * closes two seconds after a failure. The timer, marker, bitmap and media player are released in
 * onDestroy.
 */
package com.lornetix.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearch
import com.lornetix.R
import com.lornetix.databinding.ActivityGrabBinding
import com.lornetix.manager.MapManager
import com.lornetix.manager.MediaPlayerManager
import com.lornetix.model.OrderInfo
import com.lornetix.util.MapUtils
import com.lornetix.util.convert2PopularDate
import com.lornetix.util.convertToKilometre
import com.lornetix.util.delay
import com.lornetix.viewmodel.DriveViewModel
import com.quabenix.common.SpeechSynthesizer
import com.quabenix.common.formatMoneyString
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.map.LocationManager
import com.quabenix.map.overlay.DrivingRouteOverlay
import com.quabenix.map.toPoint
import me.jessyan.autosize.internal.CancelAdapt
import org.jetbrains.anko.append
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Date

/**
 * MediaPlayerManager and MapManager are satisfied through the mapView, mapLifecycle and mp
 * overrides below, and CancelAdapt opts this screen out of AutoSize screen adaptation.
 */
class GrabActivity : BaseVBActivity<DriveViewModel, ActivityGrabBinding>(),
        MediaPlayerManager,
        MapManager,
        CancelAdapt {

    /**
     * Built from the first route result only; later results reuse this instance instead of making
     * a new one.
     */
    private var drivingRouteOverlay: DrivingRouteOverlay? = null

    private val startBitmap by lazy { BitmapDescriptorFactory.fromResource(R.drawable.ic_start_point) }

    private var startMarker: Marker? = null

    /**
     * Lazy, so binding and lifecycle are read on first use by the interfaces rather than at
     * construction.
     */
    override val mapView: MapView by lazy { binding.mapView }
    override val mapLifecycle: Lifecycle by lazy { lifecycle }
    override val mp: MediaPlayer by lazy { MediaPlayer() }

    /**
     * The !! throws if the launching intent has no ORDER_CONTENT parcelable, so every caller must
     * supply it.
     */
    private val orderInfo by lazy { intent.getParcelableExtra<OrderInfo>(ORDER_CONTENT)!! }

    private var timer: CountDownTimer? = null

    override fun init() {
        initMap()
        initView()
        initEvent()
    }

    private fun queryRoutePlan(start: LatLonPoint, end: LatLonPoint) {
        viewModel.queryRoutePlan(start, end).observe(this, Observer { result ->
            result?.paths?.minBy { it.distance }?.let {
                if (null == drivingRouteOverlay) {
                    drivingRouteOverlay = DrivingRouteOverlay(
                            applicationContext, mapView.map,
                            it, result.startPos, result.targetPos, null
                    )
                }
                drivingRouteOverlay!!.apply {
                    setNodeIconVisibility(false)
                    setIsColorfulLine(true)

                    // Clears what the overlay drew before drawing again, because the observer can
                    // fire more than once.
                    removeFromMap()
                    addToMap()
                    zoomToSpan(100, 100, 200, 200)
                }
            }
        })
    }

    private fun initView() {
        val start = orderInfo.startPoint?.toPoint()
        val end = orderInfo.endPoint?.toPoint()

        val startLocationName = orderInfo.startLocation
        val endLocationName = orderInfo.endLocation

        val estimatedFee: String = orderInfo.futureFee.formatMoneyString()

        val remark = orderInfo.remark

        // There are three cases: with both points the route is drawn; with only a start point a
        // marker is placed and the camera moves there; with no start point the map is left alone.
        if (null != start && null != end) {
            queryRoutePlan(start, end)
        } else if (null != start) {
            addStartMarker(LatLng(start.latitude, start.longitude))
            moveToPoint(LatLng(start.latitude, start.longitude))
        }

        val stringBuilder = SpannableStringBuilder().apply {
            // Type 5 is metered, so it shows a label instead of a fee; other types show the fee at
            // 28dp, white and bold, between plain prefix and suffix text.
            if (orderInfo.orderType == 5) {
                append("打表计费", AbsoluteSizeSpan(28, true), ForegroundColorSpan(Color.parseColor("#ffffff")), StyleSpan(Typeface.BOLD))
            } else {
                append("预估")
                append(estimatedFee, AbsoluteSizeSpan(28, true), ForegroundColorSpan(Color.parseColor("#ffffff")), StyleSpan(Typeface.BOLD))
                append("元")
            }
        }
        binding.tvPrice.text = stringBuilder
        binding.tvFrom.text = startLocationName

        binding.tvMileage.text = SpannableStringBuilder().apply {
            append("全程")
            // One decimal place, so a distance of 12.345 becomes "12.3".
            append(
                    "%.1f".format(orderInfo.distance),
                    AbsoluteSizeSpan(28, true),
                    ForegroundColorSpan(Color.parseColor("#ffffff")),
                    StyleSpan(Typeface.BOLD)
            )
            append("公里")
        }

        if (remark.isNotNullAndEmpty()) {
            binding.groupRemark.visibility = View.VISIBLE
            binding.tvRemark.text = remark
        }

        // Type 3 shows the booked duration in place of the destination, so a useCarTime of 4 gives
        // "4小时".
        if (orderInfo.orderType != 3) {
            binding.tvTo.visibility = View.VISIBLE
            binding.tvDuration.visibility = View.GONE
            binding.tvTo.text = endLocationName
        } else {
            binding.tvTo.visibility = View.GONE
            binding.tvDuration.visibility = View.VISIBLE

            binding.tvDuration.text = "%d小时".format(orderInfo.useCarTime)
        }
        // Unknown type codes give an empty label; only type 4 appends the car type name, or
        // nothing if that name is null.
        binding.tvType.text = when (orderInfo.orderType) {
            1 -> "城际"
            2 -> "速运"
            3 -> "旅游"
            4 -> "快车 ${orderInfo.carTypeName ?: ""}"
            5 -> "出租车"
            6 -> "顺风车"
            else -> ""
        }
        // pretime is treated as epoch milliseconds. %tk is the 0–23 hour without padding, and %<tM
        // reuses the same date for two-digit minutes, so 9:05 gives "9点05分".
        val date = Date(orderInfo.pretime)
        val day = date.convert2PopularDate()
        val hour = "%tk点%<tM分".format(date)
        // %tR appends the 24-hour "HH:MM" time, so the label reads like the date text followed by
        // "09:05".
        binding.tvDate.text = "${date.convert2PopularDate()}%tR".format(date)
        binding.tvBook.text = if (0 == orderInfo.pretype) "实时订单" else "预约订单"

        // Text read aloud after the new-order sound
        val voiceContent = buildString {
            // Only type 4 orders start the speech with the car type; for all others this line is
            // empty.
            appendLine(if (orderInfo.orderType == 4) orderInfo.carTypeName ?: "" else "")
            appendLine(if (0 == orderInfo.pretype) "实时订单" else "预约订单")
            // The booking time is spoken only for reservations, that is, when pretype is non-zero.
            if (0 != orderInfo.pretype) {
                appendLine(day + hour)
            }

            appendLine(
                    if (orderInfo.orderType != 3)
                        "从${startLocationName}到${endLocationName}"
                    else
                        "从${startLocationName}出发"
            )
            appendLine("全程约%.1f公里".format(orderInfo.distance))
            // Types 3 and 5 skip the fee sentence, matching the price label that shows no estimate
            // for type 5.
            appendLine(if (orderInfo.orderType == 3 || orderInfo.orderType == 5) "" else "预估价${estimatedFee}元")
            append(if (remark.isNotNullAndEmpty()) remark else "")
        }

        playMedia(R.raw.voice_dida) {
            SpeechSynthesizer.getInstance(this).speak(voiceContent)
        }

        // Road distance between the pickup point and the driver's last known position
        val location = LocationManager.getInstance().lastAccurateLocation
        // The route runs from the pickup point to the driver's last accurate location; the first
        // path's distance becomes the "距您" label.
        val startLatLng = orderInfo.startPoint?.toPoint()

        if (null != location) {
            val fromAndTo = RouteSearch.FromAndTo(startLatLng, LatLonPoint(location.latitude, location.longitude))
            MapUtils.calculateDriveRoute(this, fromAndTo) {
                // With no result or no paths the label is blanked, and the divider and distance
                // views keep their current visibility.
                binding.tvDistance.text = if (null == it || it.paths.isNullOrEmpty()) {
                    ""
                } else {
                    // Called before the visibility changes so that showing the divider and
                    // distance is animated.
                    TransitionManager.beginDelayedTransition(binding.root)
                    binding.divider3.visibility = View.VISIBLE
                    binding.tvDistance.visibility = View.VISIBLE
                    buildString {
                        append("距您")
                        append(it.paths[0].distance.convertToKilometre())
                    }
                }
            }
        } else {
            binding.tvDistance.text = ""
        }

        startCountDown()
    }

    private fun addStartMarker(point: LatLng) {
        // Removing the old marker first keeps at most one start marker on the map; anchor 0.5, 0.5
        // centres the icon on the point.
        startMarker?.remove()
        startMarker = map.addMarker(
                MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(point)
                        .icon(startBitmap)
        )
    }

    private fun startCountDown() {
        // Ticks every second for 31 seconds, and the finish callback closes the page.
        timer = MyCountDownTimer(31_000, 1_000).start()
    }

    private fun initEvent() {
        binding.btnGrab.onClick {
            showLoadingStyle()
            SpeechSynthesizer.getInstance(this@GrabActivity).stop()
            // A non-null response with code 0 counts as success; anything else, including a null
            // response, takes the failure branch.
            viewModel.grabOrder(orderInfo.id).observe(this@GrabActivity, Observer {
                if (null != it && 0 == it.code) {
                    binding.tvGrab.text = "抢单成功"
                    binding.tvGrab.textSize = 28f
                    binding.progressBar.visibility = View.GONE
                    playMedia(R.raw.voice_grab_success) {
                        // Runs in the success sound's callback, so TripActivity opens and this
                        // page finishes after that sound.
                        TripActivity.open(this@GrabActivity, orderInfo.id, true)
                        finish()
                    }
                } else {
                    binding.tvGrab.text = it?.msg ?: "抢单失败"
                    binding.progressBar.visibility = View.GONE
                    // Leaves the server message, or the default failure text, on screen for two
                    // seconds before closing.
                    delay(2_000) {
                        finish()
                    }
                }
            })
        }
        binding.btnClose.onClick {
            SpeechSynthesizer.getInstance(this@GrabActivity).stop()
            finish()
        }
    }

    /**
     * Disabling the button blocks a second grab request. Cancelling the timer stops onTick from
     * overwriting the loading text and stops onFinish from closing the page while the request is
     * pending.
     */
    private fun showLoadingStyle() {
        binding.btnGrab.apply {
            backgroundResource = R.drawable.bg_gradient_gray
            isClickable = false
            isFocusable = false
        }
        timer?.cancel()
        binding.tvGrab.text = "抢单中..."
        binding.tvGrab.textSize = 28f
        binding.progressBar.visibility = View.VISIBLE
    }

    // Shows the remaining seconds on the grab button and closes the page when time runs out
    inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * When time runs out without a grab, the page simply closes and no request is sent.
         */
        override fun onFinish() {
            finish()
        }

        override fun onTick(millisUntilFinished: Long) {
            val stringBuilder = SpannableStringBuilder().apply {
                append("抢单", AbsoluteSizeSpan(28, true), StyleSpan(Typeface.BOLD))
                appendln()
                // Integer division truncates, so 30400 ms left shows as "  30s".
                append("  ${millisUntilFinished / 1000}s", AbsoluteSizeSpan(13, true))
            }
            binding.tvGrab.text = stringBuilder
        }
    }

    /**
     * The timer is cancelled here so no tick or finish callback touches the views after
     * destruction; the media player is released last, after super.onDestroy.
     */
    override fun onDestroy() {
        startBitmap.recycle()
        startMarker?.destroy()
        timer?.cancel()
        super.onDestroy()
        releaseMedia()
    }

    companion object {

        /**
         * Intent extra key under which the caller must put a Parcelable OrderInfo.
         */
        const val ORDER_CONTENT = "order_content"
    }
}
