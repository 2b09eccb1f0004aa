/*
 * Tests the main driving screen and the order flows against the in-process backend. startDrive
 * grants location, logs the seed driver in and builds DriveActivity. onDuty also presses the duty
 * button, then creates OrderService and SocketService from their recorded start intents, because
 * Robolectric only records starts. It then waits for the gate login so pushed orders can arrive.
 * Presses are spaced past the screen's 500 ms guard, and checks wait on the main looper because
 * answers arrive on network threads.
 */
package com.lornetix.drive

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.NoticeRec
import com.aliyun.identity.platform.api.IdentityPlatform
import com.aliyun.identity.platform.api.IdentityResponse
import com.amap.api.location.AMapLocation
import com.amap.api.maps.MapView
import com.lornetix.AppTest
import com.lornetix.R
import com.lornetix.layOut
import com.lornetix.model.OrderInfo
import com.lornetix.service.OrderService
import com.lornetix.ui.activity.BrowserActivity
import com.lornetix.ui.activity.DriveActivity
import com.lornetix.ui.activity.FeedbackActivity
import com.lornetix.ui.activity.GrabActivity
import com.lornetix.ui.activity.OrderActivity
import com.lornetix.ui.activity.SettingsActivity
import com.lornetix.ui.activity.TripActivity
import com.lornetix.ui.activity.VoiceGrabActivity
import com.lornetix.ui.activity.WalletActivity
import com.lornetix.ui.adapter.AcceptableOrderListAdapter
import com.lornetix.ui.dialog.BottomAlertDialog
import com.lornetix.util.GpsLiveData
import com.quabenix.common.Constants
import com.quabenix.socket.SocketService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import com.lornetix.DriverApp

class DriveTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Services this test created by hand; they are destroyed after it so they do not outlive it.
     */
    private val services = mutableListOf<ServiceController<*>>()

    @After fun stopServices() { services.forEach { it.destroy() } }

    /** the next service started of [cls] (Robolectric does not start services by itself) */
    private fun started(cls: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == cls.name }

    /** a logged-in driver, the way PasswordFragment.login() leaves it, on the main screen */
    private fun startDrive(): DriveActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        logInSeedDriver()
        return Robolectric.buildActivity(DriveActivity::class.java).setup().get()
    }

    private fun clickDuty(activity: DriveActivity, label: String) {
        val status = activity.findViewById<TextView>(R.id.tv_work_status)
        // Clicking before the listener is set would do nothing.
        waitUntil { activity.findViewById<View>(R.id.btn_work_status).hasOnClickListeners() }
        press(activity.findViewById(R.id.btn_work_status))
        waitUntil { status.text == label }
    }

    /** the buttons drop a press within 500 ms of the one before */
    private fun press(button: View) {
        // 510 ms clears the 500 ms window even when the previous press came just before.
        Thread.sleep(510)
        button.performClick()
    }

    /** on duty from the main screen, with the OrderService it starts (and its socket) running */
    private fun onDuty(): DriveActivity {
        val activity = startDrive()
        clickDuty(activity, "收车")
        // startCommand(0, 1) delivers the recorded intent with no flags and start id 1.
        services += Robolectric.buildService(OrderService::class.java, started(OrderService::class.java)).create().startCommand(0, 1)
        services += Robolectric.buildService(SocketService::class.java, started(SocketService::class.java)).create().startCommand(0, 1)
        // Fails unless the socket has logged in to the backend's gate.
        assertTrue(Backend.awaitGateLogin())
        return activity
    }

    private fun nextActivity(cls: Class<*>): Intent {
        var next: Intent? = null
        // Drains recorded activity starts, dropping other classes, until one for cls arrives;
        // waitUntil gives up after its 10-second default.
        waitUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name }?.also { next = it } != null }
        return next!!
    }

    @Test
    fun goesOnAndOffDutyWithTheButton() {
        val activity = startDrive()
        clickDuty(activity, "收车")
        assertTrue(Backend.isOnDuty())
        // Consumes OrderService's start; started throws if it was never started.
        started(OrderService::class.java)
        clickDuty(activity, "出车")
        assertFalse(Backend.isOnDuty())
        assertEquals(OrderService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun faceCheckDueBeforeDuty() {
        // The backend now requires a face check before duty.
        Backend.withStore { it.driver(Backend.defaultDriverId).faceCheckOnDuty = true }
        val activity = startDrive()
        val button = activity.findViewById<View>(R.id.btn_work_status)
        waitUntil { button.hasOnClickListeners() }
        // the face stand-in fails: no duty
        press(button)
        // The first check fails, a toast starting with 认证失败 appears, and duty is not taken.
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("认证失败") == true }
        assertFalse(Backend.isOnDuty())
        // a passed face check is verified by the backend and duty is asked again
        IdentityPlatform.nextResult = IdentityResponse(IdentityPlatform.CODE_SUCCESS, "ok")
        press(button)
        waitUntil { activity.findViewById<TextView>(R.id.tv_work_status).text == "收车" }
        assertTrue(Backend.isOnDuty())
    }

    @Test
    fun grabsANearbyOrderFromTheWorkbench() {
        val activity = startDrive()
        clickDuty(activity, "收车")
        val list = activity.findViewById<RecyclerView>(R.id.rv_orders)
        val adapter = list.adapter as AcceptableOrderListAdapter
        // A grab button appears once the first order row is bound, and layOut is needed for rows
        // to exist at all.
        waitUntil { list.layOut().findViewById<View>(R.id.btn_grab) != null }
        val id = adapter.data[0].id
        list.findViewById<View>(R.id.btn_grab).performClick()
        // The grabbed order leaves the list, and the backend then holds status 10 and this driver
        // for it.
        waitUntil { adapter.data.none { it.id == id } }
        assertEquals(10, Backend.orderStatus(id))
        assertEquals(Backend.defaultDriverId, Backend.withStore { it.order(id).driverId })
    }

    @Test
    fun anOfferedOrderIsGrabbedOnTheGrabScreen() {
        // the device plays every prompt (one second each)
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        onDuty()
        // the driver's position, about a kilometre north of the pickup
        com.quabenix.map.LocationManager.instance.onLocationChanged(AMapLocation("gps").apply { latitude = 30.2845; longitude = 120.1560 })
        // The new order reaches the app as an offer that starts GrabActivity.
        val id = Backend.createOrderNear(30.2745, 120.1560)
        val offer = nextActivity(GrabActivity::class.java)
        val order = offer.getParcelableExtra<OrderInfo>(GrabActivity.ORDER_CONTENT)!!
        assertEquals(id, order.id)
        // a time a year from now shows its date, not "today"
        val later = order.pretime + 365L * 86_400_000
        offer.putExtra(GrabActivity.ORDER_CONTENT, order.copy(pretime = later))
        val grab = Robolectric.buildActivity(GrabActivity::class.java, offer).setup().get()
        // The expected text is a two-digit month with 月, a two-digit day with 日, then HH:mm, as in
        // 03月07日14:05.
        assertEquals("%tm月%<td日%<tR".format(java.util.Date(later)), grab.findViewById<TextView>(R.id.tv_date).text.toString())
        // the road distance to the pickup and the route line show
        waitUntil { grab.findViewById<TextView>(R.id.tv_distance).run { isShown && text.startsWith("距您") } }
        // The route to the pickup has been drawn as at least one polyline.
        assertTrue(grab.findViewById<MapView>(R.id.map_view).map.polylines.isNotEmpty())
        grab.findViewById<View>(R.id.btn_grab).performClick()
        waitUntil { Backend.orderStatus(id) == 10 }
        assertEquals(Backend.defaultDriverId, Backend.withStore { it.order(id).driverId })
        // Moves the main looper's clock two seconds ahead, so work the grab posted with a delay
        // runs before the trip screen is looked for.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(id, nextActivity(TripActivity::class.java).getIntExtra("curr_order_id", -1))
        // The grab screen finishes itself after handing over.
        assertTrue(grab.isFinishing)
    }

    @Test
    fun assignedAndVoiceOrdersOpenTheirScreens() {
        onDuty()
        // Takes any stored order with status 0 and pretype 0; first throws if there is none.
        val assigned = Backend.withStore { s -> s.orders.values.first { it.status == 0 && it.pretype == 0 }.id }
        Backend.assignOrder(assigned)
        // Assigning the order makes the trip screen open for it.
        assertEquals(assigned, nextActivity(TripActivity::class.java).getIntExtra("curr_order_id", -1))
        // usertype 5 makes the offer open VoiceGrabActivity instead.
        val voice = Backend.createOrderNear(30.2745, 120.1560, usertype = 5)
        val offer = nextActivity(VoiceGrabActivity::class.java)
        assertEquals(voice, offer.getParcelableExtra<OrderInfo>(VoiceGrabActivity.VOICE_ORDER_CONTENT)!!.id)
    }

    @Test
    fun aBookedOrderIsRemindedBeforeItStarts() {
        onDuty()
        // pretype 1 marks a booked order. It is assigned first, and the reminder must then post
        // notification 4.
        val booked = Backend.createOrderNear(30.2745, 120.1560, pretype = 1)
        Backend.assignOrder(booked)
        Backend.remind(booked)
        waitUntil { shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(4) != null }
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        val activity = startDrive()
        waitUntil { activity.findViewById<View>(R.id.tv_setting).hasOnClickListeners() }
        // Each item opens its own screen. press keeps the presses 510 ms apart, and nextActivity
        // drops anything else started.
        mapOf(R.id.tv_setting to SettingsActivity::class.java, R.id.fl_order to OrderActivity::class.java,
            R.id.tv_wallet to WalletActivity::class.java, R.id.tv_feedback to FeedbackActivity::class.java
        ).forEach { (id, cls) -> press(activity.findViewById(id)); nextActivity(cls) }
        press(activity.findViewById(R.id.tv_rules))
        // The rules item opens the browser on Constants.RULES_LIST.
        assertEquals(Constants.RULES_LIST, nextActivity(BrowserActivity::class.java).getStringExtra("url"))
        press(activity.findViewById(R.id.tv_invite))
        assertEquals("尚未接入", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun newMessagesRaiseTheNotification() {
        val manager = app.getSystemService(NotificationManager::class.java)
        startDrive()
        // The seed's notices raise notification 2 on the first start. It is cancelled so that the
        // second wait sees a fresh one.
        waitUntil { shadowOf(manager).getNotification(2) != null }
        manager.cancel(2)
        // Adds a notice with a new id, stamped now.
        Backend.withStore { s -> s.notices += NoticeRec(s.newId().toString(), s.stamp(s.now()), "新消息") }
        startDrive()
        waitUntil { shadowOf(manager).getNotification(2) != null }
    }

    @Test
    fun gpsOffAsksToOpenLocationSettings() {
        // a fresh process: GpsLiveData's singleton is made anew for this app
        GpsLiveData::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val activity = startDrive()
        waitUntil { activity.supportFragmentManager.fragments.any { it is BottomAlertDialog && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.first { it is BottomAlertDialog }.requireView()
        assertEquals("系统定位服务已关闭", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        // The positive button opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun workbenchShowsTodayAndOpensTheOrderInProgress() {
        // The order is assigned before the screen starts, so it shows among the orders in
        // progress.
        val id = Backend.createOrderNear(30.2741, 120.1551)
        Backend.assignOrder(id)
        val activity = startDrive()
        // The expected count is worked out from the same store.
        val today = Backend.withStore { s -> s.completedToday(s.driver(Backend.defaultDriverId)).size.toString() }
        waitUntil { activity.findViewById<TextView>(R.id.tv_count).text.toString() == today }
        val orders = activity.findViewById<RecyclerView>(R.id.rv_orders)
        // Lays out both lists on every call and returns the processing list, whose rows hold
        // btn_view.
        val rows = { orders.layOut(); activity.findViewById<RecyclerView>(R.id.rv_processing_orders).layOut() }
        waitUntil { rows().findViewById<View>(R.id.btn_view) != null }
        rows().findViewById<View>(R.id.btn_view).performClick()
        assertEquals(id, nextActivity(TripActivity::class.java).getIntExtra("curr_order_id", 0))
    }

    @Test
    fun aRowReusedAfterATimePricedOrderShowsTheDistance() {
        val (lat, lng) = Backend.withStore { s -> s.driver(Backend.defaultDriverId).let { it.lat to it.lng } }
        // An orderType 3 order at the driver's own position; the wait below expects it to head the
        // list.
        val timed = Backend.createOrderNear(lat, lng, orderType = 3)
        val activity = startDrive()
        clickDuty(activity, "收车")
        val list = activity.findViewById<RecyclerView>(R.id.rv_orders)
        val adapter = list.adapter as AcceptableOrderListAdapter
        // Waits until that order is first and another follows it, and position 2 has a bound
        // holder, so rows after it have been bound.
        waitUntil { adapter.data.firstOrNull()?.id == timed && adapter.data.size > 1 && list.layOut().findViewHolderForAdapterPosition(2) != null }
        // Cancelling and refreshing removes the order, so the remaining rows are bound again,
        // possibly into the holder it used.
        Backend.passengerCancel(timed)
        activity.findViewById<View>(R.id.btn_refresh).performClick()
        waitUntil { adapter.data.none { it.id == timed } }
        val rows = (1..adapter.data.size).map { list.layOut().findViewHolderForAdapterPosition(it)!!.itemView }
        // Every remaining row must show its distance.
        assertTrue(rows.all { it.findViewById<View>(R.id.tv_distance).visibility == View.VISIBLE })
    }

    @Test
    fun theTrackIsRecordedForTheOrderUnderway() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val running = Backend.createOrderNear(30.2741, 120.1551)
        Backend.assignOrder(running)
        // Puts the first order at status 30, created a minute earlier; the second stays as
        // assigned.
        Backend.withStore { s -> s.order(running).run { status = 30; createTime -= 60_000 } }
        val waiting = Backend.createOrderNear(30.2741, 120.1551)
        Backend.assignOrder(waiting)
        onDuty()
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Each pass sends a new fix 10 s of elapsed time after the last (n times 10,000,000,000
        // ns), accurate to 10 m, at the orders' coordinates.
        var n = 0L
        waitUntil {
            n++
            manager.simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 30.2741; longitude = 120.1551; accuracy = 10f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = n * 10_000_000_000L
            })
            // Stops once a track point has been saved for the running order.
            DriverApp.trackDao.findTracksByOrder(running).isNotEmpty()
        }
        assertTrue(DriverApp.trackDao.findTracksByOrder(waiting).isEmpty())
    }

    @Test
    fun aRecreatedMainScreenLeavesTheOldOneAlone() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        logInSeedDriver()
        // The controller is kept so that the same activity can be recreated.
        val controller = Robolectric.buildActivity(DriveActivity::class.java).setup()
        val old = controller.get()
        waitUntil { old.findViewById<View>(R.id.btn_work_status).hasOnClickListeners() }
        // a rotation: the new screen keeps the old one's view model
        controller.recreate()
        clickDuty(controller.get(), "收车")
        // The old screen's label keeps its pre-duty text.
        assertEquals("出车", old.findViewById<TextView>(R.id.tv_work_status).text.toString())
    }
}
