// Stand-in for JMessage's Conversation (the real SDK is not served here).
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.ImServer;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;

/** A one-to-one conversation as its owner sees it: the messages with one target user. */
public class Conversation {

    private final String ownerUserName;
    private final String targetUserName;
    private final String targetAppKey;
    private final List<Message> messages = new ArrayList<>();
    private int unReadMsgCnt;
    private String extra;

    /** Made by the in-memory service only; use createSingleConversation. */
    public Conversation(String ownerUserName, String targetUserName, String targetAppKey) {
        this.ownerUserName = ownerUserName;
        this.targetUserName = targetUserName;
        this.targetAppKey = targetAppKey;
    }

    /** The logged-in user's conversation with userName, made if missing; null when nobody is logged in. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return ImServer.conversationOfCurrent(userName, appKey, true);
    }

    public static Conversation createSingleConversation(String userName) {
        return createSingleConversation(userName, null);
    }

    public ConversationType getType() {
        return ConversationType.single;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public String getTargetId() {
        return targetUserName;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    /** A UserInfo copy of the target user. */
    public Object getTargetInfo() {
        return ImServer.userInfoOf(targetUserName, targetAppKey);
    }

    /** The target's nickname, or the user name when there is none. */
    public String getTitle() {
        return ImServer.userInfoOf(targetUserName, targetAppKey).getDisplayName();
    }

    /** Every message, oldest first. */
    public List<Message> getAllMessage() {
        synchronized (ImServer.LOCK) {
            return new ArrayList<>(messages);
        }
    }

    /** The newest message, or null when the conversation is empty. */
    public Message getLatestMessage() {
        synchronized (ImServer.LOCK) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public long getLastMsgDate() {
        Message latest = getLatestMessage();
        return latest == null ? 0 : latest.getCreateTime();
    }

    /** A new outgoing message, stored in this conversation with status created; send it with JMessageClient.sendMessage. */
    public Message createSendMessage(MessageContent content) {
        return ImServer.createSendMessage(this, content);
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public boolean resetUnreadCount() {
        synchronized (ImServer.LOCK) {
            unReadMsgCnt = 0;
        }
        return true;
    }

    /** Free text the app keeps with the conversation (here: an order id). */
    public String getExtra() {
        return extra;
    }

    public boolean updateConversationExtra(String extra) {
        this.extra = extra;
        return true;
    }

    /** Used by the in-memory service. */
    public void addMessage(Message message, boolean countUnread) {
        messages.add(message);
        if (countUnread) {
            unReadMsgCnt++;
        }
    }

    @Override
    public String toString() {
        return "Conversation{" + ownerUserName + " -> " + targetUserName + ", messages=" + messages.size()
                + ", unread=" + unReadMsgCnt + "}";
    }
}
