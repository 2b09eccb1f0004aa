// Stand-in for the ride-hailing platform's servers (the driver HTTP API and the WebSocket push
// gate), served on 127.0.0.1 by okhttp's MockWebServer. State lives in memory, seeded from
// stubs/backend/seed.json; start() points ApiService.BASE_URL and NetworkConfig's gates at it.
// The control calls below play the other side of the platform (passengers, dispatcher) for tests
// and for the manual run (BackendMain.kt).
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lornetix.ApiService
import com.quabenix.socket.constant.NetworkConfig
import okhttp3.mockwebserver.MockWebServer
import java.io.File
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object Backend {

    /** log every request and push to stdout */
    @Volatile @JvmStatic var verbose = System.getProperty("lornetix.backend.verbose")?.toBoolean() ?: false
    /** while set, every HTTP call loses its connection before an answer, as with no network (the gate stays) */
    @Volatile @JvmStatic var offline = false
    /** added to the server's clock (tests can move time on) */
    @Volatile @JvmStatic var timeShiftMs = 0L
    /** shortest time between two SMS codes to one phone */
    @Volatile @JvmStatic var smsIntervalMs = 60_000L
    /** radius of "orders around me" and of order offers, km */
    @Volatile @JvmStatic var aroundRadiusKm = 20.0
    /** the passenger stand-in pays and rates by itself, [autoDelayMs] after it is asked to */
    @Volatile @JvmStatic var autoPassenger = false
    @Volatile @JvmStatic var autoDelayMs = 3000L
    /** a booked order is announced (event 7) this long before its time */
    @Volatile @JvmStatic var remindBeforeMs = 30 * 60_000L

    /** access token lifetime; a test can make it short and wait, or call [expireTokens] */
    @JvmStatic var tokenLifetimeMs: Long
        get() = withStore { it.accessTtlMs }
        set(value) = withStore { it.accessTtlMs = value }

    private val lock = Any()
    private var server: MockWebServer? = null
    private var store: Store? = null
    private var scheduler: ScheduledExecutorService? = null
    val gate = Gate()
    internal val gson = Gson()

    /** http://127.0.0.1:<port>/ while running */
    @JvmStatic var url: String = ""
        private set

    @JvmStatic val gateUrl: String get() = url.replaceFirst("http://", "ws://") + "gate"

    @JvmStatic val isRunning: Boolean get() = server != null

    /**
     * Starts the backend once per process (later calls return the running one) on 127.0.0.1 and
     * port [port] (0 = any free port; system property "lornetix.backend.port"), and points the
     * app at it: ApiService.BASE_URL and NetworkConfig.GATE_LIST / TEST_GATE_LIST. Call it before
     * NetworkService.api and SocketClient are first used.
     */
    @JvmStatic
    @JvmOverloads
    fun start(port: Int = Integer.getInteger("lornetix.backend.port", 0)): Backend {
        synchronized(lock) {
            if (server == null) {
                store = Store(readSeed())
                val s = MockWebServer()
                s.dispatcher = Routes
                s.start(InetAddress.getByName("127.0.0.1"), port)
                server = s
                url = "http://127.0.0.1:${s.port}/"
                scheduler = Executors.newSingleThreadScheduledExecutor { r ->
                    Thread(r, "backend-scheduler").apply { isDaemon = true }
                }.also { it.scheduleWithFixedDelay({ runCatching { remindBooked() } }, 5, 5, TimeUnit.SECONDS) }
            }
            ApiService.BASE_URL = url
            NetworkConfig.GATE_LIST = arrayOf(gateUrl)
            NetworkConfig.TEST_GATE_LIST = arrayOf(gateUrl)
            return this
        }
    }

    @JvmStatic
    fun stop() {
        synchronized(lock) {
            gate.closeAll()
            scheduler?.shutdownNow()
            scheduler = null
            runCatching { server?.shutdown() }
            server = null
            store = null
        }
    }

    /** back to the seed: all state (accounts, orders, tokens, wallet) reloaded, sessions kept */
    @JvmStatic
    fun reset() {
        synchronized(lock) {
            store = Store(readSeed())
            timeShiftMs = 0
            SmsGateway.outbox.clear()
            gate.pushed.clear()
        }
    }

    fun <T> withStore(block: (Store) -> T): T = synchronized(lock) {
        block(store ?: throw IllegalStateException("Backend not started"))
    }

    /**
     * The seed file: system property "lornetix.backend.seed", else stubs/backend/seed.json found
     * from the working directory (the project root or app/).
     */
    @JvmStatic
    fun seedFile(): File {
        System.getProperty("lornetix.backend.seed")?.let { return File(it) }
        val candidates = listOf("stubs/backend/seed.json", "../stubs/backend/seed.json", "../../stubs/backend/seed.json")
        return candidates.map { File(it) }.firstOrNull { it.isFile }
            ?: throw IllegalStateException("seed.json not found from ${File(".").absolutePath}; set -Dlornetix.backend.seed")
    }

    private fun readSeed(): String = seedFile().readText(Charsets.UTF_8)

    internal fun later(delayMs: Long, block: () -> Unit) {
        scheduler?.schedule({ runCatching(block).onFailure { it.printStackTrace() } }, delayMs, TimeUnit.MILLISECONDS)
    }

    // ================================================================ pushes

    internal fun orderMsg(o: OrderRec, info: String): JsonObject = JsonObject().apply {
        addProperty("info", info)
        addProperty("status", o.status)
        addProperty("orderType", o.orderType)
        addProperty("orderId", o.id)
        withStore { it.parsePoint(o.startPoint) }?.let { (lat, lng) ->
            addProperty("lat", lat)
            addProperty("lng", lng)
        }
    }

    /** event 1 to the order's driver */
    internal fun statusChanged(o: OrderRec, info: String = "订单状态变更") {
        o.driverId?.let { gate.push(it, 1, orderMsg(o, info)) }
    }

    /** offers a waiting order (event 3) to every on-duty driver near it; returns who got it */
    internal fun offer(o: OrderRec, only: Int? = null): List<Int> {
        val to = withStore { s ->
            s.drivers.values.filter { d ->
                (only == null || d.userId == only) && d.isWork == true && !d.paused && s.listens(d, o) &&
                        s.km(d.lat, d.lng, o.startPoint) <= aroundRadiusKm
            }.map { it.userId }
        }
        to.forEach { gate.push(it, 3, orderMsg(o, "新订单")) }
        return to
    }

    private fun remindBooked() {
        val due = withStore { s ->
            s.orders.values.filter {
                it.status == 10 && it.pretype == 1 && it.driverId != null && !it.remindSent &&
                        it.pretime - s.now() <= remindBeforeMs
            }.onEach { it.remindSent = true }
        }
        due.forEach { gate.push(it.driverId!!, 7, orderMsg(it, "预约单即将开始")) }
    }

    internal fun passengerPaysLater(orderId: Int) {
        if (autoPassenger) later(autoDelayMs) { passengerPay(orderId) }
    }

    // ================================================================ control calls

    /** the first driver of the seed */
    @JvmStatic val defaultDriverId: Int get() = withStore { it.drivers.keys.first() }

    /** phone and password of the first driver of the seed */
    @JvmStatic val defaultAccount: Pair<String, String?> get() = withStore { s -> s.drivers.values.first().let { it.phone to it.password } }

    /**
     * A passenger orders a ride from near [lat],[lng]; the order is offered (event 3) to the
     * on-duty drivers around it. [orderType] 4 express, 5 taxi, 1 intercity...; [pretype] 1 booked;
     * [usertype] 5 a phone (voice) order. Returns the order id.
     */
    @JvmStatic
    @JvmOverloads
    fun createOrderNear(lat: Double, lng: Double, orderType: Int = 4, pretype: Int = 0, usertype: Int = 1): Int {
        val o = withStore { it.createOrder(lat, lng, orderType, pretype, usertype) }
        offer(o)
        return o.id
    }

    /** offers an existing waiting order (event 3) to one driver, on duty or not */
    @JvmStatic
    fun offerOrder(orderId: Int, driverId: Int = defaultDriverId) {
        val o = withStore { it.order(orderId) }
        gate.push(driverId, 3, orderMsg(o, "新订单"))
    }

    /** the dispatcher gives a waiting order to a driver (status 10, event 2) */
    @JvmStatic
    @JvmOverloads
    fun assignOrder(orderId: Int, driverId: Int = defaultDriverId) {
        val o = withStore { s -> s.order(orderId).also { s.assign(s.driver(driverId), it) } }
        gate.push(driverId, 2, orderMsg(o, "系统派单"))
    }

    /** a passenger scans the driver's code and orders: assigned at once, event 6. Returns the id. */
    @JvmStatic
    @JvmOverloads
    fun scanOrder(driverId: Int = defaultDriverId): Int {
        val o = withStore { s ->
            val d = s.driver(driverId)
            s.createOrder(d.lat, d.lng, d.driverType ?: 4, 0, 1).also { s.assign(d, it) }
        }
        gate.push(driverId, 6, orderMsg(o, "扫码下单"))
        return o.id
    }

    /** the passenger cancels (-1, event 1) */
    @JvmStatic
    fun passengerCancel(orderId: Int) {
        val o = withStore { s -> s.step(s.order(orderId), listOf(0, 10, 12, 11), -1) }
        statusChanged(o, "乘客已取消行程")
    }

    /** the platform cancels (-3, event 1) */
    @JvmStatic
    fun systemCancel(orderId: Int) {
        val o = withStore { s -> s.step(s.order(orderId), listOf(0, 10, 12, 11), -3) }
        statusChanged(o, "订单已取消")
    }

    /** the passenger pays online (50 -> 60, the driver's share to the wallet, event 1) */
    @JvmStatic
    fun passengerPay(orderId: Int) {
        val o = withStore { s ->
            val o = s.order(orderId)
            if (o.status != 50) throw ApiError(1, "订单不在待支付状态")
            s.settle(o, "wechat")
            o
        }
        statusChanged(o, "乘客已支付")
        if (autoPassenger) later(autoDelayMs) { runCatching { passengerRate(orderId) } }
    }

    /** the passenger rates the driver (60 -> 70, event 1) */
    @JvmStatic
    @JvmOverloads
    fun passengerRate(orderId: Int, score: Float = 5f, labels: List<String>? = null, comment: String = "司机服务很好") {
        val o = withStore { s ->
            val o = s.order(orderId)
            if (o.status != 60) throw ApiError(1, "订单不可评价")
            o.ownerImpression = score
            o.ownerBq = (labels ?: s.labels.take(2).map { it.title }).joinToString(",")
            o.ownerLable = comment
            o.status = 70
            o
        }
        statusChanged(o, "乘客已评价")
    }

    /** a passenger joins the driver's hitch itinerary (event 2, orderType 6). Returns the order id. */
    @JvmStatic
    @JvmOverloads
    fun joinHitch(itineraryId: Int, seats: Int = 1, passengerId: Int? = null): Int {
        val o = withStore { s ->
            val it = s.itineraries[itineraryId] ?: throw ApiError(1, "行程不存在")
            val p = passengerId?.let { s.passengers[it] } ?: s.passengers.values.firstOrNull()
            val km = s.roadKm(it.startPoint, it.endPoint)
            s.hitchOrder(it, s.area(it.startOrientation), s.area(it.endOrientation), null,
                s.fee(km, 0) * seats / 2, seats, null, null, null, null, p)
        }
        gate.push(o.driverId!!, 2, orderMsg(o, "乘客加入行程"))
        return o.id
    }

    /** a hitch passenger cancels (-3, event 2 with orderType 6) */
    @JvmStatic
    fun hitchPassengerCancel(orderId: Int) {
        val o = withStore { s -> s.step(s.order(orderId), listOf(10), -3) }
        gate.push(o.driverId!!, 2, orderMsg(o, "乘客已取消行程"))
    }

    /** announces a booked order now (event 7) */
    @JvmStatic
    fun remind(orderId: Int) {
        val o = withStore { s -> s.order(orderId).also { it.remindSent = true } }
        o.driverId?.let { gate.push(it, 7, orderMsg(o, "预约单即将开始")) }
    }

    /** reviews the driver's certification: approved (or rejected) */
    @JvmStatic
    @JvmOverloads
    fun reviewCertification(driverId: Int = defaultDriverId, approved: Boolean = true) {
        withStore { s ->
            val d = s.driver(driverId)
            val c = d.certification ?: throw ApiError(1, "未提交认证")
            c.state = if (approved) 1 else 2
            if (approved) d.isRealNameAuth = 1
            s.notices += NoticeRec(s.newId().toString(), s.stamp(s.now()), if (approved) "您的司机认证已通过" else "您的司机认证未通过，请重新提交")
        }
    }

    /** every access token issued so far expires now (the next request gets code 401) */
    @JvmStatic
    fun expireTokens() = withStore { it.expireAccessTokens() }

    /** every refresh token is dropped (a refresh then gets code 403: logged out) */
    @JvmStatic
    fun revokeRefreshTokens() = withStore { it.revokeRefreshTokens() }

    /** the last code the SMS gateway sent to [phone] */
    @JvmStatic
    fun lastSmsCode(phone: String): String? = SmsGateway.lastCode(phone)

    /** current status of an order */
    @JvmStatic
    fun orderStatus(orderId: Int): Int? = withStore { it.orders[orderId]?.status }

    /** the order as the API sends it (JSON) */
    @JvmStatic
    fun orderJson(orderId: Int): String = withStore { gson.toJson(it.order(orderId)) }

    /** the wallet balance of a driver, cents */
    @JvmStatic
    @JvmOverloads
    fun balance(driverId: Int = defaultDriverId): Int = withStore { it.driver(driverId).balance }

    /** whether a driver is on duty */
    @JvmStatic
    @JvmOverloads
    fun isOnDuty(driverId: Int = defaultDriverId): Boolean = withStore { it.driver(driverId).isWork == true }

    /** pushes any event with the given order fields to a driver */
    @JvmStatic
    @JvmOverloads
    fun push(event: Int, orderId: Int? = null, status: Int? = null, driverId: Int = defaultDriverId): Int {
        val msg = if (orderId != null) orderMsg(withStore { it.order(orderId) }, "推送") else JsonObject()
        if (status != null) msg.addProperty("status", status)
        return gate.push(driverId, event, msg)
    }

    /** waits until the app's socket has logged in to the gate as [driverId] */
    @JvmStatic
    @JvmOverloads
    fun awaitGateLogin(driverId: Int = defaultDriverId, timeoutMs: Long = 10_000): Boolean = gate.awaitLogin(driverId, timeoutMs)
}
