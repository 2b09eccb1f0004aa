// Stand-in for JMessage's NotificationClickEvent (the real SDK is not served here).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/**
 * Raised when a chat notification is tapped. The in-memory stand-in shows no notifications, so
 * nothing raises it here.
 */
public class NotificationClickEvent {

    private final Message message;

    public NotificationClickEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
