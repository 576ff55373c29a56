/*
 * Gson-mapped reply to order creation: status code and message, plus data with the order number, a
 * receipt id and a pay string. The receiptId and payString pair has the same types as the fields
 * PayConditionBean holds.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to creating an order.
 */
public class PayRequestInfo {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    @SerializedName("data")
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * data stays null when the reply has no data key, so check it before reading any of these
         * values.
         */
        @SerializedName("orderNo")
        private String orderNo;
        @SerializedName("receiptId")
        private int receiptId;
        @SerializedName("payString")
        private String payString;

        public String getOrderNo() {
            return orderNo;
        }

        public int getReceiptId() {
            return receiptId;
        }

        public String getPayString() {
            return payString;
        }
    }
}
