/*
 * Runs a one-to-one chat screen on the JMessage SDK, bound to the conversation that ChatViewModel
 * publishes. When that conversation arrives, its history fills ChatMessageAdapter. Its extra field
 * becomes the order id, and the order's status decides whether the chat input or the no-chat panel
 * is shown. Sends, resends and incoming events all add to or refresh that same adapter. Text comes
 * either from the input box or from a quick-reply list that is visible only while the soft
 * keyboard is hidden. The class registers itself as an SDK event receiver at the end of init and
 * unregisters in onDestroy, and the onEventMainThread handlers deliver messages, offline batches
 * and receipt changes in between.
 */
package com.lornetix.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent
import cn.jpush.im.android.api.event.OfflineMessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.api.BasicCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lornetix.R
import com.lornetix.databinding.ActivityChatBinding
import com.lornetix.model.ChatMsgEntity
import com.lornetix.ui.adapter.ChatMessageAdapter
import com.lornetix.util.SoftKeyboardUtil
import com.lornetix.util.setDivider
import com.lornetix.viewmodel.ChatViewModel
import org.jetbrains.anko.alert
import org.jetbrains.anko.inputMethodManager
import org.jetbrains.anko.sdk27.coroutines.textChangedListener

class ChatActivity : BaseVBActivity<ChatViewModel, ActivityChatBinding>() {
    /** 与当前对话用户聊天的会话 */
    private lateinit var conversation: Conversation
    private lateinit var messageAdapter: ChatMessageAdapter
    /**
     * Taken from the conversation's extra; while null, no order status is queried on load or on
     * new messages.
     */
    private var currentOrderId: String? = null


