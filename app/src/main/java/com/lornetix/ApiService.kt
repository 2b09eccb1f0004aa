/*
 * Declares the driver HTTP API for Retrofit. Each method maps one relative path under BASE_URL to
 * a GET or POST request. @Query arguments are added to the URL, and @Body objects are serialized
 * into the request body by the converter. Methods come in three return styles. Suspend functions
 * send the request when awaited in a coroutine. Call objects send nothing until they are executed
 * or enqueued. LiveData values can only be produced when a LiveData call adapter factory is added
 * to the Retrofit instance. The paths have no leading slash, so they resolve against the path of
 * BASE_URL instead of replacing it.
 */
package com.lornetix

import androidx.lifecycle.LiveData
import com.lornetix.model.AddCardParam
import com.lornetix.model.ApiResponse
import com.lornetix.model.CancelOrderBody
import com.lornetix.model.CertificationParam
import com.lornetix.model.CommentModel
import com.lornetix.model.CostEnterBody
import com.lornetix.model.CreateHitchOrderParams
import com.lornetix.model.EvaluateLabelModel
import com.lornetix.model.FaceToken
import com.lornetix.model.FeedbackParam
import com.lornetix.model.FundModel
import com.lornetix.model.HitchHistoryModel
import com.lornetix.model.HitchPublishModel
import com.lornetix.model.LoginParam
import com.lornetix.model.MyBankCardModel
import com.lornetix.model.NotificationModel
import com.lornetix.model.OnlineTimeModel
import com.lornetix.model.OrderCancelModel
import com.lornetix.model.OrderInfo
import com.lornetix.model.OrderOperateModel
import com.lornetix.model.OrderParams
import com.lornetix.model.OrderStateModel
import com.lornetix.model.PasswordParams
import com.lornetix.model.RouteCity
import com.lornetix.model.SupportBankModel
import com.lornetix.model.TodayWorkModel
import com.lornetix.model.Token
import com.lornetix.model.TraceModel
import com.lornetix.model.TravelSoundParam
import com.lornetix.model.UserInfo
import com.lornetix.model.UserParam
import com.lornetix.model.UserValidateModel
import com.lornetix.model.WechatPayModel
import com.lornetix.model.WithdrawParam
import com.lornetix.model.WithdrawRateModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 司机端接口
 * Paths are "driver/<group>/<action>"; simple arguments travel as query parameters, parameter
 * objects as a JSON body. Every answer is the envelope {code, msg, data} of [ApiResponse].
 */
interface ApiService {

    companion object {
        /**
         * 服务器地址，可由系统属性 "lornetix.baseUrl" 指定；本地替身服务启动时会改写它
         */
        var BASE_URL: String = System.getProperty("lornetix.baseUrl") ?: "http://127.0.0.1:8480/"
    }

    // ---------------- 账号 ----------------

    /** 账号是否已设置密码 (loginStatus 0 未设置) */
    @GET("driver/account/check")
    suspend fun verifyUserInvalid(@Query("phone") phone: String, @Query("isChina") isChina: Int): ApiResponse<UserValidateModel>

    /** 发送短信验证码 */
    @POST("driver/account/sendCode")
    suspend fun getVerificationCode(@Query("phone") phone: String, @Query("isChina") isChina: Int): ApiResponse<Any>

    /** 校验短信验证码，1 为正确 */
    @POST("driver/account/validateCode")
    suspend fun validateCode(@Query("phone") phone: String, @Query("code") code: String): ApiResponse<Int>

    /** 设置/修改密码 */
    @POST("driver/account/password")
    suspend fun editPassword(@Body params: PasswordParams): ApiResponse<Any>

    /** 登录 */
    @POST("driver/account/login")
    suspend fun login(@Body param: LoginParam): ApiResponse<Token>

    /** 刷新token (同步执行) */
    @POST("driver/account/refreshToken")
    fun refreshToken(@Query("refreshToken") refreshToken: String): Call<ApiResponse<Token>>

    /**
     * Returns a Call that has not started. execute() blocks the calling thread, so it belongs off
     * the main thread; enqueue() delivers the answer on a callback instead.
     */
    @GET("driver/user/info")
    fun getUserInfo(): Call<ApiResponse<UserInfo>>

    /**
     * The whole UserParam object is serialized as the body. The LiveData return type depends on
     * the call adapter.
     */
    @POST("driver/user/save")
    fun saveUserInfo(@Body param: UserParam): LiveData<ApiResponse<Any>>

    /** 实名认证 */
    @POST("driver/user/realName")
    fun doCertification(@Query("name") name: String, @Query("idNumber") idNumber: String): Call<ResponseBody>

    /**
     * Like every suspend method here, a non-2xx HTTP status throws HttpException from the await
     * instead of returning an envelope. This POST carries listenType in the query, so its body is
     * empty.
     */
    @POST("driver/user/listenType")
    suspend fun saveListenType(@Query("listenType") listenType: Int): ApiResponse<Any>

