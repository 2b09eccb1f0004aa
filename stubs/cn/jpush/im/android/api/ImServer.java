// Stand-in for the JMessage cloud service behind JMessageClient (the real SDK is not served here).
// Not part of the real SDK: the in-memory service both chat sides live in, plus the hooks a test
// (or a simulated passenger) uses to act as another user.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * Accounts, their conversations and messages, all in this process. One account at a time is the
 * logged-in user of the app (JMessageClient); every other account can act through a {@link Peer}.
 * A message sent to the logged-in user raises MessageEvent at once; one sent to a logged-out user
 * waits and is raised as OfflineMessageEvent at that user's next login. Events reach the objects
 * given to JMessageClient.registerEventReceiver through their public onEvent(XEvent) methods (on
 * the posting thread) and onEventMainThread(XEvent) methods (on the main thread). Callbacks run on
 * the main thread.
 */
public final class ImServer {

    /** Guards every account, conversation and message. */
    public static final Object LOCK = new Object();

    /** Text contains a word of {@link #setSensitiveWords}. */
    public static final int ERR_SENSITIVE_WORD = 803009;
    /** Nobody is logged in. */
    public static final int ERR_NOT_LOGGED_IN = 871300;
    /** Login with an unregistered user name. */
    public static final int ERR_USER_NOT_EXIST = 801003;
    /** Login with a wrong password. */
    public static final int ERR_INVALID_PASSWORD = 801004;
    /** Register with a taken user name. */
    public static final int ERR_USER_EXISTS = 898001;
    // The codes below are this stand-in's own.
    /** The conversation's target user is not registered. */
    public static final int ERR_TARGET_NOT_EXIST = 999001;
    /** The message is not the logged-in user's outgoing message, or is already sent. */
    public static final int ERR_INVALID_MESSAGE = 999002;
    /** The user has no avatar. */
    public static final int ERR_NO_AVATAR = 999003;

    private static final class Account {
        final String userName;
        String password;
        final UserInfo info;
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        /** Messages received while logged out, per conversation, in arrival order. */
        final Map<Conversation, List<Message>> offline = new LinkedHashMap<>();

        Account(long id, String userName, String password) {
            this.userName = userName;
            this.password = password;
            this.info = new UserInfo(id, userName, null, null);
        }

        Conversation conversation(String target, String appKey, boolean create) {
            Conversation c = conversations.get(target);
            if (c == null && create) {
                c = new Conversation(userName, target, appKey);
                conversations.put(target, c);
            }
            return c;
        }
    }

    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static final Set<String> sensitiveWords = new HashSet<>();
    private static Account current;
    /** Target user of the conversation on screen (enterSingleConversation), or null. */
    private static String activeTarget;
    private static long nextUserId = 1;
    private static int nextLocalId = 1;
    private static long nextServerId = 1;

    private ImServer() {
    }

    // ---- hooks for tests and simulated users ----

    /** Registers an account; false when the name is taken. */
    public static boolean register(String userName, String password) {
        synchronized (LOCK) {
            if (accounts.containsKey(userName)) return false;
            accounts.put(userName, new Account(nextUserId++, userName, password));
            return true;
        }
    }

    /** Another user of the service (registered with an empty password if new). */
    public static Peer peer(String userName) {
        synchronized (LOCK) {
            if (!accounts.containsKey(userName)) register(userName, "");
        }
        return new Peer(userName);
    }

    /** Texts containing any of these words are refused with {@link #ERR_SENSITIVE_WORD}. Empty by default. */
    public static void setSensitiveWords(Collection<String> words) {
        synchronized (LOCK) {
            sensitiveWords.clear();
            for (String w : words) {
                if (w != null && !w.isEmpty()) sensitiveWords.add(w);
            }
        }
    }

    /** userName logged in on another device: its session here ends with reason user_logout. */
    public static void loginElsewhere(String userName) {
        endSession(userName, LoginStateChangeEvent.Reason.user_logout);
    }

