// Stand-in for JMessage's ContentType enum (the real SDK is not served here).
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, location, video, file, custom, eventNotification, prompt, unknown
}
