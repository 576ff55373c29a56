/*
 * Mutable, serializable holder for one goods line: cart and goods ids, name, image, rule id and
 * text, count, unit price and amount. It carries no Gson names, so if it is ever turned into JSON
 * the field names themselves become the keys. Every setter stores its value unchecked.
 */
package com.torvevik.android.entity.wzy_bean;

import java.io.Serializable;

/**
 * One goods line handed to the order screen.
 */
public class NewOrderItem implements Serializable {

    private int cartId;
    private int goodsId;
    private String goodsName;
    private String goodsImg;
    private int ruleid;
    private String ruleInfo;
    /**
     * count is an int with no lower bound checked; zero or negative counts are kept as given.
     */
    private int count;
    /**
     * price and amount are doubles, and amount is not derived from price and count here. Sums over
     * several lines can pick up binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;
    private double amount;

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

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

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public int getRuleid() {
        return ruleid;
    }

    public void setRuleid(int ruleid) {
        this.ruleid = ruleid;
    }

    public String getRuleInfo() {
        return ruleInfo;
    }

    public void setRuleInfo(String ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
