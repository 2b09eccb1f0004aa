// Stand-in for the ride-hailing platform's server: its in-memory state, seeded from one data file,
// and the operations the driver API and the test controls perform on it. Every answer is worked
// out from this state and the request.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.lang.reflect.Modifier
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/** A refused request: becomes the envelope {code, msg, data}. */
class ApiError(val code: Int, message: String, val data: Any? = null) : Exception(message)

/** Fee rule (cents). */
class FeeRule(
    var startFee: Int = 1000,
    var perKm: Int = 250,
    var perMinute: Int = 50,
    var rate: Int = 80
)

class Store(seedText: String) {

    /** Reads the seed, transient fields included (password, balance, ...). */
    private val seedGson: Gson = GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create()
    private val random = SecureRandom()

    val drivers = linkedMapOf<Int, DriverRec>()
    val passengers = linkedMapOf<Int, PassengerRec>()
    val orders = linkedMapOf<Int, OrderRec>()
    val itineraries = linkedMapOf<Int, ItineraryRec>()
    val banks = mutableListOf<BankRec>()
    val cards = mutableListOf<CardRec>()
    val funds = mutableListOf<FundRec>()
    val cities = mutableListOf<CityRec>()
    val labels = mutableListOf<LabelRec>()
    val reasons = linkedMapOf<String, MutableList<ReasonRec>>()
    val notices = mutableListOf<NoticeRec>()
    val feedback = mutableListOf<Map<String, Any?>>()
    var withdrawRate = WithdrawRateRec()
    var fees = FeeRule()
    var serviceTel = "0571-88880000"
    var centerLat = 30.27
    var centerLng = 120.15
    var h5Root = "pages/certification/status"

    val accessTokens = linkedMapOf<String, TokenRec>()
    val refreshTokens = linkedMapOf<String, TokenRec>()
    val smsCodes = mutableListOf<SmsRec>()
    /** phone -> time its SMS code was validated (allows setting a password) */
    val smsValidated = linkedMapOf<String, Long>()
    /** certifyId -> driverId, for face checks */
    val faceSessions = linkedMapOf<String, Int>()
    /** stored files (face pictures, uploads): path -> bytes */
    val files = linkedMapOf<String, ByteArray>()

    var accessTtlMs = 2 * 60 * 60 * 1000L
    var refreshTtlMs = 30L * 24 * 60 * 60 * 1000L

    private var nextOrderId = 1
    private var nextId = 1

    init {
        load(seedText)
    }

    // ------------------------------------------------------------------ seed

    private fun load(text: String) {
        val root = JsonParser.parseString(text).asJsonObject
        root.getAsJsonObject("center")?.let {
            centerLat = it["lat"].asDouble
            centerLng = it["lng"].asDouble
        }
        root["serviceTel"]?.let { serviceTel = it.asString }
        root["h5Root"]?.let { h5Root = it.asString }
        root.getAsJsonObject("fees")?.let { fees = seedGson.fromJson(it, FeeRule::class.java) }
        val now = now()
        root.getAsJsonArray("drivers")?.forEach { e ->
            val o = e.asJsonObject
            val d = seedGson.fromJson(o, DriverRec::class.java)
            d.id = d.userId
            if (d.lat == 0.0) { d.lat = centerLat; d.lng = centerLng }
            // onlineHistory: minutes online on each of the past days, yesterday first
            o.getAsJsonArray("onlineHistory")?.forEachIndexed { i, m ->
                d.onlineMinutes[day(now - (i + 1) * DAY)] = m.asInt
            }
            drivers[d.userId] = d
        }
        root.getAsJsonArray("passengers")?.forEach {
            val p = seedGson.fromJson(it, PassengerRec::class.java)
            p.id = p.userId
            passengers[p.userId] = p
        }
        root.getAsJsonArray("banks")?.forEach { banks += seedGson.fromJson(it, BankRec::class.java) }
        root.getAsJsonArray("cards")?.forEach { cards += seedGson.fromJson(it, CardRec::class.java) }
        root.getAsJsonObject("withdrawRate")?.let { withdrawRate = seedGson.fromJson(it, WithdrawRateRec::class.java) }
        root.getAsJsonArray("cities")?.forEach { e ->
            val c = seedGson.fromJson(e, CityRec::class.java)
            c.routesTo = e.asJsonObject.getAsJsonArray("routesTo")?.map { it.asInt }
            cities += c
        }
        root.getAsJsonArray("evaluationLabels")?.forEach { labels += seedGson.fromJson(it, LabelRec::class.java) }
        root.getAsJsonObject("reasons")?.entrySet()?.forEach { (type, list) ->
            reasons[type] = list.asJsonArray.map { seedGson.fromJson(it, ReasonRec::class.java) }.toMutableList()
        }
        root.getAsJsonArray("notices")?.forEach { e ->
            val o = e.asJsonObject
            val daysAgo = o["daysAgo"]?.asInt ?: 0
            notices += NoticeRec(newId().toString(), stamp(now - daysAgo * DAY), o["notice"].asString)
        }
        // funds: money in cents, type 1 income / 0 spending, daysAgo; balances are replayed
        root.getAsJsonArray("funds")?.forEach { e ->
            val o = e.asJsonObject
            val driverId = o["ownerId"].asInt
            val f = seedGson.fromJson(o, FundRec::class.java)
            f.id = newId()
            f.createTime = now - (o["daysAgo"]?.asDouble ?: 0.0).times(DAY).toLong()
            funds += f
            drivers[driverId]?.let { d ->
                f.balanceBefore = d.balance
                d.balance += if (f.type == 1) f.money else -f.money
                f.balanceAfter = d.balance
            }
        }
        root.getAsJsonArray("orders")?.forEach { e -> orders.putNew(orderFromSeed(e.asJsonObject, now)) }
        nextOrderId = (orders.keys.maxOrNull() ?: 1000) + 1
    }

