/*
 * Drives the login flows against Backend: the SMS-code sign-up of a new driver, the password login
 * of a known driver, the pattern lock shown at launch, and the terms links. The @Before hook
 * clears Caches and the config preferences, so each test starts logged out with no stored pattern.
 * launch starts LoginActivity from the package's launcher intent. started() pops the next started
 * activity from the application shadow, so every call consumes one entry, and a null result means
 * nothing was started since the last call. awaitDrive waits for DriveActivity and then requires a
 * login flag and an access token in Caches.
 */
package com.lornetix.login

import android.content.Intent
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.Backend
import com.andrognito.patternlockview.PatternLockView
import com.lornetix.AppTest
import com.lornetix.NetworkService
import com.lornetix.R
import com.lornetix.model.LoginParam
import com.lornetix.ui.activity.BrowserActivity
import com.lornetix.ui.activity.DriveActivity
import com.lornetix.ui.activity.LoginActivity
import com.lornetix.ui.activity.PatternLockActivity
import com.lornetix.util.Caches
import com.lornetix.util.getConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.security.MessageDigest

class LoginTest : AppTest() {

    /**
     * A getter rather than a stored value, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun loggedOut() {
        Caches.cleanAll()
        // commit() writes synchronously, so the cleared config is in place before the test
        // launches anything.
        getConfig(app).edit().clear().commit()
    }

    private fun launch(): AppCompatActivity =
        Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** the login form: phone number typed, terms ticked, "获取验证码" pressed */
    private fun submitPhone(phone: String): AppCompatActivity {
        val activity = launch()
        // Waits for the phone field, since the form may be attached after setup.
        waitUntil { activity.findViewById<EditText>(R.id.et_phone) != null }
        activity.findViewById<EditText>(R.id.et_phone).setText(phone)
        // The terms checkbox must be ticked for btn_code to be enabled, which the next assertion
        // checks.
        activity.findViewById<CheckBox>(R.id.tv_3).isChecked = true
        val button = activity.findViewById<Button>(R.id.btn_code)
        assertTrue(button.isEnabled)
        button.performClick()
        return activity
    }

    private fun enterPassword(activity: AppCompatActivity, password: String) {
        activity.findViewById<EditText>(R.id.et_password).setText(password)
        assertTrue(activity.findViewById<Button>(R.id.btn_login).isEnabled)
        activity.findViewById<Button>(R.id.btn_login).performClick()
    }

    private fun awaitDrive() {
        var next: Intent? = null
        // Polls started() until LoginActivity has started something and keeps that intent.
        waitUntil { next = started(); next != null }
        assertEquals(DriveActivity::class.java.name, next!!.component!!.className)
        assertTrue(Caches.isLogin && Caches.accessToken != null)
    }

    @Test
    fun newDriverSetsPasswordWithTheSmsCode() {
        val activity = submitPhone("13800000009")
        waitUntil { activity.findViewById<View>(R.id.verify_code)?.isShown == true }
        // The backend keys the SMS code by the number with "86" in front.
        val code = Backend.lastSmsCode("8613800000009")!!
        // Resolves the six cell ids et_code_1 … et_code_6 by name, so cells[0] to cells[5] are in
        // digit order.
        val cells = (1..6).map { activity.resources.getIdentifier("et_code_$it", "id", app.packageName) }
        code.dropLast(1).forEachIndexed { i, c -> activity.findViewById<EditText>(cells[i]).setText(c.toString()) }
        // Fills the sixth cell with a wrong digit: (last + 1) % 10 always differs from the real
        // one, e.g. '9' becomes 0.
        activity.findViewById<EditText>(cells[5]).setText(((code.last() - '0' + 1) % 10).toString())
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码有误" }
        // Replacing only the sixth cell with the real digit completes a correct code.
        activity.findViewById<EditText>(cells[5]).setText(code.last().toString())
        waitUntil { activity.findViewById<View>(R.id.et_password)?.isShown == true }
        assertEquals("设置登录密码", activity.findViewById<TextView>(R.id.tv_1).text.toString())
        // the longest password the rules allow
        enterPassword(activity, "road2024journeyhome1")
        awaitDrive()
        assertEquals(1, Backend.withStore { it.checkAccount("13800000009") })
    }

