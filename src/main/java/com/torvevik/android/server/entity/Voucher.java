/*
 * Read-only model of one voucher. Each field is private with only a getter, so values are set when
 * the object is built and this class offers no way to change them. GetVoucherRequest returns a
 * list of these, and GetReceiptInfoRequest returns a single one.
 */
package com.torvevik.android.server.entity;

/**
 * class : 优惠券
 */
public class Voucher {
    private int id;
    private int userId;
    private String voucherName;
    private double voucherAmount;
    private double voucherLimit;
    private long voucherBeginTime;
    private long voucherEndTime;
    private int voucherStatus;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public double getVoucherAmount() {
        return voucherAmount;
    }

    public double getVoucherLimit() {
        return voucherLimit;
    }

    public long getVoucherBeginTime() {
        return voucherBeginTime;
    }

    public long getVoucherEndTime() {
        return voucherEndTime;
    }

    public int getVoucherStatus() {
        return voucherStatus;
    }
}
