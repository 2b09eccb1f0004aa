/*
 * Opens dialogs, popups and small helpers on a bare AppCompatActivity under Robolectric after a
 * seed driver login, and checks what each one shows or sends back. Each test shows a fragment
 * through the host's fragment manager and polls with waitUntil until it is on screen before
 * reading its views. Order and chart data come from the in-process Backend, whose offline flag is
 * switched on only inside try/finally. The open helper shows, optionally checks the title and
 * dismisses in one call, so only dialogs that need more than a title check are driven by hand.
 */
package com.lornetix.parts

import android.app.Dialog
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import com.lornetix.AppTest
import com.lornetix.NetworkService
import com.lornetix.R
import com.lornetix.manager.FloatWindow
import com.lornetix.model.LoginParam
import com.lornetix.model.OrderInfo
import com.lornetix.model.RouteCity
import com.lornetix.service.TrackService
import com.lornetix.ui.dialog.*
import com.lornetix.ui.widget.BubblePop
import com.lornetix.ui.widget.ChartDialog
import com.lornetix.util.Caches
import com.lornetix.util.finishWithResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Dialogs and parts nothing opens yet, each opened through a plain host with the data its caller would give. */
class PartsTest : AppTest() {

    /**
     * Plain activity with no screen logic of its own, so each dialog is tested alone; it is
     * rebuilt before every test.
     */
    private lateinit var host: AppCompatActivity

