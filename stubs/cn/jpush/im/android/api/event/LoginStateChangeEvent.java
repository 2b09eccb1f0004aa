// Stand-in for JMessage's LoginStateChangeEvent (the real SDK is not served here).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

/** Raised when the logged-in user's session ends from elsewhere (see ImServer). */
public class LoginStateChangeEvent {

    public enum Reason {
        /** The user logged in on another device. */
        user_logout,
        /** The password was changed elsewhere. */
        user_password_change,
        /** The account was deleted. */
        user_deleted
    }

    private final Reason reason;
    private final UserInfo myInfo;

    public LoginStateChangeEvent(Reason reason, UserInfo myInfo) {
        this.reason = reason;
        this.myInfo = myInfo;
    }

    public Reason getReason() {
        return reason;
    }

    public UserInfo getMyInfo() {
        return myInfo;
    }
}
