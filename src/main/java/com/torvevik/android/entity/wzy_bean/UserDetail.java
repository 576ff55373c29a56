/*
 * Mutable, serializable holder for the signed-in user's profile: id, login and nick names, avatar,
 * two codes, state, balance as a number and as text, and whether a password is set. It has no Gson
 * names, so any JSON it becomes uses the field names as keys.
 */
package com.torvevik.android.entity.wzy_bean;

import java.io.Serializable;

/**
 * Signed-in user, built from MyInfoDetailBean.
 */
public class UserDetail implements Serializable {

    private int userId;
    private String loginName;
    private String nickName;
    private String img;
    private String ownCode;
    private String useCode;
    /**
     * state is a plain int with no checked range.
     */
    private int state;
    /**
     * userMoney has no setter. Within this class only deserialization or reflection can move it
     * from 0.0, while userMoneyStr can be set directly.
     */
    private double userMoney;
    private String userMoneyStr;
    /**
     * hasPwd defaults to false. Its getter isHasPwd is the JavaBean form for a boolean hasPwd
     * property.
     */
    private boolean hasPwd;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOwnCode() {
        return ownCode;
    }

    public void setOwnCode(String ownCode) {
        this.ownCode = ownCode;
    }

    public String getUseCode() {
        return useCode;
    }

    public void setUseCode(String useCode) {
        this.useCode = useCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getUserMoney() {
        return userMoney;
    }

    public String getUserMoneyStr() {
        return userMoneyStr;
    }

    public void setUserMoneyStr(String userMoneyStr) {
        this.userMoneyStr = userMoneyStr;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }
}
