/*
 * Mutable holder of a code string, an orderCheck string and an int type, with no validation, so
 * null strings and any int are accepted as set.
 */
package com.torvevik.android.entity;

public class FaPiao {

    String code;
    String orderCheck;
    int type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrderCheck() {
        return orderCheck;
    }

    public void setOrderCheck(String orderCheck) {
        this.orderCheck = orderCheck;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
