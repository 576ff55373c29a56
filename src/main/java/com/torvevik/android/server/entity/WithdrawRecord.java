/*
 * Read-only model of one withdrawal record, returned by GetWithdrawRecordByIdRequest, holding a
 * BankCard and a list of Receipt objects.
 */
package com.torvevik.android.server.entity;

import java.util.ArrayList;

/**
 * class : 提现记录
 */
public class WithdrawRecord {
    private int id;
    private double totalMoney;
    private int withdrawStatus;
    private long ctime;
    private BankCard bankCard;
    private ArrayList<Receipt> receipt;

    public int getId() {
        return id;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public long getCtime() {
        return ctime;
    }

    public BankCard getBankCard() {
        return bankCard;
    }

    /**
     * Returns the list object itself, not a copy, so a caller's changes show in this record; null
     * when never set.
     */
    public ArrayList<Receipt> getReceipt() {
        return receipt;
    }
}
