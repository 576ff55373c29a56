/*
 * Holds invoice details, built in one step through the constructor, with setters for later
 * changes.
 */
package com.torvevik.android.server.entity;

/**
 * class : 发票实体
 */

public class Invoice {

    private int type;//0为个人|1为单位
    private String orderCheck;
    private String code; //统一社会信用代码

    /**
     * The title argument is stored in orderCheck, so getOrderCheck returns what was passed as
     * title. type and code are stored as given, with no checks.
     */
    public Invoice(int type, String title, String code) {
        this.type = type;
        this.orderCheck = title;
        this.code = code;
    }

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
