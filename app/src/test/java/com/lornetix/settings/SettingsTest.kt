/*
 * Tests the settings, assistant, QR report and feedback screens against the in-process Backend.
 * logIn logs in for real through NetworkService, stores the tokens in Caches, posts first a
 * minimal and then the full UserInfo into the application-scoped AppViewModel, and returns the
 * profile; the other tests use AppTest's logInSeedDriver. Confirmation sheets are
 * BottomAlertDialogs that may sit in child fragment managers, so the helpers search the whole
 * fragment tree and return null until the sheet's view exists. The process-wide default time zone
 * is changed in one test and restored in finally.
 */
package com.lornetix.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.lornetix.AppTest
import com.lornetix.DriverApp
import com.lornetix.NetworkService
import com.lornetix.R
import com.lornetix.model.FeedbackParam
import com.lornetix.model.LoginParam
import com.lornetix.model.UserInfo
import com.lornetix.ui.activity.AssistantActivity
import com.lornetix.ui.activity.BrowserActivity
import com.lornetix.ui.activity.FeedbackActivity
import com.lornetix.ui.activity.LoginActivity
import com.lornetix.ui.activity.ReportActivity
import com.lornetix.ui.activity.SettingsActivity
import com.lornetix.ui.dialog.BottomAlertDialog
import com.lornetix.ui.dialog.PhotoPicker
import com.lornetix.util.Caches
import com.lornetix.viewmodel.AppViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Logs driver 1001 in against the backend and keeps the session as PasswordFragment.login() and DriveActivity do. */
fun logIn(): UserInfo {
    // The application's own ViewModel store is used below, so the AppViewModel is scoped to the
    // application rather than to any activity.
    val app = RuntimeEnvironment.getApplication() as DriverApp
    // runBlocking waits for the suspend login; data!! and the token field !! fail the test at once
    // if the reply lacks them.
    val token = runBlocking { NetworkService.api.login(LoginParam("13800000001", password = "driver123")) }.data!!
    Caches.accessToken = token.accessToken!!
    Caches.refreshToken = token.refreshToken!!
    val shared = ViewModelProvider(app, ViewModelProvider.AndroidViewModelFactory(app)).get(AppViewModel::class.java)
    // A first UserInfo holding only the id and phone is posted before login is flagged, and it is
    // replaced by the full profile below.
    shared.updateUserInfo(UserInfo(userId = token.id, phone = "13800000001"))
    Caches.login = true
    // DriveActivity then loads the full profile into the shared view model.
    val info = NetworkService.api.getUserInfo().execute().body()!!.data!!
    shared.updateUserInfo(info)
    return info
}

class SettingsTest : AppTest() {

    /**
     * Depth-first list of every fragment, each parent before its children, so dialogs shown from
     * child fragments are found too.
     */
    private fun FragmentManager.all(): List<androidx.fragment.app.Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Returns the positive button of the first BottomAlertDialog found, or null while none exists
     * or its view is not yet created; callers wait for it to be non-null.
     */
    private fun FragmentManager.positiveOf(): Button? =
        all().filterIsInstance<BottomAlertDialog>().firstOrNull()?.view?.findViewById(R.id.btn_positive)

    @Test
    fun logoutFromSettingsEndsOnLoginWithTheSessionCleared() {
        logIn()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        waitUntil { activity.findViewById<Button>(R.id.btn_logout) != null }
        activity.findViewById<Button>(R.id.btn_logout).performClick()
        waitUntil { activity.supportFragmentManager.positiveOf() != null }
        activity.supportFragmentManager.positiveOf()!!.performClick()
        waitUntil { activity.isFinishing }
        // The login screen is started through the application context, so it is the application's
        // shadow that holds the intent.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Tokens, the login flag and the cached profile must all be cleared by the confirmation.
        assertNull(Caches.accessToken)
        assertFalse(Caches.login)
        assertNull(Caches.userInfo)
    }

    @Test
    fun listenTypeIsSavedToTheBackend() {
        logIn()
        // Set before the activity opens so the switch starts checked; unchecking it and saving
        // must write 0 to both the backend and the cache.
        Caches.listenType = 10
        val activity = Robolectric.buildActivity(AssistantActivity::class.java).setup().get()
        waitUntil { activity.findViewById<CompoundButton>(R.id.switch_reservation).isChecked }
        activity.findViewById<CompoundButton>(R.id.switch_reservation).isChecked = false
        activity.findViewById<Button>(R.id.btn_save).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(0, Backend.withStore { it.driver(1001).listenType })
        assertEquals(0, Caches.listenType)
    }

