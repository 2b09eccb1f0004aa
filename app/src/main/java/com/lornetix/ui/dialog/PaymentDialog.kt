/*
 * Shows the amount to pay. On a tap of the pay button, it fetches WeChat pay parameters for the
 * order from NetworkService on the IO dispatcher and sends them to the WeChat app through
 * DriverApp.wxApi. The button is disabled while the request runs. A failed request, a non-zero
 * code or a missing order gives a toast and leaves the dialog open. After sending the request, the
 * dialog does not close itself.
 */
package com.lornetix.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.lornetix.DriverApp
import com.lornetix.NetworkService
import com.lornetix.R
import com.quabenix.common.formatMoneyString
import com.quabenix.common.toast
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 司机代付：asks the backend for a WeChat pay order for this trip and hands it to WeChat. The
 * result comes back through WXPayEntryActivity on "pay_result"; the trip screen closes this dialog
 * when the payment succeeded.
 */
class PaymentDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(orderId: Int, payFee: Int): PaymentDialog {
            return PaymentDialog().apply {
                arguments = bundleOf("order_id" to orderId, "pay_fee" to payFee)
            }
        }
    }

    override fun attachLayout(): Int = R.layout.dialog_payment

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun bindView(view: View?) {
        view!!
        // payFee is formatted for display and passed unchanged to proxyPayment.
        val orderId = requireArguments().getInt("order_id")
        val payFee = requireArguments().getInt("pay_fee")
        view.findViewById<TextView>(R.id.tv_amount).text = "${payFee.formatMoneyString()}元"
        view.findViewById<ImageButton>(R.id.btn_close).setOnClickListener { dismiss() }
        val btnPay = view.findViewById<Button>(R.id.btn_pay)
        btnPay.setOnClickListener {
            // Checked before any network call, so no order is requested when WeChat is missing.
            if (!DriverApp.wxApi.isWXAppInstalled) {
                toast("请先安装微信")
                return@setOnClickListener
            }
            // Blocks double taps that would request two orders. The button is enabled again once
            // the call returns, whatever the outcome.
            btnPay.isEnabled = false
            lifecycleScope.launch {
                // Any exception thrown by the call becomes null, which leads to the "网络错误" toast.
                val response = try {
                    withContext(Dispatchers.IO) { NetworkService.api.proxyPayment(orderId, payFee) }
                } catch (e: Exception) {
                    null
                }
                btnPay.isEnabled = true
                if (response == null) {
                    toast("网络错误")
                    return@launch
                }
                val order = response.data
                // A zero code with null data also counts as a failure; the server's message is
                // shown when there is one.
                if (response.code != 0 || order == null) {
                    toast(response.msg ?: "获取支付信息失败")
                    return@launch
                }
                // Each field is copied unchanged from the server's order, with packageX going into
                // packageValue.
                val req = PayReq().apply {
                    appId = order.appid
                    partnerId = order.partnerid
                    prepayId = order.prepayid
                    packageValue = order.packageX
                    nonceStr = order.noncestr
                    timeStamp = order.timestamp
                    sign = order.sign
                }
                // false means WeChat was not launched. true only means the request was handed
                // over; the payment outcome does not come back here.
                if (!DriverApp.wxApi.sendReq(req)) {
                    toast("调起微信支付失败")
                }
            }
        }
    }
}
