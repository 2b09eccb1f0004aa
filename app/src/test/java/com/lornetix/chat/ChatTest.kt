/*
 * Tests the conversation list and the chat screen against the in-process chat service, with peers
 * sending to driver1001. The list is hosted in a bare activity, and a chat is opened by clicking
 * the row that holds the peer's name. Each check waits on the texts of shown views, because
 * messages and receipts arrive asynchronously.
 */
package com.lornetix.chat

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.im.android.api.ImServer
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback
import com.lornetix.AppTest
import com.lornetix.R
import com.lornetix.layOut
import com.lornetix.settings.logIn
import com.lornetix.ui.activity.ChatActivity
import com.lornetix.ui.fragment.ConversationFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ChatTest : AppTest() {

    private val me = "driver1001"

    /** The driver's session, with the chat account logged in on the in-process chat service. */
    private fun chatLogIn() {
        logIn()
        // Registers the account before logging in. The login result is ignored; the later waits on
        // the screen stand in for it.
        ImServer.register(me, "chat-pass")
        JMessageClient.login(me, "chat-pass", object : BasicCallback() {
            override fun gotResult(code: Int, desc: String?) {}
        })
    }

    /**
     * Collects shown TextViews depth first; a hidden view hides its whole subtree.
     */
    private fun View.texts(): List<TextView> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Matches the whole text, so a longer string that merely contains it does not count.
     */
    private fun View.shows(text: String) = texts().any { it.text.toString() == text }

    /** The conversation list as the fragment's host shows it. */
    private fun showList(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its list exists when this returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ConversationFragment()).commitNow()
        return host
    }

    /** Opens the chat with [peer] from the list, as a tap on its row does. */
    private fun openChat(host: AppCompatActivity, peer: String): ChatActivity {
        val list = host.findViewById<RecyclerView>(R.id.rv_conversations)
        waitUntil { list.shows(peer) }
        // Climbs from the label to the ancestor whose parent is the list, which is the row itself.
        // Clicking it runs the row's own click handler.
        list.texts().first { it.text.toString() == peer }.let { generateSequence(it as View) { v -> v.parent as? View } }
            .first { it.parent === list }.performClick()
        // The started activity is only recorded, so the chat screen is built from that intent.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    }

    @Test
    fun arrivingMessageRaisesTheEventAndShowsInTheList() {
        chatLogIn()
        val host = showList()
        // The message arrives after the list is shown, so the list has to update itself.
        ImServer.peer("13900000001").sendText(me, "我在北门等您")
        val list = host.findViewById<RecyclerView>(R.id.rv_conversations)
        waitUntil { list.shows("我在北门等您") }
        // The unread badge counts the single message.
        assertEquals("1", list.texts().first { it.id == R.id.tv_count }.text.toString())
    }

    @Test
    fun sentTextShowsAsSentAndItsReceiptChangesWhenRead() {
        chatLogIn()
        val passenger = ImServer.peer("13900000003")
        passenger.sendText(me, "师傅到哪了")
        val chat = openChat(showList(), "13900000003")
        val messages = chat.findViewById<RecyclerView>(R.id.rv_messages)
        chat.findViewById<EditText>(R.id.et_content).setText("马上到")
        chat.findViewById<View>(R.id.btn_send).performClick()
        // Waits for the sent row and its 送达 receipt together.
        waitUntil { messages.shows("马上到") && messages.shows("送达") }
        assertEquals("", chat.findViewById<EditText>(R.id.et_content).text.toString())
        // The passenger reads the driver's messages, which marks exactly one as read; the receipt
        // must then turn to 已读.
        assertEquals(1, passenger.readAllFrom(me))
        waitUntil { messages.shows("已读") }
    }

    @Test
    fun finishedOrderTurnsInputOff() {
        chatLogIn()
        // the passenger of finished order 901 writes; the conversation carries the order id
        ImServer.peer("13900000002").sendText(me, "谢谢师傅")
        // The extra is set before the chat opens, so the screen can look the order up when it
        // starts.
        JMessageClient.getSingleConversation("13900000002").updateConversationExtra("901")
        val chat = openChat(showList(), "13900000002")
        waitUntil { chat.findViewById<View>(R.id.no_chat_container).visibility == View.VISIBLE }
        assertEquals(View.GONE, chat.findViewById<View>(R.id.chat_container).visibility)
    }

    @Test
    fun resentMessageKeepsItsRowAndTheDraft() {
        chatLogIn()
        ImServer.peer("13900000009").sendText(me, "师傅您好")
        val chat = openChat(showList(), "13900000009")
        val messages = chat.findViewById<RecyclerView>(R.id.rv_messages)
        val input = chat.findViewById<EditText>(R.id.et_content)
        // the first send is refused, its row shows the failed-state icon
        ImServer.setSensitiveWords(listOf("稍等"))
        input.setText("请稍等")
        chat.findViewById<View>(R.id.btn_send).performClick()
        // layOut binds the rows that the paused looper never lays out. The state icon showing
        // marks the failed send.
        waitUntil { messages.layOut().findViewById<View>(R.id.iv_state)?.visibility == View.VISIBLE }
        ImServer.setSensitiveWords(emptyList())
        // A new draft is typed before the resend, to check that the resend neither sends it nor
        // clears it.
        input.setText("在路上")
        messages.findViewById<View>(R.id.iv_state).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { messages.layOut().shows("送达") }
        // The resend reuses the failed row instead of adding a second one.
        assertEquals(1, messages.texts().count { it.text.toString() == "请稍等" })
        assertEquals("在路上", input.text.toString())
    }
}
