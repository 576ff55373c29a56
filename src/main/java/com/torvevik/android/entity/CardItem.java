/*
 * Holds one bank card of the user: the holder's name, card code, bank, phone and a default flag.
 * All are filled through setters, but only the default flag can be read back here.
 */
package com.torvevik.android.entity;

/**
 * A bank card of the user, as shown in the card lists.
 */
public class CardItem {

    private int id;
    private int userId;
    private String name;
    private String code;
    private String bank;
    private String telephone;
    /**
     * Defaults to false until setIsDefault is called.
     */
    private boolean isDefault;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * The only field of this class with a getter.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
