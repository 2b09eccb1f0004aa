// Stand-in for JMessage's UserInfo (the real SDK is not served here).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.ImServer;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

/**
 * A chat user's profile. getMyInfo and Conversation.getTargetInfo hand out copies; a change
 * reaches the service only through JMessageClient.updateMyInfo.
 */
public class UserInfo {

    /** Profile fields that JMessageClient.updateMyInfo can write. */
    public enum Field {
        nickname, all
    }

    private final long userID;
    private final String userName;
    private final String appKey;
    private String nickname;

    public UserInfo(long userID, String userName, String appKey, String nickname) {
        this.userID = userID;
        this.userName = userName;
        this.appKey = appKey;
        this.nickname = nickname;
    }

    public UserInfo copy() {
        return new UserInfo(userID, userName, appKey, nickname);
    }

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** Nickname when one is set, else the user name. */
    public String getDisplayName() {
        return nickname == null || nickname.isEmpty() ? userName : nickname;
    }

    /** No avatar is ever uploaded to the in-memory service, so this answers that there is none. */
    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        ImServer.runOnMain(() -> callback.gotResult(ImServer.ERR_NO_AVATAR, "user has no avatar", null));
    }

    @Override
    public String toString() {
        return "UserInfo{userName='" + userName + "', nickname='" + nickname + "'}";
    }
}
