/*
 * Gson-mapped detail of one order: a status code and a data object with ids, order number, state,
 * creation time, total amount, goods as a raw JSON string, receiver name, phone, address, memo,
 * invoice and shipping fields. The object is read-only after parsing except for the state, which
 * setState can overwrite in place.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Order detail reply. companyName, companyNo, waybillNumber and invoice may be null.
 */
public class OrderDetailInfo {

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

    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("orderNo")
        private String orderNo;
        @SerializedName("state")
        private int state;
        @SerializedName("ctime")
        private String ctime;
        /**
         * A missing amount key leaves 0.0, which cannot be told apart from a true zero total.
         */
        @SerializedName("amount")
        private double amount;
        /**
         * payMsg stays a JSON string that Gson does not parse further, so reading the goods takes
         * a second parse.
         */
        @SerializedName("payMsg")
        private String payMsg;
        @SerializedName("name")
        private String name;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("address")
        private String address;
        @SerializedName("memo")
        private String memo;
        /**
         * invoice, companyName and companyNo are Object, so their runtime type follows the JSON
         * value (String, Double, map, list or null), and any cast must be checked.
         */
        @SerializedName("invoice")
        private Object invoice;
        @SerializedName("companyName")
        private Object companyName;
        @SerializedName("companyNo")
        private Object companyNo;
        @SerializedName("waybillNumber")
        private String waybillNumber;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getState() {
            return state;
        }

        /**
         * This is the only setter; a change here affects just this in-memory copy.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getCtime() {
            return ctime;
        }

        public double getAmount() {
            return amount;
        }

        public String getPayMsg() {
            return payMsg;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getMemo() {
            return memo;
        }

        public Object getInvoice() {
            return invoice;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public Object getCompanyNo() {
            return companyNo;
        }

        public String getWaybillNumber() {
            return waybillNumber;
        }
    }
}