    private fun orderFromSeed(o: JsonObject, now: Long): OrderRec {
        val r = seedGson.fromJson(o, OrderRec::class.java)
        r.driverId = o["driverId"]?.asInt
        r.userInfo = o["passengerId"]?.asInt?.let { passengers[it] }
        r.userPhone = r.userPhone ?: r.userInfo?.phone
        r.createTime = now - (o["createdMinutesAgo"]?.asLong ?: 1L) * MINUTE
        r.pretime = if (r.pretype == 1) now + (o["preInMinutes"]?.asLong ?: 60L) * MINUTE else r.createTime
        r.serviceCall = r.serviceCall ?: serviceTel
        if (r.distance == 0.0) r.distance = roadKm(r.startPoint, r.endPoint)
        if (r.futureFee == 0) r.futureFee = fee(r.distance, (r.distance * 2.4).roundToInt())
        r.rate = r.rate ?: fees.rate
        // a seeded trip already under way: picked up 10 min after the order, driven for 25 min
        val st = r.status ?: 0
        val base = if (st >= 40) r.createTime else minOf(r.createTime, now - 40 * MINUTE)
        if (st >= 30 || st == 11) r.arrivePTime = base + 8 * MINUTE
        if (st >= 30) { r.startTime = base + 10 * MINUTE; r.trid = r.startTime }
        if (st >= 40) { r.endTime = r.startTime + 25 * MINUTE; r.totalFee = fee(r.distance, 25) }
        if (st >= 49) r.payFee = r.totalFee
        return r
    }

    private fun MutableMap<Int, OrderRec>.putNew(o: OrderRec) { put(o.id, o) }

    // ------------------------------------------------------------------ helpers

    fun now() = System.currentTimeMillis() + Backend.timeShiftMs

    fun newId() = nextId++

    fun driver(id: Int): DriverRec = drivers[id] ?: throw ApiError(404, "用户不存在")

    fun order(id: Int): OrderRec = orders[id] ?: throw ApiError(404, "订单不存在")

    fun driverOrder(driverId: Int, id: Int): OrderRec {
        val o = order(id)
        // a waiting order may be read by any driver it is offered to
        if (o.driverId != driverId && o.status != 0) throw ApiError(404, "订单不存在")
        return o
    }

    private fun token() = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun code6() = (random.nextInt(900000) + 100000).toString()

    fun day(t: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(t))

    fun stamp(t: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(t))

    fun hash(s: String): String =
        MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /** fare for [km] kilometres and [minutes] minutes, cents */
    fun fee(km: Double, minutes: Int): Int =
        fees.startFee + (fees.perKm * km).roundToInt() + fees.perMinute * minutes

