/*
 * Walks TripActivity through an order's states against the in-process Backend, and checks
 * TrackManager's distance sums over recorded locations. openAssignedTrip creates and assigns an
 * order, lets TripActivity.open start its intent on the application, and builds the activity from
 * that intent. The screen hears about backend changes it did not make only through the
 * event_order_change bus event, so orderChanged is posted after each such change. Locations are
 * fed through the shadow LocationManager; TrackManager stores each fix in DriverApp.trackDao,
 * which the tests poll.
 */
package com.lornetix.trip

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.Backend
import com.amap.api.navi.AMapNaviView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lornetix.AppTest
import com.lornetix.DriverApp
import com.lornetix.NetworkService
import com.lornetix.R
import com.lornetix.manager.TrackManager
import com.lornetix.model.LoginParam
import com.lornetix.ui.activity.TripActivity
import com.lornetix.ui.dialog.EvaluateCompleteDialog
import com.lornetix.ui.dialog.PaymentDialog
import com.lornetix.ui.dialog.SurchargeDialog
import com.lornetix.ui.widget.StateButton
import com.lornetix.util.Caches
import com.quabenix.socket.Message
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class TripTest : AppTest() {

    /**
     * A getter, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** an order near the driver, assigned by the dispatcher, opened the way OrderService/workbench open it */
    private fun openAssignedTrip(): Pair<Int, TripActivity> {
        logInSeedDriver()
        val id = Backend.createOrderNear(30.2745, 120.1560)
        Backend.assignOrder(id)
        TripActivity.open(app, id, true)
        // The intent that open started is taken from the application's shadow, so the activity
        // gets exactly the extras that open put in.
        val intent = shadowOf(app).nextStartedActivity
        return id to Robolectric.buildActivity(TripActivity::class.java, intent).setup().get()
    }

    /** what OrderService posts when the socket brings event 1 (order status changed) */
    private fun orderChanged(id: Int) = LiveEventBus.get("event_order_change", Message.Msg::class.java)
        .post(Message.Msg("订单状态变更", Backend.orderStatus(id), 4, id, 0.0, 0.0, 0f, 0f, 0f, 0L))

    private fun step(button: StateButton, id: Int, status: Int, next: String) {
        button.performClick()
        // Waits for the store status and the new button label together.
        waitUntil { Backend.orderStatus(id) == status && button.text.toString() == next }
    }

    @Test
    fun tripFromPickupToRating() {
        // Granted before the trip opens; the offline test grants it after opening but before the
        // first step.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (id, activity) = openAssignedTrip()
        val button = activity.findViewById<StateButton>(R.id.btn_event)
        waitUntil { button.text.toString() == "前往起点" }
        assertEquals(10, Backend.orderStatus(id))
        // Each click on the same button moves the status from 10 to 12, then to 11, 30, 40 and 50,
        // each time with the label the next click will use.
        step(button, id, 12, "到达起点")
        step(button, id, 11, "开始行程")
        step(button, id, 30, "结束行程")
        step(button, id, 40, "线上支付")
        step(button, id, 50, "等待乘客付款")
        // At 50 the button is disabled; passengerPay changes only the store, so the screen learns
        // of the payment through orderChanged.
        assertTrue(!button.isEnabled)
        Backend.passengerPay(id)
        orderChanged(id)
        waitUntil { button.text.toString() == "评价乘客" }
        assertEquals(60, Backend.orderStatus(id))
        button.performClick()
        waitUntil { Backend.orderStatus(id) == 80 }
        // After the rating brings the order to 80, the screen is again notified by hand before its
        // label and hint change.
        orderChanged(id)
        waitUntil { button.text.toString() == "查看评价" }
        val hint = activity.findViewById<TextView>(R.id.tv_hint)
        assertEquals("订单已完成", hint.text.toString())
        // the passenger has not rated: the rating opens empty
        button.performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is EvaluateCompleteDialog && it.view != null } }
    }

    @Test
    fun offlineCollectionOpensPayment() {
        val (id, activity) = openAssignedTrip()
        val button = activity.findViewById<StateButton>(R.id.btn_event)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        waitUntil { button.text.toString() == "前往起点" }
        step(button, id, 12, "到达起点")
        step(button, id, 11, "开始行程")
        step(button, id, 30, "结束行程")
        step(button, id, 40, "线上支付")
        // a surcharge typed with cents keeps them
        activity.findViewById<TextView>(R.id.tv_hint4).performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is SurchargeDialog && it.isResumed } }
        val surcharge = (activity.supportFragmentManager.fragments.first { it is SurchargeDialog } as DialogFragment).requireView()
        surcharge.findViewById<EditText>(R.id.et_speed_fee).setText("0.53")
        surcharge.findViewById<Button>(R.id.btn_confirm).performClick()
        // the preselected 5 yuan pick fee and the typed 0.53
        assertEquals("5.53元", activity.findViewById<TextView>(R.id.tv_surcharge).text.toString())
        activity.findViewById<android.view.View>(R.id.btn_offline).performClick()
        // Offline collection moves the order to 49 and changes the button's label.
        waitUntil { Backend.orderStatus(id) == 49 && button.text.toString() == "代付此订单" }
        button.performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is PaymentDialog } }
        val dialog = activity.supportFragmentManager.fragments.first { it is PaymentDialog } as DialogFragment
        // no WeChat app here: nothing is paid
        dialog.requireView().findViewById<android.view.View>(R.id.btn_pay).performClick()
        // Any toast ends the wait; the status must still be 49 afterwards.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(49, Backend.orderStatus(id))
        // WeChat's result activity posts success: the order is paid and the dialog closes
        LiveEventBus.get("pay_result", Int::class.javaObjectType).post(0)
        waitUntil { activity.supportFragmentManager.fragments.none { it is PaymentDialog } }
    }

    @Test
    fun trackDistanceFromGatheredPoints() {
        val app = app as DriverApp
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Fixes are stored for order 42 from startGather until stopGather.
        TrackManager.updateOrder(42)
        TrackManager.startGather()
        val now = System.currentTimeMillis()
        // three fixes 0.01° of latitude apart (1111.95 m each on a 6371 km sphere)
        listOf(30.27, 30.28, 30.29).forEachIndexed { i, lat ->
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                // Wall-clock time steps 5 s per fix and elapsedRealtimeNanos 10 s; the trace query
                // below selects by time.
                latitude = lat; longitude = 120.15; accuracy = 10f; time = now + i * 5000L
                elapsedRealtimeNanos = (i + 1) * 10_000_000_000L
            })
            // Each fix must be stored before the next is sent, so the count grows by one per loop.
            waitUntil { DriverApp.trackDao.findTracksByOrder(42).size == i + 1 }
        }
        TrackManager.stopGather()
        // A fix after stopGather must not be stored, which the count of 3 below checks.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.3; longitude = 120.15; accuracy = 10f; time = now + 20000L
            elapsedRealtimeNanos = 50_000_000_000L
        })
        var distance = -1
        TrackManager.queryCacheOrderTrace(42) { points, d -> assertEquals(3, points!!.size); distance = d }
        // Two gaps of 1111.95 m sum to 2223.9 m, which the cached query reports as the whole
        // number 2224.
        assertEquals(2224, distance)
        var part = -1.0
        // The window from now+5000 to now+10000 holds the second and third fixes, so it has one
        // gap of 1111.95 m.
        TrackManager.queryOrderTrace(42, now + 5000L, now + 10000L) { points, d -> assertEquals(2, points!!.size); part = d }
        assertEquals(1111.95, part, 0.01)
    }

    @Test
    fun closedTripNoLongerFollowsTheNavigation() {
        // no position known yet: the first trip's route to the pickup fails, its map stays where it is
        logInSeedDriver()
        val first = Backend.createOrderNear(30.2745, 120.1560)
        Backend.assignOrder(first)
        TripActivity.open(app, first, true)
        val closed = Robolectric.buildActivity(TripActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The view is kept so its map can still be read after the activity is destroyed.
        val closedView = closed.get().findViewById<AMapNaviView>(R.id.navi_view)
        waitUntil { closed.get().findViewById<StateButton>(R.id.btn_event).text.toString() == "前往起点" }
        closed.pause().stop().destroy()
        // Camera position taken after the first trip has closed, to be compared once the second
        // trip has routed.
        val camera = closedView.map.cameraPosition

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The position becomes known only now, after the first trip is closed.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.27; longitude = 120.15; accuracy = 10f; time = System.currentTimeMillis()
        })
        // the next trip's route is shown on its own view; the closed trip's map is not moved to it
        val naviView = openAssignedTrip().second.findViewById<AMapNaviView>(R.id.navi_view)
        // A non-empty infoText shows that the second trip has a route.
        waitUntil { naviView.infoText.isNotEmpty() }
        assertEquals(camera, closedView.map.cameraPosition)
    }

    @Test
    fun inTripFeeOfAType3OrderIsScaledByTheRate() {
        logInSeedDriver()
        val id = Backend.createOrderNear(30.2745, 120.1560, orderType = 3)
        Backend.assignOrder(id)
        // the trip is running; the driver's share is 80 % of the 25.00 fee
        Backend.withStore { it.order(id).apply { status = 30; startTime = System.currentTimeMillis(); totalFee = 2500; rate = 80 } }
        TripActivity.open(app, id, true)
        val trip = Robolectric.buildActivity(TripActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val fee = trip.get().findViewById<TextView>(R.id.tv_base_price)
        // The fee is filled in after the order loads, so the test waits until the text ends in 元.
        waitUntil { fee.text.endsWith("元") }
        assertEquals("20.00元", fee.text.toString())
        trip.destroy()
    }
}
