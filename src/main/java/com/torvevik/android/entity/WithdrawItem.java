/*
 * Plain mutable holder for one withdrawal row: every field has a getter and a setter, and no
 * method checks or derives a value, so any range or consistency rule between money, orderMoney and
 * the two status codes is kept by callers. Implementing Serializable lets the whole object go
 * through Java serialization, since all its fields are primitives or strings.
 */
package com.torvevik.android.entity;

import java.io.Serializable;

/**
 * A commission that can be withdrawn, or a withdrawal record. Money in yuan, date in milliseconds.
 */
public class WithdrawItem implements Serializable {

    private int id;
    /**
     * A double, so sums of amounts can carry binary rounding; for example, 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    private double money;
    private double orderMoney;
    private int orderStatus;
    private int status;
    /**
     * A long, so millisecond counts beyond the int range fit.
     */
    private long date;
    private String name;
    private String cardCode;
    private String cardBank;
    private String telephone;
    /**
     * Starts false on construction; only setIsChecked changes it, and isChecked reads it back.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getCardBank() {
        return cardBank;
    }

    public void setCardBank(String cardBank) {
        this.cardBank = cardBank;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }
}
