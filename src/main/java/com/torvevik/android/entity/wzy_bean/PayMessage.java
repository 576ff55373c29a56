/*
 * Write-only goods line: it has setters and no getters, so it is filled in code and turned into
 * JSON by Gson, which reads fields directly. Its nine keys match those of
 * PayMessageInfo.PayMsgBean one for one, which lets a list written here be parsed back from an
 * order's payMsg text.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * One goods line of the payMsg JSON sent with an order.
 */
public class PayMessage {

    @SerializedName("goodsId")
    private int goodsId;
    @SerializedName("goodsName")
    private String goodsName;
    @SerializedName("goodsSmallUrl")
    private String goodsSmallUrl;
    @SerializedName("ruleId")
    private int ruleId;
    @SerializedName("ruleInfo")
    private String ruleInfo;
    @SerializedName("cartId")
    private int cartId;
    @SerializedName("count")
    private int count;
    /**
     * Unset price or amount serialize as 0.0, since primitives have no null. Unset strings are
     * left out of the JSON because Gson skips nulls by default.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("amount")
    private double amount;

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSmallUrl(String goodsSmallUrl) {
        this.goodsSmallUrl = goodsSmallUrl;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleInfo(String ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
