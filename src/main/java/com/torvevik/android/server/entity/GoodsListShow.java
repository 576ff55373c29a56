/*
 * One goods list row, shaped like Collection except that the sale price field is spelled
 * saleprice. Its getter is getSaleprice, not getSalePrice, so code moving between the two types
 * calls differently named getters.
 */
package com.torvevik.android.server.entity;

/**
 * class : 商品列表项
 */
public class GoodsListShow {
    private int id;
    private String title;
    private String detail;
    private String smallUrl;
    private double price;
    private double saleprice;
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

    public double getSaleprice() {
        return saleprice;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
