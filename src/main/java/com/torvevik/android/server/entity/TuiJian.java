/*
 * A recommended goods item: id, title, detail, small image URL, one price, an isCollect int and a
 * sellCommodity int. Unlike Collection it has no sale price, and all fields are read-only.
 */
package com.torvevik.android.server.entity;

/**
 * class : 推荐商品
 */
public class TuiJian {
    private int id;
    private String title;
    private String detail;
    private String smallUrl;
    private double price;
    private int isCollect;
    private int sellCommodity;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public double getPrice() {
        return price;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getSellCommodity() {
        return sellCommodity;
    }
}
