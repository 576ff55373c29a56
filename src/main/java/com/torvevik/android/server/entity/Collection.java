/*
 * A collected goods item with price and salePrice as doubles and isCollect as an int. All seven
 * fields are read-only and default to 0 or null when left unset.
 */
package com.torvevik.android.server.entity;

/**
 * class : 收藏商品
 */
public class Collection {
    private int id;
    private String title;
    private String detail;
    private String smallUrl;
    private double price;
    private double salePrice;
    private int isCollect;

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

    public double getSalePrice() {
        return salePrice;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
