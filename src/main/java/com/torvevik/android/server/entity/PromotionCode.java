/*
 * A promotion code with its holder's name, cellphone, address and community, a validity window
 * from startTime to endTime as longs, and a status code. It is read-only and also appears nested
 * inside Receipt.
 */
package com.torvevik.android.server.entity;

/**
 * class : 优惠码
 */
public class PromotionCode {
    private int id;
    private String promotionCode;
    private String name;
    private String cellphone;
    private String address;
    private String community;
    private long startTime;
    private long endTime;
    private int status;

    public int getId() {
        return id;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getName() {
        return name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getAddress() {
        return address;
    }

    public String getCommunity() {
        return community;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }
}
