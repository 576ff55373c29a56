/*
 * Holds a server reply with a String result code, a message, a date string and a single DataBean
 * describing one item. That item has titles, introduction text, image links, a term, a count and a
 * price, a warehouse text, a contract link, a business type, a phone text, goods and batch
 * numbers, and a list of order image links. Every field carries an explicit @SerializedName equal
 * to its name, so JSON keys do not change when Java fields are renamed. Missing keys leave numbers
 * at 0 and references at null. The classes store values only and do no checking.
 */
package com.torvevik.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PiginfoBean {

    /**
     * A String, so callers compare text rather than numbers; null when the key is missing.
     */
    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    /**
     * A single object rather than a list; null when the reply has none, so getData callers must
     * check before reading fields.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("sysdate")
    private String sysdate;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    public static class DataBean {

        @SerializedName("title")
        private String title;
        @SerializedName("id")
        private int id;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("pigIntroduce")
        private String pigIntroduce;
        @SerializedName("presentTerm")
        private int presentTerm;
        @SerializedName("pigImg")
        private String pigImg;
        @SerializedName("presentCount")
        private int presentCount;
        /**
         * A double with no text copy here, unlike PigSpecies.DataBean, so any display formatting
         * happens in the caller.
         */
        @SerializedName("presentPrice")
        private double presentPrice;
        @SerializedName("cityWarehouse")
        private String cityWarehouse;
        @SerializedName("priceChangeImg")
        private String priceChangeImg;
        @SerializedName("info")
        private String info;
        @SerializedName("contractUrl")
        private String contractUrl;
        /**
         * An int with no meanings defined here; a missing key gives 0, which cannot be told apart
         * from a sent 0.
         */
        @SerializedName("bizType")
        private int bizType;
        @SerializedName("ourPhone")
        private String ourPhone;
        /**
         * A primitive int here, so an absent or null value reads back as 0 rather than null. Code
         * that moves values between this bean and PigSpecies.DataBean, where goodsId is a boxed
         * Integer, has to handle that difference.
         */
        @SerializedName("goodsId")
        private int goodsId;
        @SerializedName("batch")
        private int batch;
        /**
         * Null when the key is absent and empty for an empty array. The getter returns the stored
         * list itself, so changes made through it alter this bean.
         */
        @SerializedName("orderImg")
        private List<String> orderImg;

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getPresentTerm() {
            return presentTerm;
        }

        public void setPresentTerm(int presentTerm) {
            this.presentTerm = presentTerm;
        }

        public String getPigIntroduce() {
            return pigIntroduce;
        }

        public void setPigIntroduce(String pigIntroduce) {
            this.pigIntroduce = pigIntroduce;
        }

        public int getPresentCount() {
            return presentCount;
        }

        public void setPresentCount(int presentCount) {
            this.presentCount = presentCount;
        }

        public double getPresentPrice() {
            return presentPrice;
        }

        public void setPresentPrice(double presentPrice) {
            this.presentPrice = presentPrice;
        }

        public String getPigImg() {
            return pigImg;
        }

        public void setPigImg(String pigImg) {
            this.pigImg = pigImg;
        }

        public String getCityWarehouse() {
            return cityWarehouse;
        }

        public void setCityWarehouse(String cityWarehouse) {
            this.cityWarehouse = cityWarehouse;
        }

        public String getPriceChangeImg() {
            return priceChangeImg;
        }

        public void setPriceChangeImg(String priceChangeImg) {
            this.priceChangeImg = priceChangeImg;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getContractUrl() {
            return contractUrl;
        }

        public void setContractUrl(String contractUrl) {
            this.contractUrl = contractUrl;
        }

        public String getOurPhone() {
            return ourPhone;
        }

        public void setOurPhone(String ourPhone) {
            this.ourPhone = ourPhone;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getBatch() {
            return batch;
        }

        public void setBatch(int batch) {
            this.batch = batch;
        }

        public List<String> getOrderImg() {
            return orderImg;
        }

        public void setOrderImg(List<String> orderImg) {
            this.orderImg = orderImg;
        }
    }
}
