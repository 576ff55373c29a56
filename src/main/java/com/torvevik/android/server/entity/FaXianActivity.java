/*
 * A FaXian activity entry: name, title, detail and price, plus a poster given by posterType and
 * posterUrl. All fields are read-only, and the class gives no meaning to posterType's values.
 */
package com.torvevik.android.server.entity;

/**
 * class : 发现活动
 */
public class FaXianActivity {
    private int id;
    private String faxianName;
    private String title;
    private String detail;
    private double price;
    private int posterType;
    private String posterUrl;

    public int getId() {
        return id;
    }

    public String getFaxianName() {
        return faxianName;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public double getPrice() {
        return price;
    }

    public int getPosterType() {
        return posterType;
    }

    public String getPosterUrl() {
        return posterUrl;
    }
}
