/*
 * Opens the OnekeyShare dialog for one named platform and fills in title, text, image and link
 * fields that differ by platform. Every outcome goes to a shared listener that shows a toast. The
 * two public methods follow the same steps and differ only in whether the image is given as a URL
 * or as a Bitmap. When the platform is null, no dialog is shown and no callback is registered.
 */
package com.torvevik.android.helper;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.torvevik.android.application.MyApplication;
import com.torvevik.android.view.picker.ToastKit;

import java.util.HashMap;

public class ShareHelper {
    /**
     * The platform string is compared with the NAME constants of QQ, QZone, Wechat, WechatMoments
     * and SinaWeibo to pick the extra fields; any other name gets only title, text and image.
     */
    public static void showShare(String shareTitle, String text, String imgUrl, String shareUrl, String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
            oks.disableSSOWhenAuthorize();
            // Concatenating with "" turns a null title into the text "null" rather than passing
            // null.
            oks.setTitle("" + shareTitle);

            if (QQ.NAME.equals(platform) || QZone.NAME.equals(platform)) {
                oks.setTitleUrl(shareUrl); // QQ分享时必须配置的参数
            }

            //分享文本 ,所有平台通用
            oks.setText("" + text);

            oks.setImageUrl(imgUrl);
            // 微信和微信朋友圈
            if (Wechat.NAME.equals(platform) || WechatMoments.NAME.equals(platform)) {
                oks.setUrl(shareUrl);
            }
            if (QZone.NAME.equals(platform)) {
                oks.setSite("" + shareTitle);
                oks.setSiteUrl(shareUrl);
            }
            // For Sina Weibo this replaces the text set above, so the post carries the share URL
            // and the text argument is dropped.
            if (SinaWeibo.NAME.equals(platform)) {
                oks.setText("" + shareUrl);
            }

            oks.setCallback(platformActionListener);
            oks.show(MyApplication.getContext());
        }
    }

    /**
     * Same field rules as showShare; the Bitmap is handed over as image data instead of an image
     * URL.
     */
    public static void showShareBitmap(String shareTitle, String text, Bitmap imgUrl, String shareUrl, String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
            oks.disableSSOWhenAuthorize();
            oks.setTitle("" + shareTitle);

            if (QQ.NAME.equals(platform) || QZone.NAME.equals(platform)) {
                oks.setTitleUrl(shareUrl); // QQ分享时必须配置的参数
            }

            //分享文本 ,所有平台通用
            oks.setText("" + text);

            oks.setImageData(imgUrl);
            // 微信和微信朋友圈
            if (Wechat.NAME.equals(platform) || WechatMoments.NAME.equals(platform)) {
                oks.setUrl(shareUrl);
            }
            if (QZone.NAME.equals(platform)) {
                oks.setSite("" + shareTitle);
                oks.setSiteUrl(shareUrl);
            }
            if (SinaWeibo.NAME.equals(platform)) {
                oks.setText("" + shareUrl);
            }

            oks.setCallback(platformActionListener);
            oks.show(MyApplication.getContext());
        }
    }

    /**
     * Both share methods use this listener. Because it is a public static field read at call time,
     * replacing it changes the toasts for every later share.
     */
    public static PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            ToastKit.show("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            ToastKit.show("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            ToastKit.show("取消分享");
        }
    };
}
