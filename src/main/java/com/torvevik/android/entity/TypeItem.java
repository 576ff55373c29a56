/*
 * Holds one style choice with its id, style name, image address, price and sale price, the list of
 * ColorItem colours, and two flags, check and checkable. The no-argument constructor leaves every
 * field at its default. The two-argument one fills only id and type, leaving the list null and
 * both flags false.
 */
package com.torvevik.android.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A style choice of a goods item (or a search category); colorItems holds the colours offered in
 * this style.
 */
public class TypeItem implements Serializable {

    private int id;
    private String type;
    private String url;
    /**
     * price and salePrice are stored side by side and never compared here, so a sale price above
     * the price is kept as given.
     */
    private double price;
    private double salePrice;
    private ArrayList<ColorItem> colorItems;
    /**
     * check and checkable are independent, and nothing here stops check being true while checkable
     * is false.
     */
    private boolean check;
    private boolean checkable;

    public TypeItem() {
    }

    public TypeItem(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public ArrayList<ColorItem> getColorItems() {
        return colorItems;
    }

    public void setColorItems(ArrayList<ColorItem> colorItems) {
        this.colorItems = colorItems;
    }

    public boolean isCheck() {
        return check;
    }

    public void setIsCheck(boolean check) {
        this.check = check;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setIsCheckable(boolean checkable) {
        this.checkable = checkable;
    }
}
