// Stand-in for ShareSDK (cn.sharesdk), written for this project: nothing is sent anywhere.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * No third-party service is contacted: showUser signs in at once as "<name>-user" and share
 * reports success at once, both through the listener.
 */
public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Client sign-in (SSO) or web sign-in: the same here.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        db.userId = name + "-user";
        db.userName = name + " user";
        db.userIcon = "";
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("id", db.userId);
            res.put("nickname", db.userName);
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    /**
     * Forgets the signed-in account; the flag (also clear the platform's cookies) changes nothing here.
     */
    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }
}
