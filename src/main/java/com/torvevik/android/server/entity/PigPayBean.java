/*
 * Reply to submitting or repaying an order. returnCode and returnMsg wrap a DataBean with the
 * order id, totalPrice, a time and chargeJson, which stays an unparsed string for the caller to
 * decode.
 */
package com.torvevik.android.server.entity;

/**
 * class : 提交订单 / 重新支付
 */
public class PigPayBean {
    private String returnCode;
    private String returnMsg;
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
        private int orderId;
        private double totalPrice;
        private long time;
        private String chargeJson;

        public int getOrderId() {
            return orderId;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public long getTime() {
            return time;
        }

        public String getChargeJson() {
            return chargeJson;
        }
    }
}
