/*
 * Holds one discovery activity: its id, name, type, title, description, image address, price and
 * date window, plus a list of CommodityDescriptionItem blocks and a list of CommodityItem goods.
 * The list getters return the lists themselves, not copies, so a caller that changes a returned
 * list changes the item's own. Serializing it also serializes both lists, which needs their
 * element classes to be Serializable too. A MainItem can hold one as its find item.
 */
package com.torvevik.android.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A find (discovery) activity with its description blocks and goods.
 */
public class FindItem implements Serializable {

    private int id;
    private String name;
    /**
     * type is a bare int; no method here maps or limits its values.
     */
    private int type;
    private String title;
    private String description;
    private String imageUrl;
    private double price;
    private long startDate;
    private long endDate;
    /**
     * Both lists stay null until their setters run, so a reader checks for null before iterating.
     */
    private ArrayList<CommodityDescriptionItem> descriptionItems;
    private ArrayList<CommodityItem> commodityItems;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public ArrayList<CommodityDescriptionItem> getDescriptionItems() {
        return descriptionItems;
    }

    public void setDescriptionItems(ArrayList<CommodityDescriptionItem> descriptionItems) {
        this.descriptionItems = descriptionItems;
    }

    public ArrayList<CommodityItem> getCommodityItems() {
        return commodityItems;
    }

    public void setCommodityItems(ArrayList<CommodityItem> commodityItems) {
        this.commodityItems = commodityItems;
    }
}
