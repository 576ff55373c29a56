/*
 * Defines external storage folders for photos and images, plus the key names under which session
 * and user values are kept.
 */
package com.torvevik.android.constant;

import android.os.Environment;

public interface SPConstant {
    /**
     * 图片保存目录
     */
    String PHOTO_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/bbl/min/photo/";

    /**
     * Like PHOTO_DIR, this is built by a method call, so it is computed once when the interface is
     * initialized rather than inlined. The trailing slash lets a file name be appended directly.
     */
    String IMAGE_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/bbl/min/image/";

    String SESSION = "SESSION";

    String SESSION_ID = "SESSION_ID";
    String SESSION_TIME = "SESSION_TIME";
    String USER_ID = "USER_ID";
    String UID = "UID";
    String COOKIE = "JSESSIONID";
    String USER_PASSWD = "PASSWD";
    String USER_TELEPHONE = "TELEPHONE";

    /** 登陆名 */
    String loginName = "USER_NAME";

    /** 登陆返回域名 */
    String DOMAIN = "DOMAIN";

    /** 注册跳转连接 */
    String REGIST_URL = "REGIST_URL";

    /** 登陆获取令牌 **/
    String TOKEN = "TOKEN";
}