    @Test
    fun knownDriverLogsInWithThePassword() {
        val (phone, password) = Backend.defaultAccount
        val activity = submitPhone(phone)
        waitUntil { activity.findViewById<View>(R.id.et_password)?.isShown == true }
        assertEquals("请输入登录密码", activity.findViewById<TextView>(R.id.tv_1).text.toString())
        enterPassword(activity, "wrong2024")
        waitUntil { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertTrue(started() == null && !Caches.isLogin)
        enterPassword(activity, password!!)
        awaitDrive()
    }

    @Test
    fun patternUnlocksTheAppAtStart() {
        val (phone, password) = Backend.defaultAccount
        // Gets tokens straight from the login API and stores them in Caches, putting the app in a
        // logged-in state without going through the form.
        val token = runBlocking { NetworkService.api.login(LoginParam(phone, password = password)) }.data!!
        Caches.accessToken = token.accessToken
        Caches.refreshToken = token.refreshToken
        Caches.login = true
        launch()
        // With no pattern stored, launching goes directly to DriveActivity.
        assertEquals(DriveActivity::class.java.name, started()!!.component!!.className)

        // Stores the lowercase hex SHA-1 of "0124" under "pattern_lock"; the correct drawing below
        // is dots 0, 1, 2 and 4.
        val sha1 = MessageDigest.getInstance("SHA-1").digest("0124".toByteArray()).joinToString("") { "%02x".format(it) }
        getConfig(app).edit().putString("pattern_lock", sha1).commit()
        launch()
        val lockIntent = started()!!
        assertEquals(PatternLockActivity::class.java.name, lockIntent.component!!.className)
        assertEquals(PatternLockActivity.MODE_LOGIN, lockIntent.getIntExtra("security_mode", -1))
        val lock = Robolectric.buildActivity(PatternLockActivity::class.java, lockIntent).setup().get()
        val grid = lock.findViewById<PatternLockView>(R.id.pattern_lock_view)
        // Dots are numbered 0 to 8 row by row; dot d lies in column d % 3 and row d / 3, and its
        // centre is at ((col + 0.5)·cw, (row + 0.5)·ch), e.g. dot 5 is at (2.5cw, 1.5ch).
        fun draw(vararg dots: Int) {
            val cw = grid.width / 3f
            val ch = grid.height / 3f
            val t = SystemClock.uptimeMillis()
            dots.forEachIndexed { i, d ->
                val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
                // DOWN on the first dot, then MOVE through the others, with event times t, t+1 and
                // so on.
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, cw * (d % 3 + 0.5f), ch * (d / 3 + 0.5f), 0))
            }
            // UP is sent on the last dot at t+9, later than any MOVE time for patterns of up to
            // nine dots.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, cw * (dots.last() % 3 + 0.5f), ch * (dots.last() / 3 + 0.5f), 0))
        }
        draw(0, 1, 2, 5)
        // A wrong pattern only updates the hint; started() must stay null.
        assertEquals("密码输入错误", lock.findViewById<TextView>(R.id.ll_hint).text.toString())
        assertTrue(started() == null)
        draw(0, 1, 2, 4)
        assertEquals(DriveActivity::class.java.name, started()!!.component!!.className)
        assertTrue(lock.isFinishing)
    }

    @Test
    fun termsLinksOpenTheirPagesFromTheBackend() {
        val activity = launch()
        waitUntil { activity.findViewById<CheckBox>(R.id.tv_3) != null }
        val terms = activity.findViewById<CheckBox>(R.id.tv_3)
        // The checkbox label is a Spanned text holding exactly two ClickableSpans, paired in order
        // with the titles of their pages.
        val text = terms.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        for ((link, title) in links.zip(listOf("司机服务协议", "隐私政策"))) {
            // Calling onClick directly skips any touch handling on the checkbox.
            link.onClick(terms)
            val intent = started()!!
            assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
            val browser = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
            val url = shadowOf(browser.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl
            // The URL also serves as the assertion message, so a failure shows which URL loaded.
            assertTrue(url, url.startsWith(Backend.url + "app/agreement/"))
            // Fetches the page from the backend over HTTP and requires its title in the body.
            assertTrue(URL(url).readText().contains(title))
        }
    }
}
