// Stand-in for JMessage's MessageEvent (the real SDK is not served here).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/** Raised to the event receivers when a message reaches the logged-in user. */
public class MessageEvent {

    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
