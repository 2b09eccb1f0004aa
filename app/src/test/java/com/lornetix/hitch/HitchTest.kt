/*
 * Drives the hitch screens through Robolectric and checks both the views and the records held by
 * Backend. Each test logs in the seed driver, opens HitchActivity and works its views, dialogs and
 * menu. openHitch gives LocationManager a fix before the activity is built. pickCity hands a
 * CityActivity result back to the hitch screen. current() reads whichever fragment the nav host
 * shows at that moment, so it must be called again after each navigation. Clicks, dialogs and
 * backend replies land later, so every check after an action waits with waitUntil instead of
 * asserting at once.
 */
package com.lornetix.hitch

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.amap.api.location.AMapLocation
import com.lornetix.AppTest
import com.lornetix.R
import com.lornetix.layOut
import com.lornetix.ui.activity.CityActivity
import com.lornetix.ui.activity.HitchActivity
import com.lornetix.ui.fragment.HitchOrderFragment
import com.quabenix.map.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import backend.ItineraryRec
import com.quabenix.socket.netty.MessageManager

/** Hitch routes: a route published from chosen cities and a time, then run. */
class HitchTest : AppTest() {

    private fun openHitch(): HitchActivity {
        logInSeedDriver()
        // The fix is given before the activity is built, so the screen starts with a known
        // position; the add-passenger step later clears it and restores the same coordinates.
        LocationManager.instance.onLocationChanged(AMapLocation("gps").apply { latitude = 30.2741; longitude = 120.1551 })
        return Robolectric.buildActivity(HitchActivity::class.java, Intent()).setup().get()
    }

    /**
     * Takes the first child of the nav host's child manager, the fragment currently shown; a
     * reference taken earlier goes stale once the graph navigates.
     */
    private fun HitchActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.first()

    /** taps [viewId], picks [city] in the CityActivity that opens and hands the result back */
    private fun pickCity(activity: HitchActivity, viewId: Int, city: String) {
        var started: Intent? = null
        // Each round clicks again and idles the main looper until a result-expecting start
        // appears, because one click may not have started anything yet.
        waitUntil {
            activity.findViewById<TextView>(viewId).performClick()
            shadowOf(activity.mainLooper).idle()
            // nextStartedActivityForResult removes the entry it returns, so the intent kept here
            // is the only copy for the receiveResult call below.
            started = shadowOf(activity).nextStartedActivityForResult?.intent
            started != null
        }
        assertEquals(CityActivity::class.java.name, started!!.component!!.className)
        val picker = Robolectric.buildActivity(CityActivity::class.java, started).setup().get()
        picker.findViewById<EditText>(R.id.et_search).setText(city)
        val list = picker.findViewById<RecyclerView>(R.id.rv_search)
        // Typing the city filters the search list; clicking row 0 picks the first match and must
        // finish the picker with RESULT_OK, as the next three lines require.
        list.layOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(picker.isFinishing)
        val shadow = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        // The picker's result code and intent are delivered to the hitch activity by hand, since
        // the two activities are built separately and nothing links them.
        shadowOf(activity).receiveResult(started, shadow.resultCode, shadow.resultIntent)
        // The pick only counts once the tapped TextView shows the city name exactly.
        waitUntil { activity.findViewById<TextView>(viewId).text.toString() == city }
    }

    @Test
    fun routeIsPublishedAndRun() {
        val activity = openHitch()
        pickCity(activity, R.id.tv_start, "杭州")
        pickCity(activity, R.id.tv_end, "上海")
        activity.findViewById<TextView>(R.id.tv_time).performClick()
        // The time picker is a DialogFragment in the current fragment's child manager, not in the
        // activity's.
        waitUntil { activity.current().childFragmentManager.fragments.any { it is DialogFragment } }
        val picker = activity.current().childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment
        // Confirming without touching the wheels accepts the picker's default, and any non-empty
        // tv_time text is enough for this test.
        picker.dialog!!.findViewById<Button>(R.id.btn_confirm).performClick()
        waitUntil { activity.findViewById<TextView>(R.id.tv_time).text.isNotEmpty() }

        activity.findViewById<Button>(R.id.btn_publish).performClick()
        waitUntil { activity.current() is HitchOrderFragment }
        // single() also asserts that publishing created exactly one itinerary.
        val itineraryId = Backend.withStore { s -> s.itineraries.values.single().id }
        assertEquals("杭州 → 上海", activity.findViewById<TextView>(R.id.tv_route).text.toString())
        val rv = activity.findViewById<RecyclerView>(R.id.rv_orders)
        // the collect button of the first row, once that row is a passenger's (not the empty view)
        fun passengerRow(): Button? = rv.layOut().findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.btn_collection)
        // the first answer shown: no passengers yet
        waitUntil { rv.adapter != null }

