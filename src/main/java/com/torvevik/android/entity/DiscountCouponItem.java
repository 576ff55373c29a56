/*
 * Holds one voucher: its title, note and class text, the amount it takes off, a limit amount, a
 * validity window and a state, plus a checked flag. Accessors store and return values with no
 * checks, and state can be set but not read through this class. Being Serializable, a coupon is
 * written out with any serialized OrderGroupItem that holds it as its discount.
 */
package com.torvevik.android.entity;

import java.io.Serializable;

/**
 * A voucher: amounts in yuan, dates in milliseconds.
 */
public class DiscountCouponItem implements Serializable {

    private int id;
    private int userId;
    private String discountTitle;
    private String discountNote;
    private String discountClassify;
    private double discountMoney;
    /**
     * limit is a second amount kept beside discountMoney; nothing here compares them, so a coupon
     * of 10.0 off with a limit of 100.0 is just two independent doubles.
     */
    private double limit;
    private long startDate;
    private long endDate;
    private int state;
    /**
     * checked is a selection flag separate from state; its setter is setIsChecked and it is false
     * until set.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getDiscountNote() {
        return discountNote;
    }

    public void setDiscountNote(String discountNote) {
        this.discountNote = discountNote;
    }

    public String getDiscountClassify() {
        return discountClassify;
    }

    public void setDiscountClassify(String discountClassify) {
        this.discountClassify = discountClassify;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public double getLimit() {
        return limit;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }
}
