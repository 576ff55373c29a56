/*
 * Gson maps the gift reply into returnCode and one DataBean that combines the goods (id, name,
 * image and sale price), the receiver's name, phone and address, the order number, and the gift's
 * shipping state with courier name and waybill. DataBean implements Serializable and all its
 * fields are primitives or strings, so one gift can be serialized on its own; the outer reply
 * class is not Serializable. There are no setters, so values stay as parsed.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gift order reply; data is a single gift.
 */
public class GiftDetailsBean {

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

        @SerializedName("goodsId")
        private int goodsId;
        @SerializedName("goodsName")
        private String goodsName;
        @SerializedName("goodsImg")
        private String goodsImg;
        /**
         * Sale price as a double; a missing key gives 0.0, which cannot be told apart from a real
         * zero price.
         */
        @SerializedName("goodsSalePrice")
        private double goodsSalePrice;
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        @SerializedName("address")
        private String address;
        @SerializedName("orderNumber")
        private String orderNumber;
        /**
         * The numeric state, with giftStatusStr as its text form; nothing here keeps the two in
         * step, and both stay as parsed.
         */
        @SerializedName("giftStatus")
        private int giftStatus;
        @SerializedName("giftStatusStr")
        private String giftStatusStr;
        @SerializedName("giftExpressName")
        private String giftExpressName;
        @SerializedName("waybill")
        private String waybill;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public double getGoodsSalePrice() {
            return goodsSalePrice;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public int getGiftStatus() {
            return giftStatus;
        }

        public String getGiftStatusStr() {
            return giftStatusStr;
        }

        public String getGiftExpressName() {
            return giftExpressName;
        }

        public String getWaybill() {
            return waybill;
        }
    }
}