        // a passenger added from the menu
        shadowOf(activity).clickMenuItem(R.id.menu_create)
        val order = activity.current()
        waitUntil { order.childFragmentManager.fragments.any { it is DialogFragment } }
        val add = (order.childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).requireView()
        add.findViewById<EditText>(R.id.et_phone).setText("13900000002")
        add.findViewById<EditText>(R.id.et_address).setText("人民广场")
        // refused: no location fix yet, then a lone decimal point as the price
        LocationManager.instance.onLocationChanged(null)
        add.findViewById<EditText>(R.id.et_price).setText("50")
        add.findViewById<Button>(R.id.btn_confirm).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "位置获取失败,请稍候重试" }
        // The fix is still cleared here, so this wait ends only if the price message is the one
        // shown for ".".
        add.findViewById<EditText>(R.id.et_price).setText(".")
        add.findViewById<Button>(R.id.btn_confirm).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "金额请输入大于0的数字" }
        // Neither refused attempt may have stored a passenger for the itinerary.
        assertTrue(Backend.withStore { s -> s.passengersOf(s.itineraries[itineraryId]!!).isEmpty() })
        // with a fix again, at 10.11 yuan: the fare keeps its cents
        LocationManager.instance.onLocationChanged(AMapLocation("gps").apply { latitude = 30.2741; longitude = 120.1551 })
        add.findViewById<EditText>(R.id.et_price).setText("10.11")
        add.findViewById<Button>(R.id.btn_confirm).performClick()
        // Waits for both the passenger row and an enabled travel button, since they refresh
        // separately after the add.
        waitUntil { passengerRow() != null && activity.findViewById<Button>(R.id.btn_travel).isEnabled }
        val passenger = Backend.withStore { s -> s.passengersOf(s.itineraries[itineraryId]!!).single() }
        // The fare is stored in cents: "10.11" becomes 10.11 × 100 = 1011.
        assertEquals(1011, passenger.totalFee)
        val passengerId = passenger.id

        // the trip started and ended
        val travel = activity.findViewById<Button>(R.id.btn_travel)
        travel.performClick()
        // The first click starts the trip: the button relabels to "结束行程" and the order reaches
        // status 30.
        waitUntil { travel.text.toString() == "结束行程" }
        assertEquals(30, Backend.orderStatus(passengerId))
        travel.performClick()
        // The second click ends the trip; the button leaves the screen and the order reaches
        // status 40.
        waitUntil { !travel.isShown }
        assertEquals(40, Backend.orderStatus(passengerId))

        // cash collected
        waitUntil { passengerRow() != null }
        // The row is looked up again rather than kept from earlier, because the list rebinds as
        // the order status changes.
        passengerRow()!!.performClick()
        waitUntil { order.childFragmentManager.fragments.any { it is DialogFragment } }
        val confirm = order.childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment
        confirm.dialog!!.findViewById<Button>(R.id.btn_positive).performClick()
        // Confirming collection moves the order to status 60; the wait covers the backend update
        // landing later.
        waitUntil { Backend.orderStatus(passengerId) == 60 }
    }

    @Test
    fun publishingWithoutStartCityIsRefused() {
        val activity = openHitch()
        activity.findViewById<Button>(R.id.btn_publish).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请选择起始地" }
        assertTrue(Backend.withStore { it.itineraries.isEmpty() })
    }

    @Test
    fun aHistoryRouteOffersTheDestinationsOfItsStart() {
        Backend.withStore { s ->
            val done = ItineraryRec(s.newOrderId(), Backend.defaultDriverId, 1, 2, "30.274150,120.155150", "31.230420,121.473700", s.now(), 60, s.now())
            s.itineraries[done.id] = done
        }
        val activity = openHitch()
        val history = activity.findViewById<RecyclerView>(R.id.rv_history)
        waitUntil { history.layOut().findViewHolderForAdapterPosition(0) != null }
        history.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking the history row fills the start city from the record at once, with no wait; the
        // end city is then picked as usual.
        assertEquals("杭州", activity.findViewById<TextView>(R.id.tv_start).text.toString())
        pickCity(activity, R.id.tv_end, "宁波")
    }

    @Test
    fun aClosedRouteScreenTakesNoMoreOrderEvents() {
        logInSeedDriver()
        val id = Backend.withStore { s ->
            ItineraryRec(s.newOrderId(), Backend.defaultDriverId, 1, 2, "30.274150,120.155150", "31.230420,121.473700", s.now(), 11, s.now())
                .also { s.itineraries[it.id] = it }.id
        }
        val intent = Intent().putExtra("orderId", id).putExtra("startName", "杭州").putExtra("endName", "上海").putExtra("status", 11)
        val screen = Robolectric.buildActivity(HitchActivity::class.java, intent).setup()
        // HitchOrderFragment registers itself with the shared MessageManager once shown; the test
        // waits for that before closing the activity.
        waitUntil { MessageManager.instance.orderListeners.any { it is HitchOrderFragment } }
        // Runs the activity through pause, stop and destroy in lifecycle order; afterwards no
        // HitchOrderFragment may still be registered.
        screen.pause().stop().destroy()
        assertTrue(MessageManager.instance.orderListeners.none { it is HitchOrderFragment })
    }
}
