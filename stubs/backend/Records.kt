// Stand-in for the ride-hailing platform's server (driver API + WebSocket gate): the records the
// local backend keeps in memory. Field names are the wire names the app's models read (Gson);
// @Transient fields are the server's own bookkeeping and never leave it.
package backend

import com.google.gson.annotations.SerializedName

class CarRec(
    var vehicleColor: String? = null,
    var model: String? = null,
    var carNumber: String? = null
)

/** 司机账号 */
class DriverRec {
    var userId: Int = 0
    var id: Int = 0
    var phone: String = ""
    var nickName: String? = null
    var realName: String? = null
    var sex: Int? = null
    var birthday: Long? = null
    var driverType: Int? = 4
    var isRealNameAuth: Int = 0
    var isWork: Boolean? = false
    var carInfo: CarRec? = null

    // seed-only / server-side values
    @Transient var password: String? = null
    @Transient var balance: Int = 0
    @Transient var listenType: Int = 10
    @Transient var paused: Boolean = false
    @Transient var faceCheckOnDuty: Boolean = false
    @Transient var faceVerifiedDay: String? = null
    @Transient var lat: Double = 0.0
    @Transient var lng: Double = 0.0
    @Transient var workStartedAt: Long? = null
    @Transient var onlineMinutes: MutableMap<String, Int> = linkedMapOf()
    @Transient var certification: CertRec? = null
    @Transient var idNumber: String? = null
}

/** 乘客 (订单里的 userInfo / 拼车子订单) */
class PassengerRec(
    var userId: Int = 0,
    var id: Int = userId,
    var nickName: String? = null,
    var phone: String = "",
    var sex: Int? = null
)

/** 乘客子订单在订单里的样子 (UserInfo 的字段) */
class SubOrderView(
    val userId: Int,
    val id: Int,
    val nickName: String?,
    val phone: String,
    val sex: Int?,
    val orderId: Int,
    val orderStatus: Int
)

/**
 * 订单
 * status: 0 待抢, 10 已接单待出发, 12 前往起点, 11 到达起点, 30 行程中, 40 待确认费用, 49 线下收款,
 * 50 待乘客线上支付, 60 已支付, 70 乘客已评价, 71/80 司机已评价, -1 乘客取消, -2 司机取消, -3 系统/顺风车乘客取消
 */
class OrderRec {
    var id: Int = 0
    var status: Int? = 0
    var orderType: Int? = 4
    var usertype: Int? = 1
    var pretype: Int = 0
    var pretime: Long = 0
    var startPoint: String? = null
    var endPoint: String? = null
    var startLocation: String? = null
    var endLocation: String? = null
    var startCityName: String? = null
    var endCityName: String? = null
    var distance: Double = 0.0
    var useCarTime: Int = 0
    var futureFee: Int = 0
    var totalFee: Int = 0
    var rate: Int? = null
    var payFee: Int = 0
    var addFee: Int = 0
    var pickFee: Int = 0
    var speedFee: Int = 0
    var routeFee: Int = 0
    var stopFee: Int = 0
    var surchargeReason: String = ""
    var remark: String? = null
    var carTypeName: String? = null
    var seatPriceType: String? = null
    var voiceUrl: String? = null
    var serviceCall: String? = null
    var userPhone: String? = null
    var proxyPhone: String? = null
    var passengerNum: Int = 1
    var startTime: Long = 0
    var endTime: Long? = null
    var arrivePTime: Long = 0
    var trid: Long = 0
    var orders: MutableList<SubOrderView>? = null
    var userInfo: PassengerRec? = null
    var ownerBq: String? = null
    var ownerImpression: Float? = null
    var ownerLable: String? = null

    @Transient var driverId: Int? = null
    @Transient var parentId: Int? = null
    @Transient var createTime: Long = 0
    @Transient var cancelInfo: String? = null
    @Transient var driverScore: Int? = null
    @Transient var driverComment: String? = null
    @Transient var remindSent: Boolean = false
    @Transient var sounds: MutableList<Map<String, Any?>> = mutableListOf()
}

class BankRec(var id: Int = 0, var bankName: String = "", var color: String = "#3F51B5")

class CardRec(
    var id: Int = 0,
    var bankCreateMess: String = "",
    var bankId: Int = 0,
    var bankName: String = "",
    var bankNo: String = "",
    var createTime: String = "",
    var driverId: Int = 0,
    var isShow: Int = 1,
    var phone: String = "",
    var color: String = ""
)

class FundRec(
    var id: Int = 0,
    var balanceAfter: Int = 0,
    var balanceBefore: Int = 0,
    var createTime: Long = 0,
    var detail: String = "",
    var listId: String = "",
    var money: Int = 0,
    var orderType: String = "",
    var ownerId: Int = 0,
    var payType: String = "",
    var type: Int = 0,
    var userType: Int = 2
)

class WithdrawRateRec(
    var id: Int = 1,
    var checkTimeLong: Int = 24,
    var drawRate: Int = 0,
    var drawType: Int = 1,
    var maxDrawMoney: Int = 5000000,
    var maxHandMoney: Int = 0,
    var minDrawMoney: Int = 1000,
    var minHandMoney: Int = 0
)

class CityRec(
    var id: Int = 0,
    @SerializedName("centerPoint") var centerPoint: String? = null,
    var city: String? = null,
    var area: String? = null,
    var name: String? = null,
    var pinYin: String? = null,
    var cityCode: String? = null,
    var adCode: String? = null,
    var hotHits: Int = 0,
    var areaList: MutableList<CityRec>? = null
) {
    /** 可到达的城市id (仅服务端用) */
    @Transient var routesTo: List<Int>? = null
}

class LabelRec(var id: Int = 0, var title: String = "")

class ReasonRec(var id: Int = 0, var info: String = "", var infoType: Int = 0)

class NoticeRec(
    @SerializedName("id") var id: String = "",
    @SerializedName("create_time") var createTime: String = "",
    @SerializedName("notice") var notice: String = ""
)

class CertRec(
    var params: Map<String, Any?> = emptyMap(),
    var submittedAt: Long = 0,
    /** 0 审核中 1 通过 2 驳回 */
    var state: Int = 0
)

/** 顺风车行程 (司机发布) */
class ItineraryRec(
    var id: Int = 0,
    var driverId: Int = 0,
    var startOrientation: Int = 0,
    var endOrientation: Int = 0,
    var startPoint: String? = null,
    var endPoint: String? = null,
    var preTime: Long = 0,
    var status: Int = 11,
    var createTime: Long = 0
)

class TokenRec(val token: String, val driverId: Int, var expiresAt: Long)

class SmsRec(val phone: String, val code: String, val sentAt: Long, var used: Boolean = false)
