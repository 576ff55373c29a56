/*
 * Read side of the goods JSON: Gson parses payMsg text into a list of lines, each with the same
 * nine keys that PayMessage writes, exposed through getters only.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parsed payMsg JSON of an order.
 */
public class PayMessageInfo {

    /**
     * The top level must be a JSON object whose payMsg key holds an array, the shape PayMsg
     * writes. Its voucherId key has no field here, so Gson skips it. A bare array at the top level
     * fails to parse into this class.
     */
    @SerializedName("payMsg")
    private List<PayMsgBean> payMsg;

    public List<PayMsgBean> getPayMsg() {
        return payMsg;
    }

    /**
     * Missing numeric keys come back as 0 or 0.0, and missing strings as null.
     */
    public static class PayMsgBean {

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
        @SerializedName("price")
        private double price;
        @SerializedName("amount")
        private double amount;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsSmallUrl() {
            return goodsSmallUrl;
        }

        public int getRuleId() {
            return ruleId;
        }

        public String getRuleInfo() {
            return ruleInfo;
        }

        public int getCartId() {
            return cartId;
        }

        public int getCount() {
            return count;
        }

        public double getPrice() {
            return price;
        }

        public double getAmount() {
            return amount;
        }
    }
}
