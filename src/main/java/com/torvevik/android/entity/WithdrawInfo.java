package com.torvevik.android.entity;

/**
 * Reply of withdrawMoney/getWithdrawMoneyByUserId.do (code 200 is success).
 */
public class WithdrawInfo {

    private int code;

    public int getCode() {
        return code;
    }
}
