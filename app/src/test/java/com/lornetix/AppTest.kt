package com.lornetix

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.bumptech.glide.Glide
import com.lornetix.model.LoginParam
import com.lornetix.model.UserInfo
import com.lornetix.util.Caches
import com.quabenix.socket.netty.ConnectionManager
import com.quabenix.socket.netty.MessageManager
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.lang.reflect.Proxy

/** Lays a RecyclerView out as a frame would (Robolectric's paused looper draws none), so its rows exist. */
fun RecyclerView.layOut(): RecyclerView = apply { measure(1080, 4000); layout(0, 0, 1080, 4000) }

/** Base of the app's tests: the backend stand-in runs before DriverApp starts, and each test begins from its seed. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Backend.start() }

        /** NetworkService's one client, which the Retrofit proxy holds: the app's calls run on its dispatcher. */
        private val appCalls by lazy {
            val handler = Proxy.getInvocationHandler(NetworkService.api)
            // The Retrofit instance is found by field type on the proxy's handler, so the field's
            // name does not matter. The cast below holds only while that Retrofit's call factory
            // is an OkHttpClient.
            val retrofit = handler.javaClass.declaredFields.first { it.type == Retrofit::class.java }.apply { isAccessible = true }
            ((retrofit.get(handler) as Retrofit).callFactory() as OkHttpClient).dispatcher
        }
    }

    /**
     * Resets the backend, and begins as a new process would: Glide made anew for this test's app (its disk cache lives
     * in the app's folder), the process lifecycle brought up as the manifest's provider does on a device.
     */
    @Before fun resetBackend() {
        endEarlierTests()
        Backend.reset()
        // Without tearDown, Glide's singleton would keep the previous test's app and its cache
        // folder.
        Glide.tearDown()
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
    }

    /**
     * The earlier tests' screens and services are never destroyed, so, as their onDestroy would, their listeners leave
     * the process-wide managers (a push would otherwise reach every workbench made so far); the calls they still have
     * in flight then finish against the backend they were made for, answers handled, before it is reset.
     */
    private fun endEarlierTests() {
        MessageManager.instance.run { orderListeners.clear(); notifyListeners.clear(); locationListeners.clear() }
        // The field is reached by name through reflection, so renaming it makes every test fail at
        // setup.
        ConnectionManager::class.java.getDeclaredField("mConnectionListeners").run {
            isAccessible = true
            (get(ConnectionManager.instance) as MutableList<*>).clear()
        }
        // a call posts its answer before it leaves the dispatcher, so an idle looper then holds no answer still to handle
        waitUntil { appCalls.runningCallsCount() + appCalls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle }
    }

    /** Logs the seed's driver in against the backend and keeps the session as PasswordFragment.login() does. */
    fun logInSeedDriver() {
        // Goes through the app's own api, so the token is the one the backend issues.
        val (phone, password) = Backend.defaultAccount
        // data!! fails the test right here if the backend refuses the login.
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
            // Each pass runs every task due on the main looper, so answers posted from other
            // threads are handled before done() is asked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Checked only after done(), so a condition met at the deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end)
            // The 20 ms pause gives worker threads time to post without a busy loop.
            Thread.sleep(20)
        }
    }
}
