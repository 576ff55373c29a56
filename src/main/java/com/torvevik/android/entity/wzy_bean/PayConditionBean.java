package com.torvevik.android.entity.wzy_bean;

/**
 * Pay string and receipt id handed from the pay request to the order screen.
 */
public class PayConditionBean {

    private String payString;
    private int receiptId;

    public String getPayString() {
        return payString;
    }

    public void setPayString(String payString) {
        this.payString = payString;
    }

    public int getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(int receiptId) {
        this.receiptId = receiptId;
    }
}
