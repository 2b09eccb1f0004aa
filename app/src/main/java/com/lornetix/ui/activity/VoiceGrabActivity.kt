/*
 * Shows an incoming voice order on a map, plays its voice clip and gives the driver a countdown in
 * which to grab it. init sets up the map, then starts audio and the countdown, then wires the two
 * buttons. Grabbing cancels the countdown and observes the view model's grab result. On success a
 * sound plays, then the trip screen opens with the order details. On failure the screen closes two
 * seconds later. Pausing cancels the timer and releases the media player.
 */
package com.lornetix.ui.activity

import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer

import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.lornetix.R
import com.lornetix.databinding.ActivityVoiceGrabBinding
import com.lornetix.manager.MapManager
import com.lornetix.manager.MediaPlayerManager
import com.lornetix.model.OrderInfo
import com.lornetix.util.delay
import com.lornetix.viewmodel.DriveViewModel
import com.quabenix.common.SpeechSynthesizer

import org.jetbrains.anko.append
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class VoiceGrabActivity : BaseVBActivity<DriveViewModel, ActivityVoiceGrabBinding>(),
    MediaPlayerManager,
    MapManager {
    /**
     * The order must arrive under VOICE_ORDER_CONTENT; the !! throws on first access if that extra
     * is absent.
     */
    private val orderInfo by lazy { intent.getParcelableExtra<OrderInfo>(VOICE_ORDER_CONTENT)!! }
    /**
     * Lets only the first location fix move the camera, so later fixes do not keep pulling the map
     * back.
     */
    private var isFirstLoc = false
    private var mCountTime: CountDownTimer? = null
    private var voiceTime = 0L

    companion object {
        const val VOICE_ORDER_CONTENT = "voice_order_content"
    }

    override val mp: MediaPlayer by lazy { MediaPlayer() }

    override val mapLifecycle: Lifecycle by lazy { lifecycle }

    override val mapView: MapView by lazy { binding.mapView }

    override fun init() {
        initMap(
             MapManager.Options().apply {
                moveToLastPoint = true
                onMyLocationChange {
                if (!isFirstLoc) {
                    isFirstLoc = true
                    moveToPoint(LatLng(it.latitude, it.longitude))
                }
            }})
        startAudio()
        initEvent()
    }

    private fun startAudio() {
        orderInfo.voiceUrl?.let {
            playMedia(it) { binding.voiceView.stop() }
        }
        Log.e("TAG", "startAudio: ${mp.duration.toLong()}")
        // Count down for the voice length plus a few seconds of grace
        voiceTime = mp.duration.toLong() + 5000
        binding.voiceView.start()
        startCountDown()
    }

    private fun startCountDown() {
        // Ticks once a second; integer division shows whole seconds, so 16400 ms left displays as
        // 16s.
        mCountTime = object : CountDownTimer(voiceTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val s = SpannableStringBuilder().apply {
                    append("抢单", AbsoluteSizeSpan(28, true), StyleSpan(Typeface.BOLD))
                    appendln()
                    append("  ${millisUntilFinished / 1000}s", AbsoluteSizeSpan(13, true))
                }
                binding.tvGrab.text = s
            }

            // If the driver never grabs, the timeout simply closes the screen.
            override fun onFinish() {
                finish()
            }

        }.start()
    }

    private fun initEvent() {
        binding.btnGrab.onClick {

            // Runs before the request so the button cannot be tapped again and the countdown
            // cannot finish the activity mid-request.
            showLoadingStyle()

            SpeechSynthesizer.getInstance(this@VoiceGrabActivity).stop()

            viewModel.grabOrder(orderInfo.id).observe(this@VoiceGrabActivity, Observer {
                if(it != null && it.code == 0){
                    binding.tvGrab.text = "抢单成功"
                    binding.tvGrab.textSize = 28f
                    binding.progressBar.visibility = View.GONE
                    // Navigation and finish wait for the success sound's completion callback
                    // rather than running immediately.
                    playMedia(R.raw.voice_grab_success) {
                        startActivity<VoiceTripActivity>(
                            "service_call" to orderInfo.serviceCall,
                            "order_id" to orderInfo.id,
                            "order_nickname" to orderInfo.userInfo?.nickName,
                            "order_phone" to orderInfo.userPhone,
                            "voice_url" to orderInfo.voiceUrl
                        )
                        finish()
                    }
                }
                else{
                    //抢单失败 提示 并finish
                    binding.tvGrab.text = it?.msg ?: "抢单失败"
                    binding.progressBar.visibility = View.GONE
                    delay(2000) {
                        finish()
                    }
                }

            })

        }

        binding.btnClose.onClick {
            SpeechSynthesizer.getInstance(this@VoiceGrabActivity).stop()
            finish()
        }
    }

    private fun showLoadingStyle(){
        binding.btnGrab.setBackgroundResource(R.drawable.bg_gradient_gray)
        binding.btnGrab.isClickable = false
        binding.btnGrab.isFocusable = false

        mCountTime?.cancel()
        binding.tvGrab.text = "抢单中..."
        binding.tvGrab.textSize = 28f
        binding.progressBar.visibility = View.VISIBLE
    }
    override fun onPause() {
        super.onPause()
        // Cancelling here stops onFinish from closing the activity while it is in the background.
        mCountTime?.cancel()
        releaseMedia()
    }
}
