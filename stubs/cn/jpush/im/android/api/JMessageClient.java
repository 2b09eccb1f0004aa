// Stand-in for JMessage's JMessageClient (the real SDK is not served here): the app's side of the
// in-memory chat service in ImServer.
package cn.jpush.im.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

public final class JMessageClient {

    private JMessageClient() {
    }

    /** Nothing to set up: the service lives in this process. */
    public static void init(Context context) {
    }

    /**
     * msgRoaming is ignored here, unlike JMessage, where true turns on message roaming.
     */
    public static void init(Context context, boolean msgRoaming) {
    }

    public static void register(String userName, String password, BasicCallback callback) {
        int code = ImServer.registerAccount(userName, password);
        answer(callback, code);
    }

    /** Logs userName in; messages that reached it while logged out then arrive as OfflineMessageEvent. */
    public static void login(String userName, String password, BasicCallback callback) {
        List<Object> events = new ArrayList<>();
        int code = ImServer.login(userName, password, events);
        answer(callback, code);
        ImServer.postAll(events);
    }

    public static void logout() {
        ImServer.logout();
    }

    /** A copy of the logged-in user's profile, or null when nobody is logged in. */
    public static UserInfo getMyInfo() {
        return ImServer.myInfo();
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        answer(callback, ImServer.updateMyInfo(field, info));
    }

    public static int getAllUnReadMsgCount() {
        return ImServer.allUnreadCount();
    }

    /** The conversation with userName is on screen: its new messages add no unread count. */
    public static void enterSingleConversation(String userName, String appKey) {
        // appKey is ignored here, unlike JMessage, where it picks the target user's app.
        ImServer.setActiveTarget(userName);
    }

    public static void enterSingleConversation(String userName) {
        enterSingleConversation(userName, null);
    }

    public static void exitConversation() {
        ImServer.setActiveTarget(null);
    }

    /** The logged-in user's conversations, newest first; empty when nobody is logged in. */
    public static List<Conversation> getConversationList() {
        return ImServer.conversationList();
    }

    /** The existing conversation with userName, or null. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return ImServer.conversationOfCurrent(userName, appKey, false);
    }

    public static Conversation getSingleConversation(String userName) {
        return getSingleConversation(userName, null);
    }

    /** Sends a message made by Conversation.createSendMessage; its send-complete callback gets the result. */
    public static void sendMessage(Message message) {
        sendMessage(message, null);
    }

    public static void sendMessage(Message message, MessageSendingOptions options) {
        ImServer.sendAsCurrent(message, options != null && options.isNeedReadReceipt());
    }

    public static void registerEventReceiver(Object receiver) {
        ImServer.addReceiver(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        ImServer.removeReceiver(receiver);
    }

    private static void answer(BasicCallback callback, int code) {
        if (callback == null) return;
        String desc = ImServer.describe(code);
        ImServer.runOnMain(() -> callback.gotResult(code, desc));
    }
}
