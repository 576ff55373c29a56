/*
 * Holds one goods line: the CommodityItem and User it belongs to, a time, a price, a count, a
 * colour code and name, a style name, the id of the colour-and-style pair and an enough flag. The
 * order id, count, colour code, pair id and enough flag can be written but not read through this
 * class. Nothing is checked on set.
 */
package com.torvevik.android.entity;

import java.io.Serializable;

/**
 * One goods line of a cart or an order: colour, style, count and price in yuan.
 */
public class OrderItem implements Serializable {

    private int orderId;
    private CommodityItem commodity;
    private User user;
    private long date;
    /**
     * price and number are kept apart; set to 12.5 and 3, the class stores those two values and
     * computes no product such as 37.5.
     */
    private double price;
    private int number;
    private String color;
    private String colorName;
    private String type;
    private int colorAndStyleId;
    /**
     * enough is false until setIsEnough runs.
     */
    private boolean enough;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public CommodityItem getCommodity() {
        return commodity;
    }

    public void setCommodity(CommodityItem commodity) {
        this.commodity = commodity;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setColorAndStyleId(int colorAndStyleId) {
        this.colorAndStyleId = colorAndStyleId;
    }

    public void setIsEnough(boolean enough) {
        this.enough = enough;
    }
}
