/*
 * Holds four discount figures as doubles, with no logic linking them. Any rule that ties the
 * discount factor, the spending threshold and the saved amount together lives with the code that
 * fills or reads this object.
 */
package com.torvevik.android.server.entity;

/**
 * class : 获取判断是否有优惠
 */

public class MoneyOff {

    /**
     * discountFactor : 0.98
     * favorableMoney : 20.68
     * initiaMoney : 26
     * satisfyMoney : 600
     */

    private double discountFactor;
    /**
     * Doubles can carry binary rounding error, so sums of amounts such as 20.68 may not print
     * exactly unless rounded.
     */
    private double favorableMoney;
    private double initiaMoney;
    private double satisfyMoney;

    public double getDiscountFactor() {
        return discountFactor;
    }

    public void setDiscountFactor(double discountFactor) {
        this.discountFactor = discountFactor;
    }

    public double getFavorableMoney() {
        return favorableMoney;
    }

    public void setFavorableMoney(double favorableMoney) {
        this.favorableMoney = favorableMoney;
    }

    public double getInitiaMoney() {
        return initiaMoney;
    }

    public void setInitiaMoney(double initiaMoney) {
        this.initiaMoney = initiaMoney;
    }

    public double getSatisfyMoney() {
        return satisfyMoney;
    }

    public void setSatisfyMoney(double satisfyMoney) {
        this.satisfyMoney = satisfyMoney;
    }
}
