/*
 * Drives phone orders through VoiceTripActivity, the trip records lists of OrderActivity and the
 * recording upload of RecordService, and checks both the screens and the in-process Backend store.
 * openPhoneOrder logs in, creates and assigns an order, and starts the voice trip screen with the
 * extras the records list passes. endWith then drives the ending dialog's reason list. Lookups go
 * through waitUntil because fragments, adapters and network replies arrive after the click that
 * starts them. Backend.offline and the default uncaught exception handler are changed only inside
 * try/finally and are put back afterwards.
 */
package com.lornetix.phoneorder

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.lornetix.AppTest
import com.lornetix.R
import com.lornetix.layOut
import com.lornetix.service.RecordService
import com.lornetix.ui.activity.OrderActivity
import com.lornetix.ui.activity.TripActivity
import com.lornetix.ui.activity.VoiceTripActivity
import com.lornetix.ui.dialog.EvaluateDialog
import com.lornetix.ui.dialog.OrderOverDialog
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URLDecoder

/** Phone-order trips and the trip records. */
class PhoneOrderTest : AppTest() {

    /** a phone order the dispatcher gave to the driver, opened as the trip records open it */
    private fun openPhoneOrder(): Pair<Int, VoiceTripActivity> {
        logInSeedDriver()
        val id = Backend.createOrderNear(30.2741, 120.1551, usertype = 5)
        Backend.assignOrder(id)
        val intent = Intent().putExtra("voice_trip_state", 10).putExtra("order_id", id)
            .putExtra("order_nickname", "李女士").putExtra("order_phone", "13900000001")
        return id to Robolectric.buildActivity(VoiceTripActivity::class.java, intent).setup().get()
    }

    /**
     * Waits until a fragment of type T is resumed, then returns the first fragment of that type;
     * if an older instance is still attached, that older one is returned.
     */
    private inline fun <reified T : DialogFragment> VoiceTripActivity.dialog(): T {
        waitUntil { supportFragmentManager.fragments.any { it is T && it.isResumed } }
        return supportFragmentManager.fragments.first { it is T } as T
    }

