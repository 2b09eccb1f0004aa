/*
 * Sets up the app's Retrofit and OkHttp stack, and recovers when the server reports an expired
 * access token. The companion object lazily builds one NetworkService, and from it one ApiService.
 * Every request passes through a HeaderInterceptor that adds the cached accessToken (when present)
 * and tenantId. Each response is then peeked at for a JSON code of 401. On a 401, newToken calls
 * the refresh endpoint synchronously and updates Caches. When that yields a token, the old
 * response is closed, the token is sent over the socket, and the request is retried once with the
 * new headers.
 */
package com.lornetix

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lornetix.util.Caches
import com.quabenix.common.event.EventBus
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.http.BaseNetworkApi
import com.quabenix.http.adapter.LiveDataCallAdapterFactory
import com.quabenix.http.interceptor.HeaderInterceptor
import com.quabenix.socket.netty.SocketClient
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import okhttp3.Response
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetworkService : BaseNetworkApi() {
    
    companion object {
        /**
         * SYNCHRONIZED lazy means concurrent first accesses still build exactly one
         * NetworkService.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkService()
        }
        /**
         * newToken calls refreshToken through this same ApiService, so first access to it builds
         * instance as well.
         */
        val api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            instance.createApi<ApiService>(ApiService.BASE_URL)
        }
    }
    
    override fun setRetrofitBuilder(builder: Retrofit.Builder) {
        // 设置Retrofit请求库
        builder.addCallAdapterFactory(LiveDataCallAdapterFactory())
        builder.addConverterFactory(GsonConverterFactory.create())
        // Retrofit picks the main thread for callbacks only when it detects Dalvik; name it, so
        // enqueue callbacks that set LiveData values run on the main thread on every host.
        builder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
    }
    
    override fun setHttpClientBuilder(builder: OkHttpClient.Builder) {
        // Connect, read and write each time out after 10 seconds.
        builder.retryOnConnectionFailure(true)
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)
        builder.connectTimeout(10, TimeUnit.SECONDS)
        
        // 添加公共参数拦截器
        builder.addInterceptor(createHeaderInterceptor())
    }
    
    private fun createHeaderInterceptor(): HeaderInterceptor {
        // The lambda runs with the Response as its receiver and the chain as its argument.
        // Whatever it returns is handed back: the original response, or the retried one.
        return HeaderInterceptor(this::generateHeaders) { chain ->
            var rsp = this
            if (rsp.isTokenExpired()) {
                // token过期,生成新的Token,并重新执行请求
                val newToken = newToken()
                // An empty token means the refresh failed: a non-0 code, a missing token, a 403 or
                // a null body. In that case the original 401 response is returned unchanged, with
                // its body still readable.
                if (newToken.isNotEmpty()) {
                    // 先关闭之前的响应
                    rsp.body?.close()
                    // 使生成的token生效
                    reConnectSocket(newToken)
                    // 重新请求网络
                    val headersRequest = chain.request().newBuilder().apply {
                        // chain.request() is the request before HeaderInterceptor added its
                        // headers, so the new token is the only accessToken it carries.
                        addHeader("accessToken", newToken)
                        addHeader("tenantId", "2")
                    }.build()
                    // The retried response is not checked for 401 again, so one expired response
                    // triggers at most one refresh and one retry.
                    rsp = chain.proceed(headersRequest)
                }
            }
            rsp
        }
    }
    
    /**
     * 生成请求头
     */
    private fun generateHeaders(): Map<String, String> {
        // Example: with Caches.accessToken null, the map holds only tenantId "2".
        val headers = mutableMapOf<String, String>()
        Caches.accessToken?.apply { headers["accessToken"] = this }
        headers["tenantId"] = "2"
        return headers
    }
    
    /**
     * 重新连接Socket
     */
    private fun reConnectSocket(token: String) {
        // Sends a payload such as {"accessType":0,"accessToken":"<new token>"}.
        SocketClient.instance.sendText(JSONObject().apply {
            put("accessType", 0)
            put("accessToken", token)
        }.toString())
    }
    
    /**
     * Precondition: the response has a body, because body!! throws on null.
     */
    private fun Response.isTokenExpired(): Boolean {
        // 读取响应体的副本,不消耗原始数据
        val source = this.body!!.source()
        // Buffers the whole body. Reading a clone leaves the buffer intact, so the caller can
        // still read the original response.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer.clone()
        val string = buffer.readString(Charsets.UTF_8)
        try {
            val jsonObj = JSONObject(string)
            if (jsonObj.has("code")) {
                // The comparison matches only a numeric 401. A string "401" or a non-JSON body,
                // whose JSONException is caught, yields false.
                val code = jsonObj["code"]
                if (code == 401) {
                    Log.d(this@NetworkService.javaClass.simpleName, "NetworkService.Token is Expired => $request")
                    return true
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return false
    }
    
    /**
     * 生成新的Token
     */
    @Synchronized
    private fun newToken(): String {
        // Stays empty unless the refresh returns code 0 with both tokens non-empty. @Synchronized
        // makes concurrent expired responses refresh one at a time, and each still calls the
        // endpoint.
        var accessToken = ""
        val mmkv = MMKV.mmkvWithID("app")
        val refreshToken = mmkv.decodeString("refresh_token") ?: ""
        // execute() blocks the calling interceptor thread. An HTTP error gives a null body(), so
        // neither branch runs.
        val response = api.refreshToken(refreshToken).execute().body()
        when (response?.code) {
            0 -> {
                val newAccessToken: String? = response.data.accessToken
                val newRefreshToken: String? = response.data.refreshToken
                // If only one of the two tokens came back, nothing is cached and "" is returned.
                if (isNotNullAndEmpty(newAccessToken) && isNotNullAndEmpty(newRefreshToken)) {
                    accessToken = newAccessToken!!
                    Caches.accessToken = newAccessToken
                    Caches.refreshToken = newRefreshToken
                }
            }
            
            403 -> {
                // A 403 marks the user logged out and posts TokenEvent(true) on the "EventBus"
                // channel.
                Caches.login = false
                LiveEventBus.get("EventBus", EventBus.TokenEvent::class.java).post(EventBus.TokenEvent(true))
                AnkoLogger<NetworkService>().info("权限不足")
            }
        }
        // Logs only whether a token was obtained, masked as "***", never the token itself.
        Log.d(javaClass.simpleName, "newToken => " + if (accessToken.isNotEmpty()) "***" else "")
        return accessToken
    }
}
