/*
 * A home-page activity entry. Besides title, detail, price and the begin and end times, it carries
 * three id-and-picture groups named xuangou, chuanyi and faxian, of which xuangou also has a small
 * URL; goodsSalePrice and goodsColor sit beside them. activityType is an int that the class gives
 * no meaning to, so which group a given entry fills is decided by the data and by the code that
 * reads it.
 */
package com.torvevik.android.server.entity;

/**
 * class : 首页活动
 */
public class Main {
    private int id;
    private int activityType;
    private String title;
    private String detail;
    private long beginTime;
    private long endTime;
    private double price;
    private double goodsSalePrice;
    private String goodsColor;
    private int xuangouGoodsId;
    private String xuangouPic;
    private String xuangouSmallUrl;
    private int chuanyiId;
    private String chuanyiPic;
    private int faxianId;
    private String faxianPic;

    public int getId() {
        return id;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getPrice() {
        return price;
    }

    public double getGoodsSalePrice() {
        return goodsSalePrice;
    }

    public String getGoodsColor() {
        return goodsColor;
    }

    public int getXuangouGoodsId() {
        return xuangouGoodsId;
    }

    public String getXuangouPic() {
        return xuangouPic;
    }

    public String getXuangouSmallUrl() {
        return xuangouSmallUrl;
    }

    public int getChuanyiId() {
        return chuanyiId;
    }

    public String getChuanyiPic() {
        return chuanyiPic;
    }

    public int getFaxianId() {
        return faxianId;
    }

    public String getFaxianPic() {
        return faxianPic;
    }
}
