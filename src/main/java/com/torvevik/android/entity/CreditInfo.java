/*
 * Holds one parsed server reply: an int result code, a message, a date string and a DataBean of
 * monetary amounts plus a state and a loosely typed records value. Every field has an explicit
 * @SerializedName matching its name, so JSON keys do not follow Java renames. Missing keys leave
 * numbers at 0 and objects at null. Nothing here validates or adds up the amounts.
 */
package com.torvevik.android.entity;

import com.google.gson.annotations.SerializedName;

public class CreditInfo {

    @SerializedName("returnCode")
    private int returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    @SerializedName("data")
    private DataBean data;
    @SerializedName("sysdate")
    private String sysdate;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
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

    /**
     * All amounts are doubles taken from the JSON as given; no getter derives one from another, so
     * for example balance is not computed from moneyCount or freeze here.
     */
    public static class DataBean {

        @SerializedName("moneyCount")
        private double moneyCount;
        @SerializedName("balance")
        private double balance;
        @SerializedName("delivery")
        private double delivery;
        @SerializedName("live")
        private double live;
        @SerializedName("late")
        private double late;
        @SerializedName("freeze")
        private double freeze;
        /**
         * Declared as Object, so Gson builds whatever generic structure the JSON holds: a map for
         * an object, a list for an array, a Double for a number, or null when absent. Callers must
         * check the runtime type before casting.
         */
        @SerializedName("records")
        private Object records;
        /**
         * An int code whose meanings are not defined in this class; a missing key reads as 0,
         * which cannot be told apart from a sent 0.
         */
        @SerializedName("state")
        private int state;
        //历史累计送货
        @SerializedName("deliveryTotle")
        private double deliveryTotle;

        public double getDeliveryTotle() {
            return deliveryTotle;
        }

        public void setDeliveryTotle(double deliveryTotle) {
            this.deliveryTotle = deliveryTotle;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public double getMoneyCount() {
            return moneyCount;
        }

        public void setMoneyCount(double moneyCount) {
            this.moneyCount = moneyCount;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getDelivery() {
            return delivery;
        }

        public void setDelivery(double delivery) {
            this.delivery = delivery;
        }

        public double getLive() {
            return live;
        }

        public void setLive(double live) {
            this.live = live;
        }

        public double getLate() {
            return late;
        }

        public void setLate(double late) {
            this.late = late;
        }

        public double getFreeze() {
            return freeze;
        }

        public void setFreeze(double freeze) {
            this.freeze = freeze;
        }

        public Object getRecords() {
            return records;
        }

        public void setRecords(Object records) {
            this.records = records;
        }
    }
}