    @POST("driver/user/feedback")
    suspend fun submitFeedback(@Body param: FeedbackParam): ApiResponse<Any>

    @GET("driver/user/messages")
    fun queryMessage(): Call<ApiResponse<List<NotificationModel>>>

    @GET("driver/user/onlineTime")
    fun queryMonthOnlineTime(): Call<ApiResponse<List<OnlineTimeModel>>>

    // ---------------- 认证 ----------------

    /** "404" 未提交，否则为认证状态页的H5路径 */
    @GET("driver/certification/info")
    suspend fun queryCertificationInfo(): ApiResponse<String>

    @POST("driver/certification/submit")
    suspend fun submitCertificationInfo(@Body param: CertificationParam): ApiResponse<String>

    /**
     * metaInfo travels as a single query value; Retrofit percent-encodes it, so spaces or braces
     * in it are safe to send.
     */
    @POST("driver/face/token")
    suspend fun getFaceToken(@Query("metaInfo") metaInfo: String): ApiResponse<FaceToken>

    /** FaceMaterial 的JSON */
    @GET("driver/face/material")
    suspend fun getFaceMaterial(@Query("certifyId") certifyId: String): ApiResponse<String>

    /**
     * Takes the same certifyId string that getFaceMaterial uses.
     */
    @POST("driver/face/verify")
    suspend fun verifyFaceResult(@Query("certifyId") certifyId: String): ApiResponse<Any>

    // ---------------- 出车 ----------------

    /** 上下班，code 0 成功，105 需人脸，106 需发布行程 */
    @POST("driver/work/state")
    suspend fun updateWorkState(
        @Query("onOrOff") onOrOff: Int,
        @Query("point") point: String?,
        @Query("metaInfo") metaInfo: String?
    ): ApiResponse<FaceToken>

    @GET("driver/work/today")
    suspend fun getTodayWorkInfo(): ApiResponse<TodayWorkModel>

    @POST("driver/work/pause")
    suspend fun notifyOrderPause(): ApiResponse<Any>

    @POST("driver/work/resume")
    suspend fun delOrderPause(): ApiResponse<Any>

    /** 城市热力图的车辆分布 */
    @GET("driver/work/heatmap")
    suspend fun queryHeatmapTrace(@Query("point") point: String?): ApiResponse<TraceModel>

    // ---------------- 订单 ----------------

    @GET("driver/order/around")
    suspend fun getAroundOrder(): ApiResponse<List<OrderInfo>>

    @POST("driver/order/grab")
    suspend fun grabOrder(@Query("id") id: Int): ApiResponse<Any>

    /**
     * Has the same path shape and result type as queryOrderDetail, but returns a Call instead of
     * suspending.
     */
    @GET("driver/order/info")
    fun queryOrderInfo(@Query("id") id: Int): Call<ApiResponse<OrderInfo>>

    @GET("driver/order/detail")
    suspend fun queryOrderDetail(@Query("id") id: Int): ApiResponse<OrderInfo>

    /**
     * Unlike the Int ids of the other order calls, this orderId is sent as a string.
     */
    @GET("driver/order/status")
    fun queryOrderStatus(@Query("orderId") orderId: String): Call<ApiResponse<OrderStateModel>>

    @GET("driver/order/unfinished")
    fun getUnfinishedOrders(): Call<ApiResponse<MutableList<OrderInfo>>>

    @GET("driver/order/finished")
    fun getFinishedOrders(): Call<ApiResponse<MutableList<OrderInfo>>>

    /**
     * Returns an OrderOperateModel, like startTravel and stopTravel.
     */
    @POST("driver/order/arrivedStart")
    suspend fun arrivedStart(@Query("id") id: Int): ApiResponse<OrderOperateModel>

    @POST("driver/order/pickUp")
    fun pickUpPassenger(@Query("id") id: Int): LiveData<ApiResponse<Any>>

    /**
     * point is non-null here, so it is always sent. For the work-state and heatmap calls, a null
     * point drops the parameter.
     */
    @POST("driver/order/startTravel")
    fun startTravel(@Query("id") id: Int, @Query("point") point: String): LiveData<ApiResponse<OrderOperateModel>>

    @POST("driver/order/stopTravel")
    fun stopTravel(@Query("id") id: Int, @Query("point") point: String): LiveData<ApiResponse<OrderOperateModel>>

    /** 电话单结束行程 */
    @POST("driver/order/voiceStopTravel")
    suspend fun voiceStopTravel(@Query("orderId") orderId: Int, @Query("point") point: String): ApiResponse<Any>

    /** 结束行程并上报里程(米) */
    @POST("driver/order/endTravel")
    fun endTravel(@Query("orderId") orderId: Int, @Query("distance") distance: Int): LiveData<ApiResponse<Any>>

    @POST("driver/order/cancel")
    suspend fun cancelOrder(@Body body: CancelOrderBody): ApiResponse<Any>

