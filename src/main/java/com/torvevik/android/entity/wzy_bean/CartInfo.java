/*
 * Gson maps the cart reply into returnCode and a list of DataBean rows, one per cart line keyed by
 * id, with goodsId and ruleId naming the goods and its rule. Rows are mutable after parsing:
 * count, names, description, image and price text have setters, so local code can edit a row in
 * place, while id and ruleId stay as received.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cart list reply. isCheck is local selection state, not part of the reply.
 */
public class CartInfo {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("data")
    private List<DataBean> data;

    public String getReturnCode() {
        return returnCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Cart row id; with no setter it always holds the value from the reply, or 0 when the key
         * is missing.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("goodsId")
        private int goodsId;
        @SerializedName("ruleId")
        private int ruleId;
        /**
         * Quantity of the line; setCount replaces it with no range check, so zero or negative
         * values are accepted.
         */
        @SerializedName("count")
        private int count;
        @SerializedName("goodsName")
        private String goodsName;
        @SerializedName("goodsInfo")
        private String goodsInfo;
        @SerializedName("description")
        private String description;
        @SerializedName("img")
        private String img;
        /**
         * The price arrives already formatted as text, so no numeric price is kept in the row.
         */
        @SerializedName("priceStr")
        private String priceStr;
        /**
         * False for each row Gson builds unless set later; IsCheck and setIsCheck read and write
         * it.
         */
        private boolean isCheck;

        public int getId() {
            return id;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getRuleId() {
            return ruleId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(String goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public boolean IsCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
