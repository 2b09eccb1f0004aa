/*
 * Hands each incoming intent, from onCreate or onNewIntent, to the app's WeChat API object, which
 * calls back onReq or onResp. Only pay responses are reported, and the page closes after any
 * response.
 */
package com.lornetix.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lornetix.DriverApp
import com.lornetix.databinding.PayResultBinding
import com.lornetix.manager.PayResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信支付结果页：WeChat returns here after a PayReq; the errCode (0 paid, -1 failed, -2 cancelled)
 * is posted on "pay_result" and passed to PayResult's callbacks, then this page closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PayResultBinding.inflate(layoutInflater).root)
        DriverApp.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the newer launch.
        setIntent(intent)
        DriverApp.wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Posted as a boxed Integer to match the channel's Integer type.
            LiveEventBus.get("pay_result", Int::class.javaObjectType).post(resp.errCode)
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Both callbacks may be null. Every non-OK code, cancel included, goes to
                // onFailure.
                PayResult.instance.onSuccess?.invoke()
            } else {
                PayResult.instance.onFailure?.invoke()
            }
        }
        // The page finishes for every response type, not only for pay results.
        finish()
    }
}
