/*
 * One colour-and-style variant of a goods item, carrying its own url, price and salePrice. It
 * implements Serializable and declares no serialVersionUID, so the JVM computes one from the class
 * shape.
 */
package com.torvevik.android.server.entity;

import java.io.Serializable;

/**
 * class : 商品颜色与款式（随 CommodityItem 一起序列化）
 */
public class ColorAndStyle implements Serializable {
    private int id;
    private String colorName;
    private String colorContent;
    private String styleName;
    private String url;
    private double price;
    private double salePrice;

    public int getId() {
        return id;
    }

    public String getColorName() {
        return colorName;
    }

    public String getColorContent() {
        return colorContent;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getUrl() {
        return url;
    }

    public double getPrice() {
        return price;
    }

    public double getSalePrice() {
        return salePrice;
    }
}