    /** userName's password changed elsewhere: its session here ends with reason user_password_change. */
    public static void changePasswordElsewhere(String userName, String newPassword) {
        synchronized (LOCK) {
            Account a = accounts.get(userName);
            if (a == null) return;
            a.password = newPassword;
        }
        endSession(userName, LoginStateChangeEvent.Reason.user_password_change);
    }

    /** Removes the account; a session of it ends with reason user_deleted. */
    public static void deleteUser(String userName) {
        endSession(userName, LoginStateChangeEvent.Reason.user_deleted);
        synchronized (LOCK) {
            accounts.remove(userName);
        }
    }

    /** Forgets every account, message, session, receiver and sensitive word. */
    public static void reset() {
        synchronized (LOCK) {
            accounts.clear();
            receivers.clear();
            sensitiveWords.clear();
            current = null;
            activeTarget = null;
            nextUserId = 1;
            nextLocalId = 1;
            nextServerId = 1;
        }
    }

    /** A registered user other than the app's, acting on the same service. */
    public static final class Peer {
        private final String userName;

        private Peer(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }

        public void setNickname(String nickname) {
            synchronized (LOCK) {
                account().info.setNickname(nickname);
            }
        }

        /** This peer's conversation with userName, made if missing. */
        public Conversation conversationWith(String userName) {
            synchronized (LOCK) {
                return account().conversation(userName, null, true);
            }
        }

        /** Sends a text asking for a read receipt. */
        public Message sendText(String toUserName, String text) {
            return send(toUserName, new TextContent(text), true);
        }

        /** Sends content to toUserName; the returned message's status tells whether it went. */
        public Message send(String toUserName, MessageContent content, boolean needReadReceipt) {
            List<Object> events = new ArrayList<>();
            Message message;
            synchronized (LOCK) {
                Conversation c = account().conversation(toUserName, null, true);
                message = createSendMessage(c, content);
                ImServer.send(account(), message, needReadReceipt, events);
            }
            postAll(events);
            return message;
        }

        /** Reads every unread message from userName; returns how many were marked. */
        public int readAllFrom(String userName) {
            List<Message> unread = new ArrayList<>();
            synchronized (LOCK) {
                Conversation c = account().conversation(userName, null, false);
                if (c == null) return 0;
                for (Message m : c.getAllMessage()) {
                    if (m.getDirect() == MessageDirect.receive && !m.haveRead()) unread.add(m);
                }
                c.resetUnreadCount();
            }
            for (Message m : unread) markRead(m, null);
            return unread.size();
        }

        private Account account() {
            Account a = accounts.get(userName);
            if (a == null) throw new IllegalStateException("user " + userName + " is not registered");
            return a;
        }
    }

    // ---- used by JMessageClient and the model classes ----

    public static UserInfo userInfoOf(String userName, String appKey) {
        synchronized (LOCK) {
            Account a = accounts.get(userName);
            return a != null ? a.info.copy() : new UserInfo(0, userName, appKey, null);
        }
    }

    public static Conversation conversationOfCurrent(String target, String appKey, boolean create) {
        synchronized (LOCK) {
            return current == null ? null : current.conversation(target, appKey, create);
        }
    }

    public static Message createSendMessage(Conversation conversation, MessageContent content) {
        synchronized (LOCK) {
            Account owner = accounts.get(conversation.getOwnerUserName());
            UserInfo from = owner != null ? owner.info.copy()
                    : new UserInfo(0, conversation.getOwnerUserName(), null, null);
            Message m = new Message(nextLocalId++, conversation, content, MessageDirect.send,
                    MessageStatus.created, from, System.currentTimeMillis());
            conversation.addMessage(m, false);
            return m;
        }
    }

