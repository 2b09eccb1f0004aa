package com.lornetix

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.bumptech.glide.Glide
import com.lornetix.model.LoginParam
import com.lornetix.model.UserInfo
import com.lornetix.util.Caches
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Lays a RecyclerView out as a frame would (Robolectric's paused looper draws none), so its rows exist. */
fun RecyclerView.layOut(): RecyclerView = apply { measure(1080, 4000); layout(0, 0, 1080, 4000) }

/** Base of the app's tests: the backend stand-in runs before DriverApp starts, and each test begins from its seed. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Backend.start() }
    }

    /**
     * Resets the backend, and begins as a new process would: Glide made anew for this test's app (its disk cache lives
     * in the app's folder), the process lifecycle brought up as the manifest's provider does on a device.
     */
    @Before fun resetBackend() {
        Backend.reset()
        Glide.tearDown()
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
    }

    /** Logs the seed's driver in against the backend and keeps the session as PasswordFragment.login() does. */
    fun logInSeedDriver() {
        val (phone, password) = Backend.defaultAccount
        val token = runBlocking { NetworkService.api.login(LoginParam(phone, password = password)) }.data!!
        Caches.accessToken = token.accessToken
        Caches.refreshToken = token.refreshToken
        Caches.userInfo = UserInfo(userId = token.id, phone = phone)
        Caches.login = true
    }

    /** Runs the main looper until [done] holds: network answers arrive on other threads. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
