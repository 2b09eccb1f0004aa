// Stand-in for the platform's driver HTTP API: routes every ApiService path to an operation on the
// backend's state and answers with the app's envelope {code, msg, data}. A body code 401 means the
// access token expired (the app refreshes it), 403 on refresh means logged out. Also serves the
// WebSocket upgrade at /gate, stored files under /files/ and the stand-in controls under /control/.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object Routes : Dispatcher() {

    /** one parsed request */
    class Call(val request: RecordedRequest, val json: JsonObject) {
        val token: String? = request.getHeader("accessToken")
        fun q(name: String): String? = request.requestUrl?.queryParameter(name)
        fun qs(name: String): String = q(name) ?: throw ApiError(1, "缺少参数 $name")
        fun qi(name: String): Int = q(name)?.toIntOrNull() ?: throw ApiError(1, "参数 $name 不正确")
        fun qiOrNull(name: String): Int? = q(name)?.toIntOrNull()
        fun bs(name: String): String = json.str(name) ?: throw ApiError(1, "缺少参数 $name")
        fun bi(name: String): Int = json.int(name) ?: throw ApiError(1, "参数 $name 不正确")
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: "/"
        if (Backend.verbose) println("[http] ${request.method} ${request.requestUrl}")
        return try {
            when {
                path == "/gate" -> MockResponse().withWebSocketUpgrade(Backend.gate.listener())
                Backend.offline -> MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                path.startsWith("/files/") -> files(request, path.removePrefix("/files/"))
                // object storage (path style, e.g. an OBS client pointed here): PUT /<bucket>/<key>
                // stores the object, GET serves it back
                request.method == "PUT" || (request.method == "GET" && isStored(path)) -> files(request, path.removePrefix("/"))
                path.startsWith("/app/") -> page(path.removePrefix("/app/"))
                path.startsWith("/control/") -> envelope(0, "ok", control(path.removePrefix("/control/"), parse(request)))
                else -> envelope(0, "ok", api(path.removePrefix("/"), parse(request)))
            }
        } catch (e: ApiError) {
            envelope(e.code, e.message, e.data)
        } catch (e: Exception) {
            e.printStackTrace()
            envelope(500, "服务器错误: ${e.message}", null)
        }
    }

    private fun parse(request: RecordedRequest): Call {
        val text = request.body.readUtf8()
        val json = if (text.isBlank()) JsonObject() else
            runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { throw ApiError(400, "请求格式不正确") }
        return Call(request, json)
    }

    private fun envelope(code: Int, msg: String?, data: Any?): MockResponse {
        val body = JsonObject().apply {
            addProperty("code", code)
            addProperty("msg", msg)
            add("data", if (data == null) JsonNull.INSTANCE else if (data is JsonElement) data else Backend.gson.toJsonTree(data))
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())
    }

    // ================================================================ web pages

    private val pages = mapOf(
        "agreement/driver" to ("司机服务协议" to "<p>司机在平台接单、服务乘客时，应遵守交通法规与平台规则，按约定路线与价格提供服务。</p>"),
        "agreement/privacy" to ("隐私政策" to "<p>平台仅为派单、导航、结算与安全保障收集位置与账户信息，不向无关第三方提供。</p>"),
        "rules" to ("协议规则" to "<ul><li><a href=\"agreement/driver\">司机服务协议</a></li><li><a href=\"agreement/privacy\">隐私政策</a></li></ul>"),
        "service" to ("帮助中心" to "<p>客服电话请见“我的-客服”。</p>")
    ) + listOf("huawei" to "华为", "mi" to "小米", "vivo" to "VIVO", "oppo" to "OPPO", "Samsung" to "三星", "asus" to "华硕", "htc" to "HTC")
        .associate { (file, brand) ->
            // the brand guides of WhitelistGuideActivity and the permission page
            "help/html/${file}_cn.html" to ("${brand}后台运行设置" to
                "<ol><li>在系统设置中允许本应用自启动。</li><li>允许后台运行，关闭电池优化。</li><li>在最近任务中锁定本应用。</li></ol>")
        }

    /** the H5 pages under /app/ (terms, rules, help); unknown pages get 404 */
    private fun page(name: String): MockResponse {
        val (title, body) = pages[name.trimEnd('/')]
            ?: return MockResponse().setResponseCode(404).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><head><title>404</title></head><body>页面不存在</body></html>")
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3>$body</body></html>")
    }

    // ================================================================ driver API

    private fun api(route: String, c: Call): Any? = Backend.withStore { s -> handle(s, route, c) }

    /** a new code for the call's phone, texted through the SMS gateway */
    private fun sendSmsCode(s: Store, c: Call) = s.sendSmsCode(c.qs("phone"), c.qi("isChina")).also {
        SmsGateway.send(it.phone, "【司机端】您的验证码是${it.code}，5分钟内有效。")
    }

    private fun handle(s: Store, route: String, c: Call): Any? {
        // routes open without a token
        when (route) {
            "driver/account/check" -> {
                val status = s.checkAccount(c.qs("phone"))
                // a phone without a password is sent its code at once: the app opens the code page
                if (status == 0) runCatching { sendSmsCode(s, c) }
                return JsonObject().apply { addProperty("loginStatus", status) }
            }
            "driver/account/sendCode" -> { sendSmsCode(s, c); return null }
            // a wrong or expired code is answered 0 (the app shows its own message)
            "driver/account/validateCode" ->
                return runCatching { s.validateSmsCode(c.qs("phone"), c.qs("code")) }.getOrElse { if (it is ApiError && it.code == 1001) 0 else throw it }
            "driver/account/password" -> { s.setPassword(c.bs("phone"), c.bs("newPass")); return null }
            "driver/account/login" -> return s.login(c.bs("phone"), c.json.str("password"), c.json.str("code"))
            "driver/account/refreshToken" -> return s.refresh(c.q("refreshToken"))
        }
        val d = s.driver(s.authenticate(c.token))
        return when (route) {
            // ---------------- user
            "driver/user/info" -> s.userInfo(d)
            "driver/user/save" -> { s.saveUser(d, c.json); null }
            "driver/user/realName" -> { s.realName(d, c.qs("name"), c.qs("idNumber")); null }
            "driver/user/listenType" -> {
                val t = c.qi("listenType")
                if (t !in listOf(0, 1, 10)) throw ApiError(1, "听单类型不正确")
                d.listenType = t
                null
            }
            "driver/user/feedback" -> {
                val idea = c.json.str("ideaCount")
                if (idea.isNullOrBlank()) throw ApiError(1, "请填写反馈内容")
                s.feedback += mapOf("driverId" to d.userId, "time" to s.now(), "ideaCount" to idea,
                    "email" to c.json.str("email"), "phone" to c.json.str("phone"), "imgUrl" to c.json.str("imgUrl"))
                null
            }
            "driver/user/messages" -> s.notices.sortedByDescending { it.createTime }
            "driver/user/onlineTime" -> {
                val now = s.now()
                (29 downTo 0).map { i ->
                    val t = now - i * Store.DAY
                    val minutes = if (i == 0) s.onlineMinutesToday(d) else d.onlineMinutes[s.day(t)] ?: 0
                    JsonObject().apply {
                        addProperty("day_time", s.day(t).substring(5))
                        addProperty("onlineTime", minutes)
                    }
                }
            }

            // ---------------- certification and face
            "driver/certification/info" ->
                // "404" no record yet, "" approved (nothing to show), else the progress page's path
                d.certification?.let { if (it.state == 1) "" else "${s.h5Root}?state=${it.state}&driverId=${d.userId}" } ?: "404"
            "driver/certification/submit" -> {
                val j = c.json
                val realName = j.str("realName").orEmpty()
                val cardNum = j.str("cardNum").orEmpty()
                val carNumber = j.str("carNumber").orEmpty()
                if (realName.isBlank()) throw ApiError(1, "请输入姓名")
                if (!s.validIdNumber(cardNum)) throw ApiError(1, "身份证号码不正确")
                if (carNumber.isBlank()) throw ApiError(1, "请输入车牌号")
                val driverType = j.int("driverType") ?: 0
                if (driverType !in 1..6) throw ApiError(1, "请选择司机类型")
                d.realName = realName
                d.idNumber = cardNum
                d.driverType = driverType
                d.carInfo = CarRec(d.carInfo?.vehicleColor, j.str("carTypeName"), carNumber)
                d.certification = CertRec(Backend.gson.fromJson(j, Map::class.java) as Map<String, Any?>, s.now(), 0)
                "${s.h5Root}?state=0&driverId=${d.userId}"
            }
            "driver/face/token" -> {
                if (c.q("metaInfo").isNullOrBlank()) throw ApiError(1, "缺少设备信息")
                faceToken(s, d)
            }
            "driver/face/material" -> {
                val id = c.qs("certifyId")
                if (s.faceSessions[id] != d.userId) throw ApiError(1, "认证记录不存在")
                val picture = "face/$id.png"
                s.files.getOrPut(picture) { png(64, 0x8FA8C8) }
                JsonObject().apply {
                    add("deviceInfo", JsonObject().apply { addProperty("tags", "local"); addProperty("umid", "driver-${d.userId}") })
                    add("facePictureInfo", JsonObject().apply {
                        addProperty("ossBucketName", "local")
                        addProperty("ossFaceObjectName", picture)
                        addProperty("pictureUrl", Backend.url + "files/" + picture)
                    })
                    add("verifyInfo", JsonObject().apply { addProperty("faceAttack", "N") })
                }.toString()
            }
            "driver/face/verify" -> {
                val id = c.qs("certifyId")
                if (s.faceSessions.remove(id) != d.userId) throw ApiError(1, "人脸认证失败")
                d.faceVerifiedDay = s.day(s.now())
                null
            }

            // ---------------- work
            "driver/work/state" -> workState(s, d, c)
            "driver/work/today" -> JsonObject().apply {
                val done = s.completedToday(d)
                val start = s.startOfDay(s.now())
                addProperty("fee", s.funds.filter { it.ownerId == d.userId && it.type == 1 && it.createTime >= start }.sumOf { it.money })
                addProperty("orderCount", done.size.toString())
                addProperty("time", s.onlineMinutesToday(d).toLong())
            }
            "driver/work/pause" -> { d.paused = true; null }
            "driver/work/resume" -> { d.paused = false; null }
            "driver/work/heatmap" -> heatmap(s, d, c.q("point"))

            // ---------------- orders
            "driver/order/around" -> s.aroundOrders(d)
            "driver/order/grab" -> {
                val o = s.grab(d, c.qi("id"))
                Backend.statusChanged(o, "抢单成功")
                null
            }
            "driver/order/info", "driver/order/detail" -> s.driverOrder(d.userId, c.qi("id"))
            "driver/order/status" -> {
                val id = c.qs("orderId").toIntOrNull() ?: throw ApiError(1, "订单号不正确")
                // The chat reads a coarse stage, not the order status: 1, 2 cancelled; 3 to 5 on the
                // way, arrived, travelling; 6 to 9 awaiting payment, paid, rated, closed.
                val stage = when (val st = s.driverOrder(d.userId, id).status) {
                    -1 -> 1
                    -2, -3 -> 2
                    10, 12 -> 3
                    11 -> 4
                    30 -> 5
                    40, 50 -> 6
                    60 -> 7
                    70 -> 8
                    71 -> 9
                    else -> st
                }
                JsonObject().apply { addProperty("status", stage) }
            }
            "driver/order/unfinished" -> s.unfinished(d)
            "driver/order/finished" -> s.finished(d)
            "driver/order/pickUp" -> {
                val o = s.step(s.driverOrder(d.userId, c.qi("id")).mine(d), listOf(10), 12)
                Backend.statusChanged(o, "司机正在前往上车点")
                null
            }
            "driver/order/arrivedStart" -> {
                val o = s.driverOrder(d.userId, c.qi("id")).mine(d)
                s.step(o, listOf(12), 11)
                o.arrivePTime = s.now()
                Backend.statusChanged(o, "司机已到达上车点")
                operate(o)
            }
            "driver/order/startTravel" -> {
                val o = s.driverOrder(d.userId, c.qi("id")).mine(d)
                s.step(o, listOf(11), 30)
                o.startTime = s.now()
                o.trid = o.startTime / 1000 * 1000 + o.id % 1000
                s.setLocation(d, c.q("point"))
                Backend.statusChanged(o, "行程开始")
                operate(o)
            }
            "driver/order/stopTravel" -> {
                val o = s.driverOrder(d.userId, c.qi("id")).mine(d)
                s.step(o, listOf(30), 40)
                s.endTrip(o, 0, c.q("point"))
                s.setLocation(d, c.q("point"))
                Backend.statusChanged(o, "行程结束")
                operate(o)
            }
            "driver/order/endTravel" -> {
                val o = s.driverOrder(d.userId, c.qi("orderId")).mine(d)
                val metres = c.qi("distance")
                if (metres < 0) throw ApiError(1, "里程不正确")
                s.step(o, listOf(30), 40)
                s.endTrip(o, metres, null)
                Backend.statusChanged(o, "行程结束")
                null
            }
            "driver/order/voiceStopTravel" -> {
                val o = s.driverOrder(d.userId, c.qi("orderId")).mine(d)
                if (o.usertype != 5) throw ApiError(1, "非电话订单")
                val wasRunning = o.status == 30
                s.step(o, listOf(10, 12, 11, 30), 40)
                if (!wasRunning) o.startTime = s.now()
                s.endTrip(o, 0, c.q("point"))
                // a phone order is paid to the driver in the car
                s.settle(o, "cash")
                Backend.statusChanged(o, "行程结束")
                null
            }
            "driver/order/cancel" -> {
                val o = s.driverOrder(d.userId, c.bi("orderId")).mine(d)
                val info = c.bs("cancelInfo")
                s.step(o, listOf(10, 12, 11), -2)
                o.cancelInfo = info
                Backend.statusChanged(o, "司机已取消订单")
                null
            }
            "driver/order/reasons" -> s.reasons[c.qs("type")] ?: emptyList<ReasonRec>()
            "driver/order/collectOnline", "driver/order/collectOffline" -> {
                val o = s.driverOrder(d.userId, c.bi("orderId")).mine(d)
                if (o.status != 40) throw ApiError(1, "订单状态已变更，请刷新")
                s.applyCost(o, c.json)
                val online = route.endsWith("Online")
                o.status = if (online) 50 else 49
                Backend.statusChanged(o, if (online) "已发起线上收款" else "已发起线下收款")
                if (online) Backend.passengerPaysLater(o.id)
                null
            }
            "driver/order/proxyPay" -> {
                val o = s.driverOrder(d.userId, c.qi("orderId")).mine(d)
                if (o.status != 49) throw ApiError(1, "订单不在待收款状态")
                if (c.qi("payFee") != o.payFee) throw ApiError(1, "支付金额不一致")
                // The prepay id is made here from a hash of the order id and the time. In WeChat
                // Pay it is returned by WeChat for the merchant's unified-order request.
                val prepay = "wx" + s.hash("${o.id}-${s.now()}").take(28)
                val pay = linkedMapOf(
                    "appid" to "wx-local", "noncestr" to s.code6() + s.code6(), "package" to "Sign=WXPay",
                    "partnerid" to "local", "prepayid" to prepay, "returnCode" to "SUCCESS",
                    "timestamp" to (s.now() / 1000).toString()
                )
                // The sign covers only the sorted key=value pairs of this map, returnCode
                // included, with no merchant key appended. WeChat Pay's app signature appends the
                // merchant key before hashing, so this sign would not verify against WeChat.
                pay["sign"] = s.hash(pay.entries.sortedBy { it.key }.joinToString("&") { "${it.key}=${it.value}" }).uppercase()
                // the pay stand-in settles the proxy payment right after it is made
                val id = o.id
                Backend.later(500) {
                    val paid = Backend.withStore { st -> st.orders[id]?.takeIf { it.status == 49 }?.also { st.settle(it, "proxy") } }
                    paid?.let { Backend.statusChanged(it, "代付成功") }
                }
                pay
            }
            "driver/order/serviceTel" -> s.driverOrder(d.userId, c.qi("orderId")).serviceCall ?: s.serviceTel
            "driver/order/sound" -> {
                val o = s.driverOrder(d.userId, c.bi("orderId")).mine(d)
                val url = c.bs("soundUrl")
                o.sounds += mapOf("soundUrl" to url, "soundTime" to c.json.str("soundTime"),
                    "soundCreateTime" to c.json.str("soundCreateTime"), "soundStopTime" to c.json.str("soundStopTime"))
                null
            }

            // ---------------- evaluation
            "driver/evaluate/labels" -> s.labels
            "driver/evaluate/submit" -> {
                val o = s.driverOrder(d.userId, c.bi("orderId")).mine(d)
                rateByDriver(s, o, c.json.int("satisfied") ?: 5, c.json.str("bq") ?: c.json.str("driverLable") ?: "")
                null
            }
            "driver/evaluate/passenger" -> {
                val o = s.driverOrder(d.userId, c.qi("orderId")).mine(d)
                val score = c.qi("score")
                if (score !in 1..5) throw ApiError(1, "评分不正确")
                rateByDriver(s, o, score, c.q("content") ?: "")
                null
            }

            // ---------------- hitch
            "driver/hitch/cities" -> s.hitchCities(c.qiOrNull("startId"))
            "driver/hitch/history" -> s.itineraries.values.filter { it.driverId == d.userId }
                .sortedByDescending { it.createTime }.map { history(s, it) }
            "driver/hitch/publish" -> {
                val j = c.json
                val from = s.area(j.int("startOrientation") ?: -1) ?: throw ApiError(1, "请选择起始地")
                val to = s.area(j.int("endOrientation") ?: -1) ?: throw ApiError(1, "请选择目的地")
                val fromCity = s.city(from.id)!!
                if (fromCity.routesTo?.contains(s.city(to.id)!!.id) != true) throw ApiError(1, "暂未开通该线路")
                if (s.activeItinerary(d) != null) throw ApiError(1, "您有未完成的行程")
                val preTime = j.long("preTime") ?: s.now()
                if (preTime < s.now() - 10 * Store.MINUTE) throw ApiError(1, "出发时间已过")
                val it = ItineraryRec(s.newOrderId(), d.userId, from.id, to.id,
                    j.str("startPoint") ?: from.centerPoint, j.str("endPoint") ?: to.centerPoint, preTime, 11, s.now())
                s.itineraries[it.id] = it
                JsonObject().apply { addProperty("orderId", it.id) }
            }
            "driver/hitch/orders" -> s.passengersOf(itinerary(s, d, c.qi("orderId"))).filter { (it.status ?: 0) >= 0 }
            "driver/hitch/start" -> {
                val it = itinerary(s, d, c.qi("orderId"))
                if (it.status != 11) throw ApiError(1, "行程状态已变更")
                val riders = s.passengersOf(it).filter { o -> o.status == 10 }
                if (riders.isEmpty()) throw ApiError(1, "还没有乘客")
                it.status = 30
                s.setLocation(d, c.q("point"))
                riders.forEach { o -> o.status = 30; o.startTime = s.now(); Backend.statusChanged(o, "行程开始") }
                null
            }
            "driver/hitch/end" -> {
                val it = itinerary(s, d, c.qi("orderId"))
                if (it.status != 30) throw ApiError(1, "行程状态已变更")
                it.status = 40
                s.setLocation(d, c.q("point"))
                s.passengersOf(it).filter { o -> o.status == 30 }.forEach { o ->
                    o.status = 40
                    o.endTime = s.now()
                    Backend.statusChanged(o, "行程结束")
                }
                null
            }
            "driver/hitch/collect" -> {
                val o = s.driverOrder(d.userId, c.qi("orderId")).mine(d)
                if (o.orderType != 6 || (o.status ?: 0) !in listOf(30, 40)) throw ApiError(1, "当前不可收款")
                if (o.endTime == null) o.endTime = s.now()
                s.settle(o, "cash")
                Backend.statusChanged(o, "已收款")
                null
            }
            "driver/hitch/create" -> {
                val j = c.json
                val it = itinerary(s, d, c.bi("orderId"))
                if (it.status !in listOf(11, 30)) throw ApiError(1, "行程已结束")
                val phone = j.str("phone")
                if (phone.isNullOrBlank() || phone.filter { ch -> ch.isDigit() }.length < 6) throw ApiError(1, "请输入乘客电话")
                val fee = j.int("payFee") ?: 0
                if (fee <= 0) throw ApiError(1, "请输入车费")
                val seats = j.int("joinSeatNum") ?: 0
                if (seats <= 0) throw ApiError(1, "请输入人数")
                val p = s.passengers.values.firstOrNull { p -> p.phone == phone }
                val o = s.hitchOrder(it, s.area(it.startOrientation), s.area(it.endOrientation), phone, fee, seats,
                    j.str("startLocation"), j.str("startPoint"), j.str("endLocation"), j.str("endPoint"), p)
                Backend.statusChanged(o, "已添加乘客")
                null
            }

            // ---------------- wallet
            "driver/wallet/balance" -> d.balance
            "driver/wallet/records" -> s.funds.filter { it.ownerId == d.userId }.sortedByDescending { it.createTime }
            "driver/wallet/cards" -> s.cards.filter { it.driverId == d.userId }
            "driver/wallet/banks" -> s.banks
            "driver/wallet/bindCard" -> {
                val j = c.json
                val bank = s.banks.firstOrNull { it.id == j.int("bankId") } ?: throw ApiError(1, "请选择银行")
                val no = j.str("bankNo").orEmpty().filter { !it.isWhitespace() }
                if (!Regex("\\d{12,19}").matches(no)) throw ApiError(1, "银行卡号不正确")
                if (s.cards.any { it.driverId == d.userId && it.bankNo == no }) throw ApiError(1, "该银行卡已绑定")
                val phone = j.str("phone").orEmpty()
                if (phone.filter { it.isDigit() }.length < 6) throw ApiError(1, "请输入预留手机号")
                s.cards += CardRec(s.newId(), j.str("bankCreateMess").orEmpty(), bank.id, bank.bankName, no,
                    s.stamp(s.now()), d.userId, 1, phone, bank.color)
                null
            }
            "driver/wallet/unbindCard" -> {
                val id = c.qi("id")
                if (!s.cards.removeIf { it.id == id && it.driverId == d.userId }) throw ApiError(1, "银行卡不存在")
                null
            }
            "driver/wallet/withdrawRate" -> s.withdrawRate
            "driver/wallet/withdraw" -> {
                val j = c.json
                val card = s.cards.firstOrNull { it.id == j.int("driverBankId") && it.driverId == d.userId }
                    ?: throw ApiError(1, "请选择银行卡")
                val r = s.withdrawRate
                val draw = j.int("drawMoney") ?: 0
                if (draw < r.minDrawMoney) throw ApiError(1, "最低提现%.2f元".format(r.minDrawMoney / 100.0))
                if (draw > r.maxDrawMoney) throw ApiError(1, "最高提现%.2f元".format(r.maxDrawMoney / 100.0))
                if (draw > d.balance) throw ApiError(1, "余额不足")
                var hand = (draw * r.drawRate / 1000f).toInt()
                if (hand < r.minHandMoney) hand = r.minHandMoney
                if (r.maxHandMoney in 1 until hand) hand = r.maxHandMoney
                if (j.int("handMoney") != hand || j.int("getMoney") != draw - hand) throw ApiError(1, "手续费已变更，请重新提交")
                s.addFund(d, draw, 0, "提现到${card.bankName}(${card.bankNo.takeLast(4)})", "W${s.newId()}", "bank")
                s.notices += NoticeRec(s.newId().toString(), s.stamp(s.now()), "提现申请已提交，预计${r.checkTimeLong}小时内到账")
                null
            }
            else -> throw ApiError(404, "接口不存在: $route")
        }
    }

    private fun OrderRec.mine(d: DriverRec): OrderRec {
        if (driverId != d.userId) throw ApiError(1, "不是您的订单")
        return this
    }

    private fun operate(o: OrderRec) = JsonObject().apply {
        addProperty("arrivePTime", o.arrivePTime)
        addProperty("startTime", o.startTime)
        addProperty("arriveTime", o.endTime ?: 0L)
        addProperty("trid", o.trid)
    }

    private fun faceToken(s: Store, d: DriverRec): JsonObject {
        val certifyId = "cert" + s.hash("${d.userId}-${s.now()}-${s.code6()}").take(24)
        s.faceSessions[certifyId] = d.userId
        return JsonObject().apply {
            addProperty("orderNo", "F${s.newId()}")
            addProperty("certifyId", certifyId)
        }
    }

    /** on/off duty: 105 a face check is due (data: the face token), 106 a hitch driver must publish first */
    private fun workState(s: Store, d: DriverRec, c: Call): Any? {
        val on = c.qi("onOrOff")
        if (on !in 0..1) throw ApiError(1, "参数 onOrOff 不正确")
        s.setLocation(d, c.q("point"))
        if (on == 1) {
            if (d.isWork == true) return null
            if (d.faceCheckOnDuty && d.faceVerifiedDay != s.day(s.now())) throw ApiError(105, "请先进行人脸识别", faceToken(s, d))
            if (d.driverType == 6 && s.activeItinerary(d) == null) throw ApiError(106, "请先发布行程")
            d.isWork = true
            d.workStartedAt = s.now()
        } else {
            if (s.unfinished(d).any { (it.status ?: 0) in listOf(12, 11, 30) }) throw ApiError(1, "您有进行中的订单，不能收车")
            d.isWork = false
            s.closeWorkSession(d)
        }
        return null
    }

    private fun rateByDriver(s: Store, o: OrderRec, score: Int, comment: String) {
        if (o.status !in listOf(60, 70)) throw ApiError(1, "订单当前不可评价")
        o.driverScore = score
        o.driverComment = comment
        o.status = if (o.status == 70) 71 else 80
        Backend.statusChanged(o, "已评价乘客")
    }

    private fun itinerary(s: Store, d: DriverRec, id: Int): ItineraryRec =
        s.itineraries[id]?.takeIf { it.driverId == d.userId } ?: throw ApiError(1, "行程不存在")

    private fun history(s: Store, it: ItineraryRec) = JsonObject().apply {
        val from = s.area(it.startOrientation)
        val to = s.area(it.endOrientation)
        val fromCity = s.city(it.startOrientation)
        val toCity = s.city(it.endOrientation)
        addProperty("id", it.id)
        addProperty("name", "${from?.name} - ${to?.name}")
        addProperty("createTime", it.createTime)
        addProperty("updateTime", it.createTime)
        addProperty("status", it.status)
        addProperty("startOrientation", it.startOrientation)
        addProperty("endOrientation", it.endOrientation)
        addProperty("startName", from?.name)
        addProperty("endName", to?.name)
        addProperty("startPoint", it.startPoint)
        addProperty("endPoint", it.endPoint)
        addProperty("startCity", fromCity?.city)
        addProperty("endCity", toCity?.city)
        addProperty("startCityCode", fromCity?.cityCode)
        addProperty("endCityCode", toCity?.cityCode)
        addProperty("startAdCode", from?.adCode)
        addProperty("endAdCode", to?.adCode)
        addProperty("baseKm", s.roadKm(it.startPoint, it.endPoint).toInt())
    }

    /** where demand is: waiting orders and on-duty drivers around [point] (AMap track "search" shape) */
    private fun heatmap(s: Store, d: DriverRec, point: String?): JsonObject {
        val (lat, lng) = s.parsePoint(point) ?: (d.lat to d.lng)
        val results = JsonArray()
        s.orders.values.filter { it.status == 0 }.forEach { o ->
            val (olat, olng) = s.parsePoint(o.startPoint) ?: return@forEach
            if (s.haversine(lat, lng, olat, olng) > Backend.aroundRadiusKm) return@forEach
            results.add(trace(o.id, "order-${o.id}", o.createTime, olat, olng))
        }
        s.drivers.values.filter { it.isWork == true && it.userId != d.userId }.forEach { other ->
            if (s.haversine(lat, lng, other.lat, other.lng) > Backend.aroundRadiusKm) return@forEach
            results.add(trace(other.userId, "driver-${other.userId}", s.now(), other.lat, other.lng))
        }
        return JsonObject().apply {
            add("data", JsonObject().apply { addProperty("count", results.size()); add("results", results) })
            addProperty("errcode", 0)
            addProperty("errmsg", "OK")
        }
    }

    private fun trace(tid: Int, name: String, time: Long, lat: Double, lng: Double) = JsonObject().apply {
        addProperty("tid", tid)
        addProperty("name", name)
        addProperty("createtime", time)
        addProperty("locatetime", time)
        add("location", JsonObject().apply { addProperty("latitude", lat); addProperty("longitude", lng) })
    }

    // ================================================================ files

    private fun files(request: RecordedRequest, path: String): MockResponse {
        return when (request.method) {
            "PUT", "POST" -> {
                // Every PUT or POST body is stored under its path as given, with no request
                // signature, bucket or content check. S3-style object stores such as OBS refuse
                // unsigned writes to a private bucket and answer an unknown bucket with an error.
                val bytes = request.body.readByteArray()
                Backend.withStore { it.files[path] = bytes }
                val md5 = java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
                MockResponse().setResponseCode(200).setHeader("ETag", "\"$md5\"")
            }
            else -> {
                // A missing object gets a bare 404 with no body, where S3-style stores send an XML
                // error document. A missing voice/ object is never a 404 here: it is made up as
                // two seconds of AMR silence and stored, so later reads get the same bytes.
                val bytes = Backend.withStore { s ->
                    s.files[path] ?: if (path.startsWith("voice/")) amrSilence(2).also { s.files[path] = it } else null
                } ?: return MockResponse().setResponseCode(404)
                val type = when {
                    path.endsWith(".png") -> "image/png"
                    path.endsWith(".amr") -> "audio/amr"
                    else -> "application/octet-stream"
                }
                MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))
            }
        }
    }

    private fun isStored(path: String) = Backend.withStore { path.removePrefix("/") in it.files }

    /** a square PNG of one colour */
    private fun png(size: Int, rgb: Int): ByteArray {
        val raw = ByteArrayOutputStream()
        repeat(size) {
            raw.write(0)
            repeat(size) { raw.write(rgb shr 16 and 0xFF); raw.write(rgb shr 8 and 0xFF); raw.write(rgb and 0xFF) }
        }
        val idat = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { z -> z.write(raw.toByteArray()) } }.toByteArray()
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            val t = type.toByteArray()
            out.write(int32(data.size))
            out.write(t)
            out.write(data)
            out.write(int32(CRC32().apply { update(t); update(data) }.value.toInt()))
        }
        chunk("IHDR", int32(size) + int32(size) + byteArrayOf(8, 2, 0, 0, 0))
        chunk("IDAT", idat)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun int32(v: Int) = byteArrayOf((v ushr 24).toByte(), (v ushr 16).toByte(), (v ushr 8).toByte(), v.toByte())

    /** [seconds] of AMR-NB silence (12.2 kbit/s frames) */
    private fun amrSilence(seconds: Int): ByteArray {
        val out = ByteArrayOutputStream()
        out.write("#!AMR\n".toByteArray())
        repeat(seconds * 50) { out.write(0x3C); out.write(ByteArray(31)) }
        return out.toByteArray()
    }

    // ================================================================ stand-in controls (manual run)

    private fun control(name: String, c: Call): Any? {
        fun d() = c.qiOrNull("driverId") ?: Backend.defaultDriverId
        return when (name) {
            "createOrderNear" -> {
                val (lat, lng) = Backend.withStore { s -> s.drivers[d()]!!.let { it.lat to it.lng } }
                Backend.createOrderNear(c.q("lat")?.toDouble() ?: lat, c.q("lng")?.toDouble() ?: lng,
                    c.qiOrNull("orderType") ?: 4, c.qiOrNull("pretype") ?: 0, c.qiOrNull("usertype") ?: 1)
            }
            "assignOrder" -> Backend.assignOrder(c.qi("orderId"), d())
            "scanOrder" -> Backend.scanOrder(d())
            "passengerCancel" -> Backend.passengerCancel(c.qi("orderId"))
            "passengerPay" -> Backend.passengerPay(c.qi("orderId"))
            "passengerRate" -> Backend.passengerRate(c.qi("orderId"), c.q("score")?.toFloat() ?: 5f)
            "joinHitch" -> Backend.joinHitch(c.qi("itineraryId"), c.qiOrNull("seats") ?: 1)
            "reviewCertification" -> Backend.reviewCertification(d(), c.q("approved") != "false")
            "expireTokens" -> Backend.expireTokens()
            "revokeRefreshTokens" -> Backend.revokeRefreshTokens()
            "sms" -> Backend.lastSmsCode(c.qs("phone"))
            "orders" -> Backend.withStore { s -> s.orders.values.map { mapOf("id" to it.id, "status" to it.status, "driverId" to it.driverId, "orderType" to it.orderType) } }
            "reset" -> Backend.reset()
            else -> throw ApiError(404, "no control $name")
        }
    }
}
