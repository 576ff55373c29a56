// Stand-in for ShareSDK (cn.sharesdk), written for this project: nothing is sent anywhere.
package cn.sharesdk.framework;

/**
 * The signed-in account of one platform, filled in by Platform.showUser.
 */
public class PlatformDb {
    String userId;
    String userName;
    String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
