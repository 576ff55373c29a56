/*
 * Gson maps the goods detail reply into returnCode and one DataBean with the goods id, name,
 * description, main and info image strings, default price text, and sale and cart counts. DataBean
 * implements Serializable and holds only primitives and strings, so a detail record can be
 * serialized apart from the reply. It has no setters.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Goods detail reply.
 */
public class GoodsDetailInfo {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("data")
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("id")
        private int id;
        @SerializedName("goodsName")
        private String goodsName;
        @SerializedName("description")
        private String description;
        @SerializedName("goodsImg")
        private String goodsImg;
        @SerializedName("infoImg")
        private String infoImg;
        /**
         * The price arrives as formatted text, so no numeric price is available here.
         */
        @SerializedName("defaultPriceStr")
        private String defaultPriceStr;
        /**
         * Int counts; a missing key leaves 0, the same as a real zero.
         */
        @SerializedName("saleCount")
        private int saleCount;
        @SerializedName("cartCount")
        private int cartCount;

        public int getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getDescription() {
            return description;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getInfoImg() {
            return infoImg;
        }

        public String getDefaultPriceStr() {
            return defaultPriceStr;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public int getCartCount() {
            return cartCount;
        }
    }
}
