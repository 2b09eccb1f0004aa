// Stand-in for JMessage's MessageContent (the real SDK is not served here).
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/** Body of a chat message. */
public abstract class MessageContent {

    public abstract ContentType getContentType();
}
