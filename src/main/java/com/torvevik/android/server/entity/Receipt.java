/*
 * An order record with two status codes (status and showStatus), a delivery name, address and
 * address id, two amounts (amount and netAmount), a payMethod code, the goods lines as an unparsed
 * payJson string, creation and pay times, and fapiao, memo, companyNo and waybillNumber strings.
 * Two nested objects come with it, a PromotionCode and a WithdrawRecord.
 */
package com.torvevik.android.server.entity;

/**
 * class : 订单
 */
public class Receipt {
    private int id;
    private int userId;
    private int status;
    private int showStatus;
    private String name;
    private String address;
    private int receiptAddressId;
    private double amount;
    private double netAmount;
    private int payMethod;
    private String payJson;
    private long createTime;
    private long payTime;
    private String fapiao;
    private String memo;
    private String companyNo;
    private String waybillNumber;
    private PromotionCode promotionCode;
    /**
     * Named withdrawMoney but typed WithdrawRecord, so getWithdrawMoney() returns an object rather
     * than an amount, and it is null when unset.
     */
    private WithdrawRecord withdrawMoney;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getReceiptAddressId() {
        return receiptAddressId;
    }

    public double getAmount() {
        return amount;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public String getPayJson() {
        return payJson;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getFapiao() {
        return fapiao;
    }

    public String getMemo() {
        return memo;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public PromotionCode getPromotionCode() {
        return promotionCode;
    }

    public WithdrawRecord getWithdrawMoney() {
        return withdrawMoney;
    }
}
