/*
 * Carries a user's designer record as plain fields with no checks, so a status outside 1 to 4 or a
 * negative amount is kept as given. Only status and the two money amounts can be read back. The
 * id, user id, creation time and the card, certification and license strings can only be written
 * through this class's methods.
 */
package com.torvevik.android.entity;

import java.io.Serializable;

/**
 * The designer state of a user. status 1 not certified, 2 checking, 3 certified, 4 refused; money
 * in yuan.
 */
public class DesignerItem implements Serializable {

    private int id;
    private int userId;
    private int status;
    private long createDate;
    private String card;
    private String certification;
    private String license;
    /**
     * Total and withdrawn amounts are kept apart and no method derives a balance from them. A
     * caller wanting what remains, e.g. 120.0 total minus 50.0 withdrawn giving 70.0, works it out
     * itself.
     */
    private double totalMoney;
    private double withdrawMoney;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public void setLicense(String license) {
        this.license = license;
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
}
