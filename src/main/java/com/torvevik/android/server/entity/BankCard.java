/*
 * A read-only bank card record: each of the seven fields has a getter and none has a setter, so
 * any value that is never filled reads as 0 or null.
 */
package com.torvevik.android.server.entity;

/**
 * class : 银行卡
 */
public class BankCard {
    private int id;
    private int userId;
    private String owner;
    private String openNumber;
    private String openBank;
    private String cellphone;
    private int isDefault;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getOwner() {
        return owner;
    }

    public String getOpenNumber() {
        return openNumber;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getCellphone() {
        return cellphone;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
