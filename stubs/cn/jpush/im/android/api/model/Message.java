// Stand-in for JMessage's Message (the real SDK is not served here).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.ImServer;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

/**
 * One message as one side keeps it. A delivered message exists twice: the sender's copy
 * (direct send) and the receiver's copy (direct receive), sharing the server message id.
 */
public class Message {

    private final int id;
    private final Conversation conversation;
    private final MessageContent content;
    private final MessageDirect direct;
    private final UserInfo fromUser;
    private MessageStatus status;
    private long createTime;
    private Long serverMessageId;
    private int unreceiptCnt;
    private long unreceiptMtime;
    private boolean haveRead;
    private BasicCallback onSendCompleteCallback;
    /** The other side's copy once delivered. */
    private Message counterpart;

    /** Made by Conversation and by the in-memory service only. */
    public Message(int id, Conversation conversation, MessageContent content, MessageDirect direct,
                   MessageStatus status, UserInfo fromUser, long createTime) {
        this.id = id;
        this.conversation = conversation;
        this.content = content;
        this.direct = direct;
        this.status = status;
        this.fromUser = fromUser;
        this.createTime = createTime;
        // What one sends oneself counts as read.
        this.haveRead = direct == MessageDirect.send;
    }

    public int getId() {
        return id;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** Null until the message has been sent. */
    public Long getServerMessageId() {
        return serverMessageId;
    }

    public void setServerMessageId(Long serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    /** Every sender is a user in this stand-in. */
    public String getFromType() {
        return "user";
    }

    public Object getTargetInfo() {
        return conversation.getTargetInfo();
    }

    /** How many receivers have not read it yet: 1 or 0 for a sent single-chat message with receipt. */
    public int getUnreceiptCnt() {
        return unreceiptCnt;
    }

    public void setUnreceiptCnt(int unreceiptCnt) {
        this.unreceiptCnt = unreceiptCnt;
    }

    public long getUnreceiptMtime() {
        return unreceiptMtime;
    }

    public void setUnreceiptMtime(long unreceiptMtime) {
        this.unreceiptMtime = unreceiptMtime;
    }

    public boolean haveRead() {
        return haveRead;
    }

    /** Marks a received message read; a sender that asked for a receipt is told. */
    public void setHaveRead(BasicCallback callback) {
        ImServer.markRead(this, callback);
    }

    /** Used by the in-memory service. */
    public void markHaveRead() {
        haveRead = true;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendCompleteCallback = callback;
    }

    public boolean isSendCompleteCallbackExists() {
        return onSendCompleteCallback != null;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendCompleteCallback;
    }

    public Message getCounterpart() {
        return counterpart;
    }

    public void setCounterpart(Message counterpart) {
        this.counterpart = counterpart;
    }

    @Override
    public String toString() {
        return "Message{id=" + id + ", serverMessageId=" + serverMessageId + ", direct=" + direct
                + ", status=" + status + ", contentType=" + getContentType() + "}";
    }
}
