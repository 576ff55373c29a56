package com.torvevik.android.entity;

/**
 * The user's inviter: the inviter's code and a text about them.
 */
public class MyInviter {

    private String info;
    private String userCode;

    public String getInfo() {
        return info;
    }

    public String getUserCode() {
        return userCode;
    }
}
