// Stand-in for JMessage's MessageStatus enum (the real SDK is not served here).
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    created, send_going, send_success, send_fail, send_draft, receive_going, receive_success, receive_fail
}
