/*
 * Shows a QR code that carries the driver's id and type, then closes itself after a three-minute
 * countdown or when a scan push arrives. `init` waits for the first non-null user info, then asks
 * the view model to pause orders and draws the code. The countdown starts only once that pause
 * request answers. Both exit paths go through `onBackPressed`, which asks the view model to remove
 * the pause. `onDestroy` unregisters the socket listener, stops the timer and frees both bitmaps.
 */
package com.lornetix.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.lornetix.R
import com.lornetix.databinding.ActivityReportBinding
import com.lornetix.manager.ToolbarManager
import com.lornetix.util.observeOnly
import com.lornetix.viewmodel.ReportViewModel
import com.quabenix.common.SpeechSynthesizer
import com.quabenix.common.toast
import com.quabenix.socket.Message
import com.quabenix.socket.SocketService
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.OrderMessageListener
import com.uuzuche.lib_zxing.activity.CodeUtils
import org.jetbrains.anko.dip

class ReportActivity : BaseVBActivity<ReportViewModel, ActivityReportBinding>(), ToolbarManager,
    OrderMessageListener {

    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }

    private var countDownTimer: CountDownTimer? = null
    private var codeBitmap: Bitmap? = null
    private var logoBitmap: Bitmap? = null

    override fun init() {
        window.attributes.screenBrightness = 1f
        initToolbar(this, "自助报单", true, true, false)
        MessageManager.getInstance().addOrderListener(this)
        shareViewModel.userInfo.observeOnly(this, Observer {
            if (it != null) {
                System.out.println("ReportActivity.init 倒计时")
                // Dropping the observers after the first non-null value means the pause request
                // and the QR code are each made once per screen, even if user info changes later.
                shareViewModel.userInfo.removeObservers(this)
                notifyOrderPause()
                // Driver types other than 1, 4 and 5 leave the label empty.
                binding.tvType.text = when (it.driverType) {
                    1 -> "城际"
                    4 -> "快车"
                    5 -> "出租车"
                    else -> ""
                }
                generateCode(it.id, it.driverType!!)
            }
        })
    }

    private fun notifyOrderPause() {
        viewModel.notifyOrderPause().observe(this, Observer { countDown() })
    }

    private fun countDown() {
        // The null check means that a repeated pause response does not start a second timer.
        if (countDownTimer == null) {
            // The total is 181000 ms with one tick per second; at 125000 ms left, a tick shows
            // 125000/60000 = 2 and 125000/1000 % 60 = 5, giving "02:05".
            countDownTimer = object : CountDownTimer(180000 + 1000, 1000) {
                override fun onFinish() {
                    onBackPressed()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Formats the remaining milliseconds as minutes:seconds, whatever the time
                    // zone. This is correct only while the span stays under one hour.
                    binding.tvTime.text = String.format("%02d:%02d", millisUntilFinished / 60000 % 60, millisUntilFinished / 1000 % 60)
                }
            }
            countDownTimer?.start()
        }
    }

    private fun generateCode(driverId: Int, driverType: Int) {
        try {
            val content =
                "https://order.example?driverId=$driverId&driverType=$driverType&tenantId=2"
            logoBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            // The code is a 200dp square with the launcher icon as its logo; any failure is only
            // printed, so the image view stays blank.
            codeBitmap = CodeUtils.createImage(content, dip(200), dip(200), logoBitmap)
            binding.ivCode.setImageBitmap(codeBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMessageReceived(msg: Message?) {
        if (msg != null) {
            when (msg.event) {
                // Only scan pushes are handled; every other event is ignored.
                SocketService.PUSHTYPE_SCAN -> {
                    SpeechSynthesizer.getInstance(this).speak("扫码下单成功")
                    toast("扫码下单成功")
                    onBackPressed()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The result of `delOrderPause` is observed with an empty observer, so its value is never
        // used.
        viewModel.delOrderPause().observe(this, Observer { })
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
    }

    override fun onDestroy() {
        // The listener is removed and the timer cancelled before `super.onDestroy`, and the
        // bitmaps are recycled after it.
        MessageManager.getInstance().removeOrderListener(this)
        countDownTimer?.cancel()
        super.onDestroy()
        logoBitmap?.recycle()
        codeBitmap?.recycle()
    }
}
