/*
 * Logs the user out locally by blanking the cached phone, password, UID and token, zeroing the
 * user id, and removing stored QQ, Sina Weibo and WeChat authorizations from ShareSDK. Separately,
 * it tells whether a server code means the user is not logged in.
 */
package com.torvevik.android.helper;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.torvevik.android.tools.CacheUtil;

public class LoginHelper {
    public static void clearUserData(Context context){
        Log.e("未登录-----", "清除之前的Token UserId信息");

        //清除登陆成功的账号密码
        CacheUtil.putString(context, "TELEPHONE", "");
        CacheUtil.putString(context, "PASSWD", "");
        //UID
        CacheUtil.putString(context, "UID", "");
        CacheUtil.putString(context, "TOKEN", "");
        CacheUtil.putInt(context, "USER_ID", 0);

        ShareSDK.getPlatform(QQ.NAME).removeAccount(true);
        ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount(true);
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
    }

    public static boolean unLoginCode(int code){
        // Only 996 and 999 count as not-logged-in codes.
        return code==996 || code==999;
    }
}