    // ------------------------------------------------------------------ tokens

    fun issueTokens(driverId: Int): JsonObject {
        val now = now()
        val access = TokenRec(token(), driverId, now + accessTtlMs)
        val refresh = TokenRec(token(), driverId, now + refreshTtlMs)
        accessTokens[access.token] = access
        refreshTokens[refresh.token] = refresh
        return JsonObject().apply {
            addProperty("accessToken", access.token)
            addProperty("refreshToken", refresh.token)
            addProperty("userId", driverId)
        }
    }

    /** driver id of a valid access token, else 401 */
    fun authenticate(accessToken: String?): Int {
        val rec = accessToken?.let { accessTokens[it] } ?: throw ApiError(401, "未登录")
        if (rec.expiresAt <= now()) throw ApiError(401, "登录已过期")
        return rec.driverId
    }

    /** driver id of a known access token, expired or not (the gate keeps its session) */
    fun tokenOwner(accessToken: String?): Int? {
        val rec = accessToken?.let { accessTokens[it] } ?: return null
        return if (rec.expiresAt > now()) rec.driverId else null
    }

    fun refresh(refreshToken: String?): JsonObject {
        val rec = refreshToken?.let { refreshTokens.remove(it) }
        if (rec == null || rec.expiresAt <= now()) throw ApiError(403, "登录已失效，请重新登录")
        return issueTokens(rec.driverId)
    }

    fun expireAccessTokens() {
        val t = now()
        accessTokens.values.forEach { it.expiresAt = t }
    }

    fun revokeRefreshTokens() {
        refreshTokens.clear()
    }

    // ------------------------------------------------------------------ account

    fun driverByPhone(phone: String) = drivers.values.firstOrNull { it.phone == phone || "+86${it.phone}" == phone || "86${it.phone}" == phone || it.phone == phone.removePrefix("+86") }

    fun checkAccount(phone: String): Int = if (driverByPhone(phone)?.password != null) 1 else 0

    fun sendSmsCode(phone: String, isChina: Int): SmsRec {
        val digits = phone.removePrefix("+").filter { it.isDigit() }
        if (digits.length != phone.removePrefix("+").length || digits.length < 6 ||
            (isChina == 1 && (if (digits.length == 13 && digits.startsWith("86")) digits.drop(2) else digits).length != 11)) throw ApiError(1, "手机号格式不正确")
        val last = smsCodes.lastOrNull { it.phone == phone }
        if (last != null && now() - last.sentAt < Backend.smsIntervalMs) throw ApiError(1, "验证码发送太频繁，请稍后再试")
        val rec = SmsRec(phone, code6(), now())
        smsCodes += rec
        return rec
    }

    fun validateSmsCode(phone: String, code: String): Int {
        val rec = smsCodes.lastOrNull { it.phone == phone && !it.used }
        if (rec == null || rec.code != code || now() - rec.sentAt > SMS_TTL) throw ApiError(1001, "验证码错误或已过期")
        rec.used = true
        smsValidated[phone] = now()
        return 1
    }

    fun setPassword(phone: String, newPass: String) {
        val at = smsValidated[phone]
        if (at == null || now() - at > SMS_TTL * 2) throw ApiError(1, "请先验证手机号")
        if (newPass.length !in 8..20) throw ApiError(1, "密码长度为8-20位")
        val d = driverByPhone(phone) ?: DriverRec().also {
            it.userId = (drivers.keys.maxOrNull() ?: 1000) + 1
            it.id = it.userId
            it.phone = phone.removePrefix("+").let { p -> if (p.length == 13 && p.startsWith("86")) p.drop(2) else p }
            it.nickName = "司机" + it.phone.takeLast(4)
            it.lat = centerLat; it.lng = centerLng
            drivers[it.userId] = it
        }
        d.password = newPass
        smsValidated.remove(phone)
    }

    fun login(phone: String, password: String?, code: String?): JsonObject {
        val d = driverByPhone(phone)
        when {
            password != null -> if (d == null || d.password == null || d.password != password) throw ApiError(1, "账号或密码错误")
            code != null -> { validateSmsCode(phone, code); if (d == null) throw ApiError(1, "账号不存在") }
            else -> throw ApiError(1, "请输入密码")
        }
        return issueTokens(d!!.userId)
    }

