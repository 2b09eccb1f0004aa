// Stand-in for JMessage's GetAvatarBitmapCallback (the real SDK is not served here).
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

/** Answer of UserInfo.getAvatarBitmap: responseCode 0 means the bitmap is there. */
public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