    @Test
    fun qrScreenStartsThePauseAndBackRemovesIt() {
        logIn()
        // the countdown reads the same in a zone half an hour off a whole hour
        val zone = java.util.TimeZone.getDefault()
        // Changes the default zone for the whole process; it is restored in finally even when an
        // assertion fails.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"))
        val activity = try {
            Robolectric.buildActivity(ReportActivity::class.java).setup().get().also { activity ->
                waitUntil { Backend.withStore { it.driver(1001).paused } }
                val time = activity.findViewById<TextView>(R.id.tv_time)
                waitUntil { time.text.isNotEmpty() }
                assertTrue(time.text.toString(), Regex("0[23]:\\d\\d").matches(time.text))
            }
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_code).drawable)
        // Pressing back must clear the pause and finish the activity.
        activity.onBackPressed()
        waitUntil { !Backend.withStore { it.driver(1001).paused } }
        assertTrue(activity.isFinishing)
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // ImageView decodes the photo
    fun feedbackIsSentWithItsPhoto() {
        logIn()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // The photo opens PhotoPicker; its gallery item starts an activity for result, which the
        // test answers with a file path.
        activity.findViewById<ImageView>(R.id.iv_photo).performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is PhotoPicker && it.view != null } }
        activity.supportFragmentManager.fragments.first { it is PhotoPicker }.requireView()
            .findViewById<TextView>(R.id.tv_gallery).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        // A 4×4 PNG in the cache directory is the file returned under extra.file_path.
        val photo = File(activity.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("extra.file_path", photo.path))
        activity.findViewById<EditText>(R.id.et_content).setText("导航路线偏远")
        // the upload runs on its own: the screen's form gets the photo's address when it is stored
        val form = FeedbackActivity::class.java.getDeclaredField("param\$delegate").apply { isAccessible = true }
        waitUntil { ((form.get(activity) as Lazy<*>).value as FeedbackParam).imgUrl.isNotEmpty() }
        // Submit is pressed only after imgUrl has been set.
        activity.findViewById<Button>(R.id.btn_submit).performClick()
        waitUntil { activity.isFinishing }
        // The newest feedback entry in the store is this submission; ideaCount holds the typed
        // text, and imgUrl must end with a key of a stored file.
        val sent = Backend.withStore { it.feedback.toList() }.last()
        assertEquals("导航路线偏远", sent["ideaCount"])
        val url = sent["imgUrl"] as String
        assertTrue(Backend.withStore { s -> s.files.keys.any { url.endsWith(it) } })
    }

    @Test
    fun versionShownAndCacheCleared() {
        logInSeedDriver()
        val app = RuntimeEnvironment.getApplication()
        // 4096 bytes under cacheDir/tiles make the shown cache size non-zero before it is cleared.
        File(app.cacheDir, "tiles").apply { mkdirs() }.resolve("t1.bin").writeBytes(ByteArray(4096))
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("当前为最新版本 V1.0.0", activity.findViewById<TextView>(R.id.tv_version).text.toString())
        val size = activity.findViewById<TextView>(R.id.tv_cache_size)
        assertNotEquals("0K", size.text.toString())
        activity.findViewById<View>(R.id.rl_clear_cache).performClick()
        waitUntil { activity.supportFragmentManager.positiveOf() != null }
        activity.supportFragmentManager.positiveOf()!!.performClick()
        // The size label is recomputed after clearing, and 0K is its value for an empty cache.
        waitUntil { size.text.toString() == "0K" }
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun permissionPageOpensTheBrandGuides() {
        logInSeedDriver()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.rl_permission).performClick()
        // Rebuilt on every call because ll_brands and its children may appear after the click;
        // when the layout is absent, the list is empty.
        val brands = { activity.findViewById<LinearLayout?>(R.id.ll_brands)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) as TextView } }.orEmpty() }
        waitUntil { brands().any { it.text == "小米" } }
        brands().first { it.text == "小米" }.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, next.component!!.className)
        // resolve turns the url extra into a full address, and the page is fetched over HTTP to
        // check that it answers 200.
        val page = URL(BrowserActivity.resolve(next.getStringExtra("url")!!)).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
    }
}
