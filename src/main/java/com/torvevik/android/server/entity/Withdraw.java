/*
 * Read-only model of one withdrawable order, returned as a list by GetWithdrawRequest. Its fields
 * have getters only, and totalMoney and withdrawMoney are two separate double amounts.
 */
package com.torvevik.android.server.entity;

/**
 * class : 可提现订单
 */
public class Withdraw {
    private int id;
    private int status;
    private long createTime;
    private double totalMoney;
    private double withdrawMoney;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getWithdrawMoney() {
        return withdrawMoney;
    }
}
