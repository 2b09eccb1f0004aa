// Stand-in for JMessage's MessageDirect enum (the real SDK is not served here).
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