    public static void markRead(Message message, BasicCallback callback) {
        List<Object> events = new ArrayList<>();
        synchronized (LOCK) {
            if (message.getDirect() == MessageDirect.receive && !message.haveRead()) {
                message.markHaveRead();
                Message origin = message.getCounterpart();
                if (origin != null && origin.getUnreceiptCnt() > 0) {
                    long now = System.currentTimeMillis();
                    origin.setUnreceiptCnt(0);
                    origin.setUnreceiptMtime(now);
                    Account sender = accounts.get(origin.getConversation().getOwnerUserName());
                    if (sender != null && sender == current) {
                        events.add(new MessageReceiptStatusChangeEvent(origin.getConversation(),
                                Collections.singletonList(new MessageReceiptStatusChangeEvent.MessageReceiptMeta(
                                        origin.getServerMessageId(), 0, now))));
                    }
                }
            }
        }
        if (callback != null) runOnMain(() -> callback.gotResult(0, "Success"));
        postAll(events);
    }

    /** Sends as the logged-in user. */
    static void sendAsCurrent(Message message, boolean needReadReceipt) {
        List<Object> events = new ArrayList<>();
        int code;
        synchronized (LOCK) {
            if (current == null) {
                if (message.getDirect() == MessageDirect.send && message.getStatus() != MessageStatus.send_success) {
                    message.setStatus(MessageStatus.send_fail);
                }
                code = ERR_NOT_LOGGED_IN;
            } else {
                code = send(current, message, needReadReceipt, events);
            }
        }
        BasicCallback callback = message.getOnSendCompleteCallback();
        if (callback != null) {
            String desc = describe(code);
            runOnMain(() -> callback.gotResult(code, desc));
        }
        postAll(events);
    }

    /** Delivers message from sender to its conversation's target; under LOCK. Returns the result code. */
    private static int send(Account sender, Message message, boolean needReadReceipt, List<Object> events) {
        Conversation conversation = message.getConversation();
        if (message.getDirect() != MessageDirect.send
                || !conversation.getOwnerUserName().equals(sender.userName)
                || message.getStatus() == MessageStatus.send_success
                || message.getStatus() == MessageStatus.send_going) {
            return ERR_INVALID_MESSAGE;
        }
        message.setStatus(MessageStatus.send_going);
        if (message.getContent() instanceof TextContent && containsSensitiveWord(((TextContent) message.getContent()).getText())) {
            message.setStatus(MessageStatus.send_fail);
            return ERR_SENSITIVE_WORD;
        }
        Account target = accounts.get(conversation.getTargetId());
        if (target == null) {
            message.setStatus(MessageStatus.send_fail);
            return ERR_TARGET_NOT_EXIST;
        }
        long now = System.currentTimeMillis();
        long serverId = nextServerId++;
        message.setServerMessageId(serverId);
        message.setCreateTime(now);
        message.setUnreceiptCnt(needReadReceipt ? 1 : 0);
        message.setUnreceiptMtime(now);

        Conversation targetConversation = target.conversation(sender.userName, sender.info.getAppKey(), true);
        Message copy = new Message(nextLocalId++, targetConversation, message.getContent(), MessageDirect.receive,
                MessageStatus.receive_success, sender.info.copy(), now);
        copy.setServerMessageId(serverId);
        copy.setCounterpart(message);
        message.setCounterpart(copy);
        boolean online = target == current;
        // The conversation on screen does not gather unread messages.
        boolean onScreen = online && sender.userName.equals(activeTarget);
        targetConversation.addMessage(copy, !onScreen);
        if (online) {
            events.add(new MessageEvent(copy));
        } else {
            List<Message> pending = target.offline.get(targetConversation);
            if (pending == null) {
                pending = new ArrayList<>();
                target.offline.put(targetConversation, pending);
            }
            pending.add(copy);
        }
        message.setStatus(MessageStatus.send_success);
        return 0;
    }

    private static boolean containsSensitiveWord(String text) {
        if (text == null) return false;
        for (String w : sensitiveWords) {
            if (text.contains(w)) return true;
        }
        return false;
    }