    // ------------------------------------------------------------------ driver

    fun userInfo(d: DriverRec): DriverRec = d

    fun saveUser(d: DriverRec, body: JsonObject) {
        body.str("nickName")?.let { if (it.isBlank()) throw ApiError(1, "昵称不能为空"); d.nickName = it }
        body.int("sex")?.let { if (it !in 1..2) throw ApiError(1, "性别不正确"); d.sex = it }
        body.long("birthday")?.let { if (it > now()) throw ApiError(1, "生日不正确"); d.birthday = it }
    }

    /** 身份证号码校验 (18位, 校验码) */
    fun validIdNumber(id: String): Boolean {
        if (!Regex("\\d{17}[\\dXx]").matches(id)) return false
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val sum = (0 until 17).sumOf { (id[it] - '0') * w[it] }
        return "10X98765432"[sum % 11] == id[17].uppercaseChar()
    }

    fun realName(d: DriverRec, name: String, idNumber: String) {
        if (name.isBlank()) throw ApiError(1, "请输入姓名")
        if (!validIdNumber(idNumber)) throw ApiError(1, "身份证号码不正确")
        d.realName = name
        d.idNumber = idNumber
        d.isRealNameAuth = 1
    }

    fun onlineMinutesToday(d: DriverRec): Int {
        val now = now()
        val current = d.workStartedAt?.let { ((now - maxOf(it, startOfDay(now))) / MINUTE).toInt() } ?: 0
        return (d.onlineMinutes[day(now)] ?: 0) + current
    }

