/*
 * Holds one goods item for list and detail screens. Besides prices and images, it carries colours
 * and styles twice: the server's flat colorAndStyles, and colorItems cross-indexed with typeItems
 * for the picker. It also holds comments, description blocks, parameters and recommended goods,
 * which are further CommodityItem objects. All fields are set through setters; the class does no
 * checking or conversion.
 */
package com.torvevik.android.entity;

import com.torvevik.android.server.entity.ColorAndStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A goods item: prices in yuan, colours and styles cross-indexed (colorItems / typeItems).
 */
public class CommodityItem implements Serializable {

    private int commodityId;
    private String name;
    private String description;
    /**
     * Prices in yuan, as the class comment says: the selling price, the original price and
     * goodsSalePrice. No rule here ties one to another.
     */
    private double price;
    private double originalPrice;
    private double goodsSalePrice;
    private String smallUrl;
    /**
     * Extra small images; this class has no getter for them.
     */
    private ArrayList<String> smallUrlItems;
    private String imageUrl;
    private int imageType;
    private String sizeUrl;
    private int sellCommodity;
    /**
     * Favourite flag, set through setIsCollection.
     */
    private boolean collection;
    /**
     * startDate and endDate are longs with no getters in this class.
     */
    private long startDate;
    private long endDate;
    /**
     * The server's colour-and-style rows, stored as given; they are not turned into colorItems or
     * typeItems here.
     */
    private List<ColorAndStyle> colorAndStyles;
    /**
     * Colours for the picker; each ColorItem also lists its own styles, so a style can sit both
     * here and in typeItems.
     */
    private ArrayList<ColorItem> colorItems;
    private ArrayList<TypeItem> typeItems;
    private ArrayList<CommentItem> commentItems;
    private ArrayList<CommodityDescriptionItem> descriptionItems;
    private ArrayList<CommodityParameterItem> parameterItems;
    /**
     * Recommended goods are whole CommodityItem objects, so serializing an item also writes every
     * recommended item and its own lists.
     */
    private ArrayList<CommodityItem> recommendItems;

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setGoodsSalePrice(double goodsSalePrice) {
        this.goodsSalePrice = goodsSalePrice;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public void setSmallUrlItems(ArrayList<String> smallUrlItems) {
        this.smallUrlItems = smallUrlItems;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getSizeUrl() {
        return sizeUrl;
    }

    public void setSizeUrl(String sizeUrl) {
        this.sizeUrl = sizeUrl;
    }

    public void setSellCommodity(int sellCommodity) {
        this.sellCommodity = sellCommodity;
    }

    /**
     * Named setIsCollection; the class has no getter for this flag.
     */
    public void setIsCollection(boolean collection) {
        this.collection = collection;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    /**
     * Returned as stored, so a caller who changes the list changes this item.
     */
    public List<ColorAndStyle> getColorAndStyles() {
        return colorAndStyles;
    }

    public void setColorAndStyles(List<ColorAndStyle> colorAndStyles) {
        this.colorAndStyles = colorAndStyles;
    }

    public ArrayList<ColorItem> getColorItems() {
        return colorItems;
    }

    public void setColorItems(ArrayList<ColorItem> colorItems) {
        this.colorItems = colorItems;
    }

    public ArrayList<TypeItem> getTypeItems() {
        return typeItems;
    }

    public void setTypeItems(ArrayList<TypeItem> typeItems) {
        this.typeItems = typeItems;
    }

    public ArrayList<CommentItem> getCommentItems() {
        return commentItems;
    }

    public void setCommentItems(ArrayList<CommentItem> commentItems) {
        this.commentItems = commentItems;
    }

    public ArrayList<CommodityDescriptionItem> getDescriptionItems() {
        return descriptionItems;
    }

    public void setDescriptionItems(ArrayList<CommodityDescriptionItem> descriptionItems) {
        this.descriptionItems = descriptionItems;
    }

    public ArrayList<CommodityParameterItem> getParameterItems() {
        return parameterItems;
    }

    public void setParameterItems(ArrayList<CommodityParameterItem> parameterItems) {
        this.parameterItems = parameterItems;
    }

    public ArrayList<CommodityItem> getRecommendItems() {
        return recommendItems;
    }

    public void setRecommendItems(ArrayList<CommodityItem> recommendItems) {
        this.recommendItems = recommendItems;
    }
}
