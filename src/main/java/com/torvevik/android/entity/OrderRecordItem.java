/*
 * Holds one order brought in by a promotion code. It keeps the order's id and code, buyer name and
 * phone, the promotion code used, a date, a status, the order total, and the withdrawal amount
 * with its own status. Every field has a getter and a setter that store and return values without
 * checks.
 */
package com.torvevik.android.entity;

import java.io.Serializable;

/**
 * An order brought by the user's promotion code, with its commission. Money in yuan.
 */
public class OrderRecordItem implements Serializable {

    private int id;
    private String code;
    private String name;
    private String telephone;
    private String discountCode;
    /**
     * date is a long kept as given, with no unit conversion here.
     */
    private long date;
    /**
     * status and withdrawStatus are separate ints that nothing here keeps consistent, so any pair
     * of values is accepted.
     */
    private int status;
    /**
     * totalMoney and withdrawMoney are independent doubles; no method derives one from the other
     * or checks that the withdrawn amount does not exceed the total.
     */
    private double totalMoney;
    private double withdrawMoney;
    private int withdrawStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(double withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }
}