    fun startOfDay(t: Long): Long = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day(t))!!.time

    fun closeWorkSession(d: DriverRec) {
        val started = d.workStartedAt ?: return
        val now = now()
        var from = started
        while (from < now) {
            val end = minOf(now, startOfDay(from) + DAY)
            val key = day(from)
            d.onlineMinutes[key] = (d.onlineMinutes[key] ?: 0) + ((end - from) / MINUTE).toInt()
            from = end
        }
        d.workStartedAt = null
    }

    fun setLocation(d: DriverRec, point: String?) {
        parsePoint(point)?.let { (lat, lng) -> d.lat = lat; d.lng = lng }
    }

    // ------------------------------------------------------------------ orders

    fun newOrderId() = nextOrderId++

    /** a new order of a seeded passenger from near [lat],[lng] to a point a few km away */
    fun createOrder(lat: Double, lng: Double, orderType: Int, pretype: Int, usertype: Int): OrderRec {
        val now = now()
        val passenger = passengers.values.toList().let { if (it.isEmpty()) null else it[random.nextInt(it.size)] }
        val sLat = lat + (random.nextDouble() - 0.5) * 0.01
        val sLng = lng + (random.nextDouble() - 0.5) * 0.01
        val eLat = lat + (random.nextDouble() - 0.5) * 0.08
        val eLng = lng + (random.nextDouble() - 0.5) * 0.08
        val o = OrderRec()
        o.id = newOrderId()
        o.status = 0
        o.orderType = orderType
        o.usertype = usertype
        o.pretype = pretype
        o.createTime = now
        o.pretime = if (pretype == 1) now + 45 * MINUTE else now
        o.startPoint = point(sLat, sLng)
        o.endPoint = point(eLat, eLng)
        o.startLocation = "上车点 %.4f,%.4f".format(sLat, sLng)
        o.endLocation = "目的地 %.4f,%.4f".format(eLat, eLng)
        o.startCityName = cities.firstOrNull()?.city
        o.endCityName = o.startCityName
        o.distance = roadKm(o.startPoint, o.endPoint)
        o.futureFee = fee(o.distance, (o.distance * 2.4).roundToInt())
        o.rate = fees.rate
        o.userInfo = passenger
        o.userPhone = passenger?.phone
        o.serviceCall = serviceTel
        o.carTypeName = if (orderType == 5) "出租车" else "经济型"
        if (usertype == 5) o.voiceUrl = Backend.url + "files/voice/${o.id}.amr"
        orders.putNew(o)
        return o
    }

    fun aroundOrders(d: DriverRec): List<OrderRec> = orders.values
        .filter { it.status == 0 && it.orderType != 6 && listens(d, it) }
        .map { it to km(d.lat, d.lng, it.startPoint) }
        .filter { it.second <= Backend.aroundRadiusKm }
        .sortedBy { it.second }
        .map { it.first }

    fun listens(d: DriverRec, o: OrderRec) = when (d.listenType) {
        0 -> o.pretype == 0
        1 -> o.pretype == 1
        else -> true
    }

    fun grab(d: DriverRec, id: Int): OrderRec {
        val o = order(id)
        if (d.isWork != true) throw ApiError(1, "请先出车")
        if (o.status != 0) throw ApiError(1, "订单已被抢走")
        o.driverId = d.userId
        o.status = 10
        return o
    }

    fun assign(d: DriverRec, o: OrderRec) {
        if (o.status != 0) throw ApiError(1, "订单状态已变更")
        o.driverId = d.userId
        o.status = 10
    }

    fun step(o: OrderRec, from: Collection<Int>, to: Int): OrderRec {
        if (o.status !in from) throw ApiError(1, "订单状态已变更，请刷新")
        o.status = to
        return o
    }

    /** ends the trip: end time and the fare from the distance driven (metres; 0 = estimate) */
    fun endTrip(o: OrderRec, metres: Int, point: String?) {
        val now = now()
        o.endTime = now
        if (point != null && parsePoint(point) != null) o.endPoint = o.endPoint ?: point
        val km = if (metres > 0) metres / 1000.0 else o.distance
        o.distance = (km * 10).roundToInt() / 10.0
        val minutes = ((now - (if (o.startTime > 0) o.startTime else now)) / MINUTE).toInt()
        o.totalFee = fee(km, minutes)
        o.payFee = o.totalFee
        o.rate = o.rate ?: fees.rate
    }

    fun applyCost(o: OrderRec, body: JsonObject) {
        fun nonNeg(k: String) = (body.int(k) ?: 0).also { if (it < 0) throw ApiError(1, "费用不能为负") }
        o.addFee = nonNeg("addFee")
        o.pickFee = nonNeg("transferFee")
        o.speedFee = nonNeg("highFee")
        o.routeFee = nonNeg("bridgeFee")
        o.stopFee = nonNeg("stopFee")
        o.surchargeReason = body.str("otherFeeMess") ?: ""
        o.payFee = o.totalFee + o.addFee + o.pickFee + o.speedFee + o.routeFee + o.stopFee
    }

    /** the passenger has paid: the driver's share goes to the wallet */
    fun settle(o: OrderRec, payType: String) {
        o.status = 60
        val d = o.driverId?.let { drivers[it] } ?: return
        val share = o.payFee * (o.rate ?: 100) / 100
        addFund(d, share, 1, "订单收入(${o.startLocation ?: ""} → ${o.endLocation ?: ""})", o.id.toString(), payType)
    }

    fun addFund(d: DriverRec, money: Int, type: Int, detail: String, listId: String, payType: String): FundRec {
        val f = FundRec(
            id = newId(), balanceBefore = d.balance, createTime = now(), detail = detail, listId = listId,
            money = money, orderType = "", ownerId = d.userId, payType = payType, type = type
        )
        d.balance += if (type == 1) money else -money
        f.balanceAfter = d.balance
        funds += f
        return f
    }

    fun unfinished(d: DriverRec) = orders.values
        .filter { it.driverId == d.userId && it.orderType != 6 && (it.status ?: 0) in 10..59 }
        .sortedByDescending { it.createTime }

    fun finished(d: DriverRec) = orders.values
        .filter { it.driverId == d.userId && it.orderType != 6 && ((it.status ?: 0) >= 60 || (it.status ?: 0) < 0) }
        .sortedByDescending { it.createTime }

    fun completedToday(d: DriverRec): List<OrderRec> {
        val start = startOfDay(now())
        return orders.values.filter { it.driverId == d.userId && (it.status ?: 0) >= 60 && (it.endTime ?: 0) >= start }
    }

    // ------------------------------------------------------------------ hitch

    fun city(id: Int): CityRec? = cities.firstOrNull { it.id == id }
        ?: cities.firstOrNull { c -> c.areaList?.any { it.id == id } == true }

    fun area(id: Int): CityRec? = cities.firstOrNull { it.id == id }
        ?: cities.flatMap { it.areaList ?: emptyList() }.firstOrNull { it.id == id }

    fun hitchCities(startId: Int?): List<CityRec> {
        if (startId == null) return cities.filter { !it.routesTo.isNullOrEmpty() }
        val from = city(startId) ?: throw ApiError(1, "城市不存在")
        return from.routesTo.orEmpty().mapNotNull { id -> cities.firstOrNull { it.id == id } }
    }

    fun activeItinerary(d: DriverRec) = itineraries.values.firstOrNull { it.driverId == d.userId && it.status in listOf(11, 30) }

    fun passengersOf(it: ItineraryRec) = orders.values.filter { o -> o.parentId == it.id }

    fun hitchOrder(o: ItineraryRec, start: CityRec?, end: CityRec?, phone: String?, payFee: Int, seats: Int,
                   startLocation: String?, startPoint: String?, endLocation: String?, endPoint: String?,
                   passenger: PassengerRec?): OrderRec {
        val r = OrderRec()
        r.id = newOrderId()
        r.parentId = o.id
        r.driverId = o.driverId
        r.status = if (o.status == 30) 30 else 10
        r.orderType = 6
        r.usertype = 1
        r.pretype = 1
        r.pretime = o.preTime
        r.createTime = now()
        r.startPoint = startPoint ?: o.startPoint
        r.endPoint = endPoint ?: o.endPoint
        r.startLocation = startLocation ?: start?.name
        r.endLocation = endLocation ?: end?.name
        r.startCityName = start?.city
        r.endCityName = end?.city
        r.distance = roadKm(r.startPoint, r.endPoint)
        r.futureFee = payFee
        r.totalFee = payFee
        r.payFee = payFee
        r.rate = fees.rate
        r.passengerNum = seats
        r.userInfo = passenger
        r.userPhone = phone ?: passenger?.phone
        r.serviceCall = serviceTel
        orders.putNew(r)
        return r
    }

    // ------------------------------------------------------------------ geo

    fun parsePoint(p: String?): Pair<Double, Double>? {
        val parts = p?.split(',')?.map { it.trim().toDoubleOrNull() } ?: return null
        if (parts.size != 2 || parts[0] == null || parts[1] == null) return null
        val a = parts[0]!!
        val b = parts[1]!!
        // accept "lng,lat" too: latitude is the one within ±90 when the other is not
        return if (kotlin.math.abs(a) > 90 && kotlin.math.abs(b) <= 90) b to a else a to b
    }

    fun point(lat: Double, lng: Double) = "%.6f,%.6f".format(Locale.US, lat, lng)

    fun km(lat: Double, lng: Double, p: String?): Double {
        val (lat2, lng2) = parsePoint(p) ?: return Double.MAX_VALUE
        return haversine(lat, lng, lat2, lng2)
    }

    /** road distance estimate: straight line × 1.3, one decimal */
    fun roadKm(a: String?, b: String?): Double {
        val p = parsePoint(a) ?: return 0.0
        val q = parsePoint(b) ?: return 0.0
        return (haversine(p.first, p.second, q.first, q.second) * 1.3 * 10).roundToInt() / 10.0
    }

    fun haversine(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = 6371.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val h = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * r * asin(sqrt(h))
    }

    companion object {
        const val MINUTE = 60_000L
        const val DAY = 24 * 60 * MINUTE
        const val SMS_TTL = 5 * MINUTE
    }
}

// JSON body helpers
fun JsonObject.str(k: String): String? = get(k)?.takeIf { !it.isJsonNull }?.asString
fun JsonObject.int(k: String): Int? = get(k)?.takeIf { !it.isJsonNull }?.let { runCatching { it.asInt }.getOrNull() }
fun JsonObject.long(k: String): Long? = get(k)?.takeIf { !it.isJsonNull }?.let { runCatching { it.asLong }.getOrNull() }
fun JsonObject.float(k: String): Float? = get(k)?.takeIf { !it.isJsonNull }?.let { runCatching { it.asFloat }.getOrNull() }
fun JsonArray.ints(): List<Int> = map { it.asInt }
