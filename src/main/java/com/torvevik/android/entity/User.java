/*
 * Holds the signed-in user's profile and also stands for a row of the local user table through the
 * xUtils database annotations. @Table names the table and each @Column maps a field to a column of
 * the same name. Fields are set without checks. Id, user id, nickname and phone can be read back,
 * while portrait, money, state and the two codes can only be written here.
 */
package com.torvevik.android.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * The signed-in user. Also a local table (SqliteHelper): id is the local row id, userId the
 * server's user id.
 */
@Table(name = "user")
public class User implements Serializable {

    /**
     * isId = true makes id the table's primary key, separate from userId, so two User objects with
     * the same id stand for the same row whatever their userId.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "userId")
    private int userId;
    @Column(name = "nickname")
    private String nickname;
    @Column(name = "phoneNumber")
    private String phoneNumber;
    @Column(name = "portraitUrl")
    private String portraitUrl;
    /**
     * money is stored as a double column; the class does not round or check it.
     */
    @Column(name = "money")
    private double money;
    @Column(name = "state")
    private int state;
    @Column(name = "userCode")
    private String userCode;
    @Column(name = "useInvitationCode")
    private String useInvitationCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUseInvitationCode(String useInvitationCode) {
        this.useInvitationCode = useInvitationCode;
    }
}
