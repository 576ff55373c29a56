/*
 * Reply for an unpaid order's details. data is kept as a raw JsonElement, and getData() decides
 * its type on each call: JSON null or an absent field gives null, a primitive gives its string
 * form, and anything else is parsed by a new Gson into a DataBean. The DataBean holds the order
 * number, contact fields, the Pig title, subtitle and image, count, price and totalPrice, two
 * longs (time and overTime), an invoice string and a GoodsInfoBean.
 */
package com.torvevik.android.server.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * class : 待支付订单详情
 */
public class PigNoPayBean {
    private String returnCode;
    /**
     * A JsonElement can hold either an object or a string, so both shapes of data fit in this one
     * field.
     */
    private JsonElement data;

    public String getReturnCode() {
        return returnCode;
    }

    /**
     * "data" is the unpaid order, or "" once it has timed out: an object gives a DataBean,
     * a string is returned as it is, so the caller can tell the two apart.
     */
    public Object getData() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // A number or boolean also lands here and comes back as its string form; for example, 12
        // gives "12".
        if (data.isJsonPrimitive()) {
            return data.getAsString();
        }
        // Parsing is redone on every call, so keep the result rather than calling getData()
        // repeatedly; a JSON array here makes Gson throw.
        return new Gson().fromJson(data, DataBean.class);
    }

    public static class DataBean {
        private int id;
        private String orderNumber;
        private String orderName;
        private String phone;
        private String address;
        private String realName;
        private String idCard;
        private String pigTitle;
        private String pigSubtitle;
        private String pigImg;
        private int count;
        private double price;
        private double totalPrice;
        private long time;
        private long overTime;
        private String invoice;
        private GoodsInfoBean goodsInfo;

        public int getId() {
            return id;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getPigTitle() {
            return pigTitle;
        }

        public String getPigSubtitle() {
            return pigSubtitle;
        }

        public String getPigImg() {
            return pigImg;
        }

        public int getCount() {
            return count;
        }

        public double getPrice() {
            return price;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public long getTime() {
            return time;
        }

        public long getOverTime() {
            return overTime;
        }

        public String getInvoice() {
            return invoice;
        }

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public static class GoodsInfoBean {
            private int goodsId;
            private String goodsName;
            private double goodsSalePrice;
            private String img;

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public double getGoodsSalePrice() {
                return goodsSalePrice;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