    /** the row at [position] once the list has laid it out */
    private fun row(list: RecyclerView, position: Int): View {
        // A view holder exists only once the list has laid out the row, so the wait calls layOut
        // again until findViewHolderForAdapterPosition is non-null.
        waitUntil { list.layOut().findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** picks the reason at [position] in the ending dialog and confirms it */
    private fun endWith(activity: VoiceTripActivity, position: Int) {
        // The order of steps is fixed: the end button opens the dialog, a reason row is picked,
        // and only then is confirm pressed; rows 0 and 2 lead to different outcomes in the tests
        // below.
        activity.findViewById<Button>(R.id.btn_order_end).performClick()
        val over = activity.dialog<OrderOverDialog>().dialog!!
        val reasons = over.findViewById<RecyclerView>(R.id.recycle_reason)
        row(reasons, position).performClick()
        over.findViewById<Button>(R.id.btn_over_order).performClick()
    }

    @Test
    fun phoneOrderIsCompletedAndEvaluated() {
        val (id, activity) = openPhoneOrder()
        val end = activity.findViewById<Button>(R.id.btn_order_end)
        // Row 0 ends in completion here; in the cancel test, row 2 ends at status -2 with its text
        // stored as cancelInfo.
        endWith(activity, 0)
        waitUntil { end.text.toString() == "待评价" }
        assertEquals(60, Backend.orderStatus(id))

        // An exception thrown on any thread while the dialogs run is kept in crash instead of
        // ending the run; it is asserted null after the old handler is restored.
        var crash: Throwable? = null
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        try {
            // opened and closed at once: its labels are still to come
            end.performClick()
            // Runs the pending show so the EvaluateDialog is already in the fragment list and can
            // be dismissed at once, before its chip labels have loaded.
            activity.supportFragmentManager.executePendingTransactions()
            (activity.supportFragmentManager.fragments.first { it is EvaluateDialog } as EvaluateDialog).dismiss()
            activity.supportFragmentManager.executePendingTransactions()
            // opened again and sent: by then the first dialog's labels have come back
            end.performClick()
            // The second dialog is looked up fresh; the first dialog's late label reply must not
            // break it.
            val evaluate = activity.dialog<EvaluateDialog>().requireView()
            val chips = evaluate.findViewById<RecyclerView>(R.id.rv_chips)
            waitUntil { (chips.adapter?.itemCount ?: 0) > 0 }
            // Row 0 is expected to be the backend's first label, whose title is checked as
            // driverComment below.
            row(chips, 0).performClick()
            evaluate.findViewById<ScaleRatingBar>(R.id.rating_bar).rating = 4f
            evaluate.findViewById<EditText>(R.id.et_content).setText("乘客很准时")
            evaluate.findViewById<Button>(R.id.btn_confirm).performClick()
            waitUntil { end.text.toString() == "感谢您的参与!返回首页" }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertNull(crash)
        assertEquals(80, Backend.orderStatus(id))
        val label = Backend.withStore { it.labels.first().title }
        assertEquals(label, Backend.withStore { it.order(id).driverComment })
    }

    @Test
    fun phoneOrderIsCancelledWithReason() {
        val (id, activity) = openPhoneOrder()
        endWith(activity, 2)
        waitUntil { activity.findViewById<Button>(R.id.btn_order_end).text.toString() == "感谢您的参与!返回首页" }
        assertEquals(-2, Backend.orderStatus(id))
        assertEquals("乘客要求提前下车", Backend.withStore { it.order(id).cancelInfo })
    }

    @Test
    fun recordsListShowsUnfinishedAndFinishedOrders() {
        logInSeedDriver()
        // The id passed to assignOrder must be the only unfinished row and must be the
        // curr_order_id carried to TripActivity.
        Backend.assignOrder(1001)
        val activity = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        val unfinished = activity.findViewById<RecyclerView>(R.id.rv_unfinished_orders)
        val finished = activity.findViewById<RecyclerView>(R.id.rv_finished_orders)
        // Both lists load asynchronously; the finished list only has to be non-empty.
        waitUntil { unfinished.adapter?.itemCount == 1 && (finished.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.tv_unfinished).visibility)
        row(unfinished, 0).performClick()
        val trip = shadowOf(activity).nextStartedActivity
        assertEquals(TripActivity::class.java.name, trip.component!!.className)
        assertEquals(1001, trip.getIntExtra("curr_order_id", -1))
    }

    @Test
    fun tripRecordingReachesBackendWhenStopped() {
        logInSeedDriver()
        val id = Backend.createOrderNear(30.2741, 120.1551)
        Backend.assignOrder(id)
        // The status is set directly in the store, so the service finds a running trip without
        // anyone clicking through the screen.
        Backend.withStore { it.order(id).status = 30 }
        val service = Robolectric.buildService(RecordService::class.java).create().startCommand(0, 1)
        // orderId is private in RecordService, so it is read by reflection; the wait ends once the
        // service has picked up this order.
        val orderId = RecordService::class.java.getDeclaredField("orderId").apply { isAccessible = true }
        waitUntil { orderId.getInt(service.get()) == id }
        // Destroying the service sends the recording, after which the store holds exactly one
        // sound entry for the order.
        service.destroy()
        waitUntil { Backend.withStore { it.order(id).sounds.isNotEmpty() } }
        // soundUrl is stored URL-encoded, so it is decoded before the record/<id>/ path and the
        // .wav suffix are checked.
        val url = URLDecoder.decode(Backend.withStore { it.order(id).sounds.single()["soundUrl"] } as String, "UTF-8")
        assertTrue(url, url.contains("record/$id/") && url.endsWith(".wav"))
    }

    @Test
    fun endingDialogOutlivesRecreationAndNetworkLoss() {
        logInSeedDriver()
        val id = Backend.createOrderNear(30.2741, 120.1551, usertype = 5)
        Backend.assignOrder(id)
        val intent = Intent().putExtra("voice_trip_state", 10).putExtra("order_id", id)
            .putExtra("order_nickname", "李女士").putExtra("order_phone", "13900000001")
        val controller = Robolectric.buildActivity(VoiceTripActivity::class.java, intent).setup()
        controller.get().findViewById<Button>(R.id.btn_order_end).performClick()
        controller.get().dialog<OrderOverDialog>()
        // the system recreates the screen: the dialog comes back with its reasons
        val activity = controller.recreate().get()
        val over = activity.dialog<OrderOverDialog>().dialog!!
        // Waiting for row 2 proves the restored dialog has loaded its reasons again.
        row(over.findViewById<RecyclerView>(R.id.recycle_reason), 2)
        // the network is gone when the driver confirms: an error is shown and the dialog stays
        Backend.offline = true
        try {
            // The confirm fails while offline; a toast must appear and the dialog must stay open.
            over.findViewById<Button>(R.id.btn_over_order).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == "网络错误" }
            assertTrue(over.isShowing)
        } finally {
            Backend.offline = false
        }
    }
}