    static String describe(int code) {
        switch (code) {
            case 0: return "Success";
            case ERR_SENSITIVE_WORD: return "message contains sensitive word";
            case ERR_NOT_LOGGED_IN: return "user not logged in";
            case ERR_USER_NOT_EXIST: return "user not exist";
            case ERR_INVALID_PASSWORD: return "invalid password";
            case ERR_USER_EXISTS: return "user already exists";
            case ERR_TARGET_NOT_EXIST: return "target user not exist";
            case ERR_INVALID_MESSAGE: return "invalid message";
            default: return "error " + code;
        }
    }

    static int registerAccount(String userName, String password) {
        if (userName == null || userName.isEmpty() || password == null) return ERR_INVALID_MESSAGE;
        return register(userName, password) ? 0 : ERR_USER_EXISTS;
    }

    static int login(String userName, String password, List<Object> events) {
        synchronized (LOCK) {
            Account a = accounts.get(userName);
            if (a == null) return ERR_USER_NOT_EXIST;
            if (!a.password.equals(password)) return ERR_INVALID_PASSWORD;
            current = a;
            activeTarget = null;
            for (Map.Entry<Conversation, List<Message>> e : a.offline.entrySet()) {
                events.add(new OfflineMessageEvent(e.getKey(), new ArrayList<>(e.getValue())));
            }
            a.offline.clear();
            return 0;
        }
    }

    static void logout() {
        synchronized (LOCK) {
            current = null;
            activeTarget = null;
        }
    }

    private static void endSession(String userName, LoginStateChangeEvent.Reason reason) {
        UserInfo info;
        synchronized (LOCK) {
            if (current == null || !current.userName.equals(userName)) return;
            info = current.info.copy();
            current = null;
            activeTarget = null;
        }
        post(new LoginStateChangeEvent(reason, info));
    }

    static UserInfo myInfo() {
        synchronized (LOCK) {
            return current == null ? null : current.info.copy();
        }
    }

    static int updateMyInfo(UserInfo.Field field, UserInfo info) {
        synchronized (LOCK) {
            if (current == null) return ERR_NOT_LOGGED_IN;
            if (info == null || field == null) return ERR_INVALID_MESSAGE;
            // nickname is the only editable field, so "all" writes the same.
            current.info.setNickname(info.getNickname());
            return 0;
        }
    }

    static int allUnreadCount() {
        synchronized (LOCK) {
            if (current == null) return 0;
            int n = 0;
            for (Conversation c : current.conversations.values()) n += c.getUnReadMsgCnt();
            return n;
        }
    }

    static List<Conversation> conversationList() {
        synchronized (LOCK) {
            List<Conversation> list = current == null ? new ArrayList<>() : new ArrayList<>(current.conversations.values());
            // Newest conversation first.
            Collections.sort(list, (a, b) -> Long.compare(b.getLastMsgDate(), a.getLastMsgDate()));
            return list;
        }
    }

    static void setActiveTarget(String userName) {
        synchronized (LOCK) {
            activeTarget = userName;
        }
    }

    static void addReceiver(Object receiver) {
        for (Object r : receivers) {
            if (r == receiver) return;
        }
        receivers.add(receiver);
    }

    static void removeReceiver(Object receiver) {
        for (Object r : receivers) {
            if (r == receiver) receivers.remove(r);
        }
    }

    static void postAll(List<Object> events) {
        for (Object e : events) post(e);
    }

    /** Calls every receiver's public onEvent(E) now and onEventMainThread(E) on the main thread. */
    static void post(Object event) {
        for (Object receiver : receivers) {
            for (Method m : receiver.getClass().getMethods()) {
                if (m.getParameterTypes().length != 1 || !m.getParameterTypes()[0].isInstance(event)) continue;
                if ("onEvent".equals(m.getName())) {
                    invoke(receiver, m, event);
                } else if ("onEventMainThread".equals(m.getName())) {
                    runOnMain(() -> {
                        // A receiver unregistered before a posted call runs no longer gets it.
                        if (receivers.contains(receiver)) invoke(receiver, m, event);
                    });
                }
            }
        }
    }

    private static void invoke(Object receiver, Method m, Object event) {
        try {
            m.invoke(receiver, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        }
    }

    public static void runOnMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }
}
