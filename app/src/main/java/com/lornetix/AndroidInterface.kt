package com.lornetix

import android.webkit.JavascriptInterface
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.AgentWeb
import org.json.JSONObject

/**
 * The bridge that the certification progress page reaches as "appFun": `appFun.postEvent(name, json)` posts the
 * event on LiveEventBus under its name (CertificationActivity returns to the form on "recertify").
 */
class AndroidInterface(agentWeb: AgentWeb) {

    @JavascriptInterface
    fun postEvent(event: String, data: String?) {
        // A null or blank payload posts an empty JSONObject; any other text must be valid JSON, or
        // JSONObject(data) throws JSONException.
        LiveEventBus.get(event, JSONObject::class.java)
            .post(if (data.isNullOrBlank()) JSONObject() else JSONObject(data))
    }
}