    override fun init() {
        setQuickInputList(createQuickInputTexts())
        //输入模式改变回调
        binding.btnInputMode.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                showSoftInput()
            } else {
                dismissSoftInput()
            }
        }
        // Focus and the mode button stay in step: gaining focus checks the button, which shows the
        // keyboard, and losing focus unchecks it, which hides the keyboard.
        binding.etContent.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus -> binding.btnInputMode.isChecked = hasFocus }
        //软键盘显示、隐藏回调
        SoftKeyboardUtil.assistActivity(this)
            .setOnSoftInputSwitchListener { isShow->
                if (isShow) {
                    // Clearing focus when the keyboard hides also unchecks the mode button through
                    // the focus listener above.
                    if (!binding.etContent.isFocused) {
                        binding.etContent.requestFocus()
                    }
                    binding.rvQuickInput.visibility = View.GONE
                } else {
                    binding.rvQuickInput.visibility = View.VISIBLE
                    if (binding.etContent.isFocused) {
                        binding.etContent.clearFocus()
                    }
                }
                // On an empty list lastIndex is -1.
                binding.rvMessages.scrollToPosition(messageAdapter.data.lastIndex)
            }
        messageAdapter = ChatMessageAdapter(null)
        binding.rvMessages.adapter = messageAdapter
        // A touch-down on the message list hides the keyboard and is reported as consumed, while
        // every other action returns false.
        binding.rvMessages.setOnTouchListener { v, event ->
            var needHideSoftInput = false
            if (event.action == MotionEvent.ACTION_DOWN) {
                dismissSoftInput()
                needHideSoftInput = true
            }
            needHideSoftInput
        }
        viewModel.orderStatusData.observe(this) {
            // Statuses 1, 2, 6, 7, 8 and 9 show the no-chat panel, and null or any other value
            // shows the chat input; both branches scroll to the newest row.
            if (it != null && (it == 1 || it == 2 || it == 6 || it == 7 || it == 8 || it == 9)) {
                binding.noChatContainer.visibility = View.VISIBLE
                binding.chatContainer.visibility = View.GONE
                binding.rvMessages.scrollToPosition(messageAdapter.data.lastIndex)
            } else {
                binding.noChatContainer.visibility = View.GONE
                binding.chatContainer.visibility = View.VISIBLE
                binding.rvMessages.scrollToPosition(messageAdapter.data.lastIndex)
            }
        }
        viewModel.conversation.observe(this) {
            conversation = it
            currentOrderId = it.extra
            currentOrderId?.apply {
                viewModel.queryOrderStatus(this)
            }
            // The cast assumes a single-user conversation; any other target type would throw
            // ClassCastException here.
            val userInfo: UserInfo = it.targetInfo as UserInfo
            JMessageClient.enterSingleConversation(
                userInfo.userName,
                "YOUR_JPUSH_APP_KEY"
            )
            binding.layoutToolbar.tvTitle.text = it.title
            binding.layoutToolbar.root.navigationIcon?.setTint(Color.WHITE)
            binding.layoutToolbar.root.setNavigationOnClickListener { onBackPressed() }
            // setList replaces all rows, so every emission of the conversation rebuilds the list
            // from its stored history and registers the click listener again, replacing the
            // earlier one.
            messageAdapter.setList(it.allMessage.map { msg ->
                ChatMsgEntity(msg)
            })
            messageAdapter.addChildClickViewIds(R.id.iv_state)
            messageAdapter.setOnItemChildClickListener { _, view, position ->
                if(view.id == R.id.iv_state){
                    // Reads the Message that the row stored in the state icon's tag.
                    val message = view.tag as Message
                    showResendDialog(message){
                        messageAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
        binding.etContent.textChangedListener {
            afterTextChanged {
                // Null text counts as blank, so the send button is enabled only when there is
                // non-whitespace text.
                binding.btnSend.isEnabled = !(it?.isBlank() ?: true)
            }
        }
        binding.btnSend.setOnClickListener {
            // Blank input is ignored; the box is cleared only later, when the send-complete
            // callback runs addMessageToList.
            binding.etContent.text.toString().apply {
                if (!isBlank()) {
                    sendTextMessage(this)
                }
            }
        }
        JMessageClient.registerEventReceiver(this)
    }
    /**
     * Choosing No does nothing, and onYes runs only when the resend reports status 0.
     */
    fun showResendDialog(message: Message, onYes: () -> Unit){
        alert("是否重新发送？"){
            positiveButton( android.R.string.yes) {
                // The resend callback replaces any earlier one, including the one attached by
                // sendTextMessage, so a resend only refreshes the message's own row through onYes
                // and never adds it to the list again or clears the input.
                message.setOnSendCompleteCallback(object : BasicCallback() {
                    override fun gotResult(status: Int, msg: String?) {
                        if (status == 0) {
                            onYes.invoke()
                        }
                    }
                })
                sendMessage(message, true)
            }
            negativeButton( android.R.string.no){ }
        }.show()
    }
    private fun createQuickInputTexts() :List<CharSequence>{
        val quickInputTexts = ArrayList<CharSequence>()
        // setSpan uses an inclusive start and an exclusive end, so 5,9 colours the four characters
        // at indices 5 to 8. Each range must lie within its string's length or setSpan throws.
        SpannableStringBuilder("您好，请问定位准确吗?我会按导航来接您。").apply {
            this.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorAccent)),5,9,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            quickInputTexts.add(this)
        }
        SpannableStringBuilder("您好，我已到达您的上车位置。").apply {
            this.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorAccent)),9,13,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            quickInputTexts.add(this)
        }
        SpannableStringBuilder("您好，请问可以早点出发吗?").apply {
            this.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorAccent)),7,11,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            quickInputTexts.add(this)
        }
        SpannableStringBuilder("路段拥堵，请您耐心等待。").apply {
            this.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorAccent)),0,4,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            quickInputTexts.add(this)
        }
        SpannableStringBuilder("好的，我知道了。").apply {
            this.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorAccent)),3,7,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            quickInputTexts.add(this)
        }
        return quickInputTexts
    }
    private fun setQuickInputList(quickInputTexts: List<CharSequence>){
        binding.rvQuickInput.setDivider(1)
        // The adapter holds a copy of the list in the same order, so the click position also
        // indexes quickInputTexts.
        val quickInputAdapter = object : BaseQuickAdapter<CharSequence, BaseViewHolder>(R.layout.item_quick_input,quickInputTexts.toMutableList()){
            override fun convert(helper: BaseViewHolder, item: CharSequence) {
                helper.setText(R.id.tv_text,item)
            }
        }
        quickInputAdapter.setOnItemClickListener { adapter, view, position ->
            sendTextMessage(quickInputTexts[position].toString())
        }
        binding.rvQuickInput.adapter = quickInputAdapter
    }
    /**
     * 创建并发送文本消息
     */
    private fun sendTextMessage(msgContent: String) {
        val message =
            conversation.createSendMessage(TextContent(msgContent))
        // The row is added only when sending completes, whatever the response code, so failed
        // sends also appear. The input is cleared even when the text came from a quick reply.
        message.setOnSendCompleteCallback(object : BasicCallback() {
            override fun gotResult(responseCode: Int, responseDesc: String?) {
                //将发送好的消息添加到列表中
                addMessageToList(message, true)
                // For this code, an extra custom message flagged is_custom_type is created and
                // appended locally without being sent.
                if (responseCode == 803009) {
                    val customContent = CustomContent()
                    customContent.setBooleanValue("is_custom_type", true)
                    val customMessage = conversation.createSendMessage(customContent)
                    addMessageToList(customMessage, false)
                }
            }
        })
        //开始通过JMessage SDK发送文本消息了
        sendMessage(message, true)
    }

    /**
     * 执行发送消息操作
     *
     * @param message
     * 被发送的消息对象
     */
    fun sendMessage(
        message: Message, isNeedReadReceipt: Boolean = false
    ) {
        val options: MessageSendingOptions = MessageSendingOptions()
        // Text sends and resends pass true, which is what makes receipt changes arrive in the
        // MessageReceiptStatusChangeEvent handler below.
        options.isNeedReadReceipt = isNeedReadReceipt
        JMessageClient.sendMessage(message, options)
    }

    /**
     * 将发送或者接收到的消息添加到列表中
     *
     * @param message
     * 被添加的消息
     */
    private fun addMessageToList(message: Message, isClearInput: Boolean) {
        message.apply {
            // Each call appends one row and scrolls to it.
            messageAdapter.addData(ChatMsgEntity(this))
            binding.rvMessages.scrollToPosition(messageAdapter.data.lastIndex)
            if (isClearInput) {
                binding.etContent.setText("")
            }
        }
    }

    private fun showSoftInput() {
        if (!binding.etContent.isFocused) {
            binding.etContent.requestFocus()
        }
        // Focus comes first so the keyboard attaches to the input box.
        inputMethodManager.showSoftInput(binding.etContent, 0)
    }

    private fun dismissSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(binding.etContent.windowToken, 0)
    }


    /**
     * 在新消息到来后更新列表，并重新查询订单状态
     * @param event 新消息事件
     */
    fun onEventMainThread(event: MessageEvent) {
        val message = event.message
        // Incoming messages never clear the user's draft. Each one queries the order status again,
        // and the observer may then switch panels.
        addMessageToList(message, false)
        currentOrderId?.apply {
            viewModel.queryOrderStatus(this)
        }

    }

    /**
     * 在離線消息到来后更新列表，并重新查询订单状态
     * @param event 離線消息事件
     */
    fun onEventMainThread(event: OfflineMessageEvent) {
        val newMessageList = event.offlineMessageList
        // An empty batch changes nothing. A non-empty batch is appended in list order and triggers
        // a single status query.
        if (newMessageList.isNotEmpty()) {
            newMessageList.forEach {
                addMessageToList(it, false)
            }
            currentOrderId?.apply {
                viewModel.queryOrderStatus(this)
            }
        }
    }

    /**
     * 消息回执状态改变事件
     *
     * @param event 消息回执事件
     */
    fun onEventMainThread(event: MessageReceiptStatusChangeEvent) {
        event.messageReceiptMetas.forEach {
            // Each receipt meta can update rows independently.
            updateMessageOfList(it.serverMsgId, it.unReceiptCnt)
        }
    }

    /**
     * 更新消息列表中消息的回执状态
     *
     * @param serverMessageId 服务器生成的消息 id
     * @param newUnreceiptCount 未回执计数
     */
    private fun updateMessageOfList(serverMessageId: Long, newUnreceiptCount: Int) {
        // Scans every row rather than stopping at the first hit, so all rows with the same server
        // id are updated. Rows whose server id is null are skipped. On an empty list the range
        // 0..-1 runs zero times.
        for (i in 0..messageAdapter.data.lastIndex) {
            val message = messageAdapter.data[i]
            if (message.message.serverMessageId != null && message.message.serverMessageId == serverMessageId) {
                message.message.setUnreceiptCnt(newUnreceiptCount)
                messageAdapter.notifyItemChanged(i)
            }
        }
    }
    override fun onBackPressed() {
        // The unread count is reset and the conversation is exited only after the default back
        // handling has run.
        super.onBackPressed()
        conversation.resetUnreadCount()
        JMessageClient.exitConversation()
    }
    override fun onDestroy() {
        // Unregisters before super.onDestroy, ending SDK event delivery to this activity.
        JMessageClient.unRegisterEventReceiver(this)
        super.onDestroy()
    }
}
