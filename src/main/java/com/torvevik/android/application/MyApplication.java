/*
 * Sets up app-wide services once per process in onCreate: the xUtils framework, the utility
 * library and the local database. Static getters then serve the app context, the session values
 * stored through CacheUtil and an install UUID. The nested ActivityManager holds open activities,
 * so a screen can close all of them except chosen classes. The getters read through the context
 * set in onCreate, so calling them earlier finds it still null.
 */
package com.torvevik.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.torvevik.android.constant.SPConstant;
import com.torvevik.android.sqlite.SqliteHelper;
import com.torvevik.android.tools.CacheUtil;

import org.xutils.x;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class MyApplication extends Application {

    /**
     * Default for isAppInReview, so until a start-up config changes it the app is treated as not
     * in review.
     */
    public static final String UN_REVIEW = "0";
    /** 是否审核中：启动配置返回前按未审核处理 */
    public static String isAppInReview = UN_REVIEW;
    /** 注册协议地址 */
    public static String register_url = "";

    private static Context context;
    /**
     * One instance per process, shared by every BaseActivity, which adds itself on create and
     * removes itself on destroy.
     */
    private static ActivityManager activityManager = new ActivityManager();

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored as the application context, so holding it statically does not keep any activity
        // alive.
        context = getApplicationContext();
        x.Ext.init(this);
        Utils.init(this);
        // Runs after x.Ext.init, since the database helper is built on xUtils.
        SqliteHelper.initDb();
    }

    public static Context getContext() {
        return context;
    }

    public static ActivityManager getActivityManager() {
        return activityManager;
    }

    public static String getUserIdString() {
        // With no stored user id, this returns the string "-1", not an empty string.
        return String.valueOf(CacheUtil.getInt(context, SPConstant.USER_ID, -1));
    }

    public static String getToken() {
        return CacheUtil.getString(context, SPConstant.TOKEN, "");
    }

    public static String getSessionId() {
        return CacheUtil.getString(context, SPConstant.SESSION_ID, "");
    }

    public static String getSessionTime() {
        return CacheUtil.getString(context, SPConstant.SESSION_TIME, "");
    }

    public static String getMyUUID() {
        // Generated once and then persisted: 32 hex characters once the hyphens are removed.
        // Clearing app data makes a new one.
        String uuid = CacheUtil.getString(context, "UUID", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
            CacheUtil.putString(context, "UUID", uuid);
        }
        return uuid;
    }

    public static void putUserName(String userName) {
        CacheUtil.putString(context, SPConstant.loginName, userName);
    }

    public static String getLoginName() {
        return CacheUtil.getString(context, SPConstant.loginName, "");
    }

    public static String getRegisterURl() {
        return register_url;
    }

    /** 打开的界面栈 */
    public static class ActivityManager {
        private final List<Activity> activities = new ArrayList<>();

        public void add(Activity activity) {
            activities.add(activity);
        }

        public void remove(Activity activity) {
            activities.remove(activity);
        }

        /** 关闭除指定界面外的所有界面 */
        public void popAllActivityExcept(Class<?>... keep) {
            List<Class<?>> kept = Arrays.asList(keep);
            // Iterates a copy, so the list can change during the loop, for example when a finished
            // activity's onDestroy calls remove. Classes must match exactly, so a subclass of a
            // kept class is still finished.
            for (Activity activity : new ArrayList<>(activities)) {
                if (!kept.contains(activity.getClass())) {
                    activity.finish();
                }
            }
        }
    }
}
