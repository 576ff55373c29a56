// Stand-in for ShareSDK (cn.sharesdk), written for this project: nothing is sent anywhere.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Collects the share fields; show() completes the share on the chosen platform at once and
 * reports it to the callback.
 */
public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<>();
    private String platform;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImageData(Bitmap imageData) {
        params.put("imageData", imageData);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * None of the collected fields is read and no share screen appears; with no platform set this
     * reports an unknown-platform error, where the library shows its platform list.
     */
    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        if (callback == null) {
            return;
        }
        if (target == null) {
            callback.onError(null, Platform.ACTION_SHARE, new IllegalArgumentException("unknown platform " + platform));
        } else {
            callback.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