    @Before fun loginAndHost() {
        logInSeedDriver()
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Shows the fragment, waits for its dialog to be showing, compares tv_title when a title is
     * given, then dismisses it; the Dialog is read before dismiss, so the returned object is the
     * one that was shown.
     */
    private fun open(f: DialogFragment, title: String? = null): Dialog {
        f.show(host.supportFragmentManager, f.javaClass.simpleName)
        waitUntil { f.dialog?.isShowing == true }
        title?.let { assertEquals(it, f.requireView().findViewById<TextView>(R.id.tv_title).text.toString()) }
        return f.dialog!!.also { f.dismiss() }
    }

    @Test
    fun pickersAndSheetsShow() {
        open(AgeSelector.newInstance { }, "年龄")
        val city = RouteCity(1, "120.15,30.27", "杭州市", null, "杭州市", "hangzhou", "0571", "330100", 0, null)
        open(CitySelector.newInstance(listOf(city)) { })
        open(CancelOrderDialog.newInstance(7), "取消订单")
        open(LanguageSwitcher(), "切换语言")
        open(SurchargeDialog.newInstance { _, _, _, _, _ -> })
        val rationale = PermissionRationaleDialog()
        var granted = false
        // onGranted returns the dialog itself, so the callback is in place before show runs.
        rationale.onGranted { granted = true }.show(host.supportFragmentManager, "rationale")
        waitUntil { rationale.dialog?.isShowing == true }
        rationale.requireView().findViewById<android.view.View>(R.id.btn_yes).performClick()
        // The flag is checked only after the dialog is gone or hidden, so the callback must have
        // run by the time the yes click closes the dialog.
        waitUntil { rationale.dialog == null || !rationale.dialog!!.isShowing }
        assertTrue(granted)
    }

    @Test
    fun tripDialogsShowTheOrder() {
        val id = Backend.createOrderNear(30.2741, 120.1551)
        Backend.assignOrder(id)
        // The order is parsed with Gson from the backend's JSON into the same OrderInfo model the
        // dialogs are given.
        val order = Gson().fromJson(Backend.orderJson(id), OrderInfo::class.java)
        val info = TravelInfoDialog.newInstance(order)
        info.show(host.supportFragmentManager, "info")
        waitUntil { info.dialog?.isShowing == true }
        assertEquals(order.startLocation, info.requireView().findViewById<TextView>(R.id.tv_start).text.toString())
        open(TripFinishDialog.newInstance { })
        val evaluate = EvaluateNewDialog.newInstance(id, order) { }
        evaluate.show(host.supportFragmentManager, "evaluate")
        waitUntil { evaluate.dialog?.isShowing == true }
        assertEquals(order.userInfo.nickName, evaluate.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
        // The chips load after the view is shown, so the test waits for a non-empty adapter
        // instead of reading it at once.
        waitUntil { (evaluate.requireView().findViewById<RecyclerView>(R.id.rv_chips).adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun chartDrawsTheMonthlyOnlineTime() {
        val chart = ChartDialog()
        chart.show(host.supportFragmentManager, "chart")
        // view is null until the dialog's view exists, and the chart's data stays null until the
        // fetch has returned.
        waitUntil { chart.view?.findViewById<LineChart>(R.id.line_chart)?.data != null }
        val drawn = chart.requireView().findViewById<LineChart>(R.id.line_chart).data.dataSets[0].entries.map { it.y.toInt() }
        // Builds 30 values, oldest first: i = 29 is 29 days back, and i = 0 is today, read through
        // onlineMinutesToday; a day missing from onlineMinutes counts as 0.
        val expected = Backend.withStore { s ->
            val d = s.driver(Backend.defaultDriverId)
            (29 downTo 0).map { i -> if (i == 0) s.onlineMinutesToday(d) else d.onlineMinutes[s.day(s.now() - i * backend.Store.DAY)] ?: 0 }
        }
        assertEquals(expected, drawn)
        // Guards against both lists being all zeros, which would also compare equal.
        assertTrue(drawn.sum() > 0)
        // without a network the chart says why it stays empty
        Backend.offline = true
        // The flag is reset in finally, so a failed wait does not leave later tests offline.
        try {
            ChartDialog().show(host.supportFragmentManager, "offline")
            waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "获取数据异常" }
        } finally {
            Backend.offline = false
        }
    }

    @Test
    fun bubbleAndFloatWindowShow() {
        // The anchor must be in the host's content view before showAsDropDown can place the popup
        // against it.
        val anchor = TextView(host).also { host.setContentView(FrameLayout(host).apply { addView(it) }) }
        var tapped = false
        val bubble = BubblePop(host).apply { onClick = { tapped = true } }
        bubble.showAsDropDown(anchor)
        // Runs pending main-thread work, so the popup's show has been processed before isShowing
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(bubble.isShowing)
        bubble.contentView.performClick()
        assertTrue(tapped)

        // FloatWindow takes a created TrackService as its context; this test only requires that
        // show and then hide do not throw.
        val service = Robolectric.buildService(TrackService::class.java).create().get()
        val float = FloatWindow(service)
        float.showFloatWindow()
        float.hideFloatWindow()
    }

    // The float button window, the second loading dialog's binding, list extras in a result.

    @Test
    fun floatWindowButtonIsItsOwnSize() {
        val service = Robolectric.buildService(TrackService::class.java).create().get()
        FloatWindow(service).showFloatWindow()
        // Lets one second of delayed main-looper work run, so the button window has been added and
        // measured.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val wm = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(
            service.getSystemService(android.view.WindowManager::class.java))
        // The shadow window manager records every added view; the last one carrying this
        // description is the button.
        val button = wm.views.last { it.contentDescription == "返回司机端" }
        // 48 dp converted to pixels and truncated; at a density of 2.0 this is 96.
        val size = (48 * service.resources.displayMetrics.density).toInt()
        assertEquals(size to size, button.width to button.height)
    }

    @Test
    fun loadingBindingFindsItsHint() {
        val loading = com.lornetix.databinding.DialogLoading2Binding.inflate(host.layoutInflater)
        assertEquals(R.id.tv_hint, loading.tvHint.id)
    }

    @Test
    fun resultCarriesAListExtra() {
        // Each pair goes into the result intent; an ArrayList<String> value is read back as a
        // string array list extra.
        host.finishWithResult("ids" to arrayListOf("a", "b"))
        assertEquals(arrayListOf("a", "b"), shadowOf(host).resultIntent.getStringArrayListExtra("ids"))
    }
}
