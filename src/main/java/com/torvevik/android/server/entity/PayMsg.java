/*
 * One goods line inside an order: id, name and small image, the chosen colour-style id with colour
 * and style strings, amount and price, plus returnType and returnStatus. It implements
 * Serializable, and a caller can build it field by field, since every field except price,
 * returnType and returnStatus has a setter.
 */
package com.torvevik.android.server.entity;

import java.io.Serializable;

/**
 * class : 订单商品信息（payJson 中的一项）
 */
public class PayMsg implements Serializable {
    private int goodsId;
    private String goodsName;
    private String goodsSmallUrl;
    private int goodsColorStyleId;
    private String goodsColor;
    private String colorName;
    private String goodsStyle;
    private int goodsAmount;
    /**
     * price has no setter, so an instance built only through the setters keeps price at 0.0 unless
     * the field is filled another way.
     */
    private double price;
    private String returnType;
    private String returnStatus;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSmallUrl() {
        return goodsSmallUrl;
    }

    public void setGoodsSmallUrl(String goodsSmallUrl) {
        this.goodsSmallUrl = goodsSmallUrl;
    }

    public int getGoodsColorStyleId() {
        return goodsColorStyleId;
    }

    public void setGoodsColorStyleId(int goodsColorStyleId) {
        this.goodsColorStyleId = goodsColorStyleId;
    }

    public String getGoodsColor() {
        return goodsColor;
    }

    public void setGoodsColor(String goodsColor) {
        this.goodsColor = goodsColor;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getGoodsStyle() {
        return goodsStyle;
    }

    public void setGoodsStyle(String goodsStyle) {
        this.goodsStyle = goodsStyle;
    }

    public int getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(int goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public double getPrice() {
        return price;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getReturnStatus() {
        return returnStatus;
    }
}
