/*
 * Shows the messaging client's conversation list and keeps it current by re-reading the whole list
 * whenever a message event arrives. initUI registers the fragment as an event receiver, sets up
 * the adapter and does the first load. onDestroy unregisters it. Tapping a row clears its unread
 * count, puts the conversation into the activity-scoped ChatViewModel, then starts ChatActivity.
 */
package com.lornetix.ui.fragment

import androidx.fragment.app.activityViewModels
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.MessageEvent
import com.lornetix.databinding.FragmentConversationBinding
import com.lornetix.ui.activity.ChatActivity
import com.lornetix.ui.adapter.ConversationListAdapter
import com.lornetix.viewmodel.ChatViewModel
import org.jetbrains.anko.startActivity

class ConversationFragment : BaseFragment<FragmentConversationBinding>() {

    private lateinit var conversationListAdapter: ConversationListAdapter

    /**
     * Scoped to the host activity, so the selection made here is visible to any fragment of that
     * activity that shares this view model.
     */
    private val viewModel: ChatViewModel by activityViewModels()

    override fun initUI() {
        JMessageClient.registerEventReceiver(this)

        conversationListAdapter = ConversationListAdapter()
        binding.rvConversations.adapter = conversationListAdapter
        conversationListAdapter.setOnItemClickListener { _, _, position ->
            val conversation = conversationListAdapter.getItem(position)
            conversation.resetUnreadCount()
            viewModel.selectConversation(conversation)
            requireActivity().startActivity<ChatActivity>()
        }
        refreshConversation()
    }

    private fun refreshConversation() {
        println("ConversationFragment.refreshConversation")
        // Each refresh fetches the full list and replaces the adapter data; nothing is merged.
        val conversationList  = JMessageClient.getConversationList()
        conversationListAdapter.setNewData(conversationList)
    }
    // Called by JMessageClient's event receiver on the main thread
    fun onEventMainThread(event: MessageEvent) {
        println("ConversationFragment.onEventMainThread")
        refreshConversation()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the rows without fetching again, so changes made to the held conversation
        // objects, such as the unread reset on tap, show on return.
        conversationListAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Pairs with the registration in initUI, so events stop reaching this fragment once it is
        // destroyed.
        JMessageClient.unRegisterEventReceiver(this)
        super.onDestroy()
    }
}
