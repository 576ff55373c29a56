/*
 * Pairs a Stylist record with two money amounts, the total and the withdrawn sum. Both are held as
 * longs, so no fraction is kept. All three fields stay null or zero until their setters or a JSON
 * mapper fill them.
 */
package com.torvevik.android.server.entity;

public class DesignerInfo {
    private Stylist Stylist;

    private long totalMoney;
    private long withdrawMoney;

    public Stylist getStylist() {
        return Stylist;
    }

    public void setStylist(Stylist stylist) {
        Stylist = stylist;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public long getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(long withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }
}
