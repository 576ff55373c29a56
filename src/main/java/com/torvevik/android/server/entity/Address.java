/*
 * Holds one delivery address record as read-only data. It has only getters, with no setters and no
 * constructor arguments, so its private fields get values only by reflection, such as a JSON
 * mapper. Until then they stay null or zero.
 */
package com.torvevik.android.server.entity;

public class Address {

    private String address;
    private int id;
    private String local;
    private String mobile;
    private String name;
    private int userId;
    //1默认 0 非默认
    private int isDefault;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getAddress() {
        return address;
    }

    public String getLocal() {
        return local;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
