/*
 * Tests the networking layer against Backend: an expired token is refreshed and the request
 * retried, a refused refresh logs the driver out with a dialog, and pushes reach order listeners
 * through the gate socket. The gate tests start SocketService and wait for the backend to see a
 * gate login. MessageManager, SocketClient and NetworkConfig are shared objects, so the gate tests
 * restore what they change in finally blocks.
 */
package com.lornetix.network

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.Backend
import com.lornetix.AppTest
import com.lornetix.NetworkService
import com.lornetix.ui.activity.LoginActivity
import com.lornetix.util.Caches
import com.quabenix.socket.Message
import com.quabenix.socket.SocketService
import com.quabenix.socket.constant.NetworkConfig
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.OrderMessageListener
import com.quabenix.socket.netty.SocketClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class NetworkTest : AppTest() {

    /** logged in the way PasswordFragment leaves it */
    @Before fun login() {
        Caches.cleanAll()
        // Clears Caches first, so the seed driver's login is the only session in play.
        logInSeedDriver()
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetried() {
        val old = Caches.accessToken
        Backend.expireTokens()
        // execute() runs synchronously; code 0 and the account's phone show the request went
        // through after the old token was expired.
        val answer = NetworkService.api.getUserInfo().execute().body()!!
        assertEquals(0, answer.code)
        assertEquals(Backend.defaultAccount.first, answer.data!!.phone)
        // The token must have changed, showing the refresh ran inside the call.
        assertNotEquals(old, Caches.accessToken)
        assertTrue(Caches.isLogin)
    }

    @Test
    fun refusedRefreshLogsTheDriverOut() {
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        Backend.expireTokens()
        // With refresh tokens also revoked, the retry cannot recover, so the call ends in a
        // logout.
        Backend.revokeRefreshTokens()
        NetworkService.api.getUserInfo().execute()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(Caches.isLogin)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("登录已过期", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !dialog.isShowing }
        // Pressing the dialog's positive button must start LoginActivity.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun gatePushReachesTheOrderListeners() {
        val got = mutableListOf<Message>()
        val listener = object : OrderMessageListener {
            override fun onMessageReceived(msg: Message?) { msg?.let { got += it } }
        }
        MessageManager.instance.addOrderListener(listener)
        // Start flags 0 and start id 1; the service opens the gate connection.
        val service = Robolectric.buildService(SocketService::class.java).create().startCommand(0, 1)
        try {
            assertTrue(Backend.awaitGateLogin())
            // Assigning order 1001 pushes an event 2 carrying that order id to the registered
            // listener.
            Backend.assignOrder(1001)
            waitUntil { got.isNotEmpty() }
            assertEquals(2, got[0].event)
            assertEquals(1001, got[0].body!!.orderId)
        } finally {
            service.destroy()
            // The listener is removed even on failure, since MessageManager is shared across
            // tests.
            MessageManager.instance.removeOrderListener(listener)
        }
    }

    @Test
    fun deadGateFailsOverToTheNextGate() {
        val live = NetworkConfig.GATE_LIST
        // Port 1 on localhost is put first in the list, so the first connection attempt fails and
        // the client has to move on to the working gates.
        val gates = arrayOf("ws://127.0.0.1:1/gate") + live
        NetworkConfig.GATE_LIST = gates
        NetworkConfig.TEST_GATE_LIST = gates
        // the shared client as a new process has it: not connected, no request built yet, the first gate next
        SocketClient.instance.let { client ->
            client.shutDown()
            // Resets the private fields request and mGateIndex by reflection, so the client builds
            // a new request and starts at index 0, the dead gate.
            client.javaClass.getDeclaredField("request").apply { isAccessible = true }.set(client, null)
            client.javaClass.getDeclaredField("mGateIndex").apply { isAccessible = true }.setInt(client, 0)
        }
        // Waits until the backend sees the driver offline, so the login awaited below comes from
        // the new connection.
        waitUntil { !Backend.gate.isOnline(Backend.defaultDriverId) }
        val service = Robolectric.buildService(SocketService::class.java).create().startCommand(0, 1)
        try {
            assertTrue(Backend.awaitGateLogin())
        } finally {
            service.destroy()
            // Restores both gate lists even when the login wait fails.
            NetworkConfig.GATE_LIST = live
            NetworkConfig.TEST_GATE_LIST = live
        }
    }
}