    /** 原因列表，type "5" 为结束行程 */
    @GET("driver/order/reasons")
    fun stopTravelTip(@Query("type") type: String): LiveData<ApiResponse<MutableList<OrderCancelModel>>>

    /**
     * Takes the same CostEnterBody as initiateOfflineCollection; only the path tells online
     * collection from offline collection.
     */
    @POST("driver/order/collectOnline")
    fun initiateOnlineCollection(@Body body: CostEnterBody): LiveData<ApiResponse<Any>>

    @POST("driver/order/collectOffline")
    fun initiateOfflineCollection(@Body body: CostEnterBody): LiveData<ApiResponse<Any>>

    /** 司机代付：返回微信支付参数 (金额为分) */
    @POST("driver/order/proxyPay")
    suspend fun proxyPayment(@Query("orderId") orderId: Int, @Query("payFee") payFee: Int): ApiResponse<WechatPayModel>

    @GET("driver/order/serviceTel")
    suspend fun queryServiceTel(@Query("orderId") orderId: Int): ApiResponse<String>

    @GET("driver/evaluate/labels")
    suspend fun queryEvaluateLabels(): ApiResponse<List<EvaluateLabelModel>>

    @POST("driver/evaluate/submit")
    suspend fun evaluate(@Body model: CommentModel): ApiResponse<Any>

    /**
     * content is free text, and it goes into the percent-encoded URL instead of a body. evaluate,
     * by contrast, sends a CommentModel body.
     */
    @POST("driver/evaluate/passenger")
    suspend fun evaluatePassenger(
        @Query("orderId") orderId: Int,
        @Query("score") score: Int,
        @Query("content") content: String
    ): ApiResponse<Any>

    /** 行程录音上报 */
    @POST("driver/order/sound")
    suspend fun uploadTravelSound(@Body param: TravelSoundParam): ApiResponse<Any>

    // ---------------- 顺风车 ----------------

    @GET("driver/hitch/cities")
    suspend fun queryHitchCities(@Query("startId") startId: Int?): ApiResponse<List<RouteCity>>

    @GET("driver/hitch/history")
    suspend fun queryHitchOrderHistory(): ApiResponse<List<HitchHistoryModel>>

    @POST("driver/hitch/publish")
    suspend fun publishItinerary(@Body params: OrderParams): ApiResponse<HitchPublishModel>

    @GET("driver/hitch/orders")
    suspend fun getMyHitchOrders(@Query("orderId") orderId: Int): ApiResponse<List<OrderInfo>>

    /**
     * The hitch start and end calls require a point. Only collectionMoney accepts null for it.
     */
    @POST("driver/hitch/start")
    suspend fun startHitchOrder(@Query("orderId") orderId: Int, @Query("point") point: String): ApiResponse<Any>

    @POST("driver/hitch/end")
    suspend fun endHitchOrder(@Query("orderId") orderId: Int, @Query("point") point: String): ApiResponse<Any>

    /**
     * A null point removes the parameter from the URL. For example, collectionMoney(12, null)
     * requests driver/hitch/collect?orderId=12. The nullable startId of queryHitchCities behaves
     * the same way.
     */
    @POST("driver/hitch/collect")
    suspend fun collectionMoney(@Query("orderId") orderId: Int, @Query("point") point: String?): ApiResponse<Any>

    @POST("driver/hitch/create")
    suspend fun createHitchOrder(@Body params: CreateHitchOrderParams): ApiResponse<Any>

    // ---------------- 钱包 ----------------

    /** 余额(分) */
    @GET("driver/wallet/balance")
    suspend fun queryBalance(): ApiResponse<Int>

    /**
     * Except for the suspend queryBalance, the wallet calls return LiveData and so depend on the
     * call adapter.
     */
    @GET("driver/wallet/records")
    fun queryFundRecords(): LiveData<ApiResponse<List<FundModel>>>

    @GET("driver/wallet/cards")
    fun queryBindBankCards(): LiveData<ApiResponse<List<MyBankCardModel>>>

    @POST("driver/wallet/bindCard")
    fun bindBankCard(@Body param: AddCardParam): LiveData<ApiResponse<Any>>

    /**
     * The card to unbind is picked by the id query value; the request has no body.
     */
    @POST("driver/wallet/unbindCard")
    fun unbindBankCard(@Query("id") id: Int): LiveData<ApiResponse<Any>>

    @GET("driver/wallet/banks")
    fun querySupportBank(): LiveData<ApiResponse<MutableList<SupportBankModel>>>

    @GET("driver/wallet/withdrawRate")
    fun queryWithdrawRate(): LiveData<ApiResponse<WithdrawRateModel>>

    /**
     * The whole WithdrawParam is serialized as the body.
     */
    @POST("driver/wallet/withdraw")
    fun submitWithdraw(@Body param: WithdrawParam): LiveData<ApiResponse<Any>>
}
