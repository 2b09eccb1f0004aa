// Stand-in for JMessage's cn.jpush.im.api.BasicCallback (the real SDK is not served here).
package cn.jpush.im.api;

/** Answer of an asynchronous chat operation: responseCode 0 means success. */
public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
