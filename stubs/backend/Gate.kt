// Stand-in for the platform's WebSocket push gate: keeps the driver sessions that logged in with
// {accessType:0, accessToken}, notes their {accessType:9} heartbeats, and pushes order events
// {event, msg:{...}} to the sessions of one driver.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.CopyOnWriteArrayList

class Gate {

    class Session(val socket: WebSocket) {
        @Volatile var driverId: Int? = null
        @Volatile var lastBeat: Long = 0
        @Volatile var beats: Int = 0
    }

    val sessions = CopyOnWriteArrayList<Session>()

    /** every frame pushed, newest last (for tests) */
    val pushed = CopyOnWriteArrayList<String>()

    private val lock = Object()

    /** a listener for one upgraded connection */
    fun listener(): WebSocketListener = object : WebSocketListener() {
        private var session: Session? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            session = Session(webSocket).also { sessions += it }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val s = session ?: return
            val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            when (frame.int("accessType")) {
                0 -> {
                    // login / re-auth: a valid token binds the session to its driver
                    val id = Backend.withStore { it.tokenOwner(frame.str("accessToken")) }
                    if (id != null) {
                        s.driverId = id
                        synchronized(lock) { lock.notifyAll() }
                    }
                    log("login ${if (id != null) "driver $id" else "refused"}")
                }
                9 -> {
                    s.lastBeat = System.currentTimeMillis()
                    s.beats++
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            session?.let { sessions.remove(it) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            session?.let { sessions.remove(it) }
        }
    }

    fun isOnline(driverId: Int) = sessions.any { it.driverId == driverId }

    /** waits until a session of [driverId] has logged in */
    fun awaitLogin(driverId: Int, timeoutMs: Long): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        synchronized(lock) {
            while (!isOnline(driverId)) {
                val left = end - System.currentTimeMillis()
                if (left <= 0) return false
                lock.wait(left)
            }
        }
        return true
    }

    /** sends {event, msg} to every session of [driverId]; returns how many got it */
    fun push(driverId: Int, event: Int, msg: JsonObject): Int {
        msg.addProperty("pushTime", System.currentTimeMillis())
        val frame = JsonObject().apply {
            addProperty("event", event)
            add("msg", msg)
        }.toString()
        pushed += frame
        var n = 0
        sessions.filter { it.driverId == driverId }.forEach { if (it.socket.send(frame)) n++ }
        log("push to $driverId ($n): $frame")
        return n
    }

    fun closeAll() {
        sessions.forEach { it.socket.close(1001, "server stopped") }
        sessions.clear()
    }

    private fun log(s: String) {
        if (Backend.verbose) println("[gate] $s")
    }
}
