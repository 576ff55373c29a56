/*
 * One order record with a status code, a creation time and two doubles, totalMoney and
 * withdrawMoney. All fields are read-only, and no rule here links the two amounts.
 */
package com.torvevik.android.server.entity;

/**
 * class : 设计师订单记录
 */
public class OrderRecord {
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
