/*
 * A user's profile: id, name, head image URL, mobile, a money balance as a double, a state code,
 * the user's own userCode and the useInvitationCode string. All eight fields are read-only.
 */
package com.torvevik.android.server.entity;

/**
 * class : 我的信息
 */
public class MyInfo {
    private int userId;
    private String username;
    private String headUrl;
    private String mobile;
    private double money;
    private int state;
    private String userCode;
    private String useInvitationCode;

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public double getMoney() {
        return money;
    }

    public int getState() {
        return state;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUseInvitationCode() {
        return useInvitationCode;
    }
}
