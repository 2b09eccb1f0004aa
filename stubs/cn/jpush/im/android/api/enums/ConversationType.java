// Stand-in for JMessage's ConversationType enum (the real SDK is not served here).
package cn.jpush.im.android.api.enums;

/** Only single (one-to-one) conversations exist in the in-memory stand-in. */
public enum ConversationType {
    single
}
