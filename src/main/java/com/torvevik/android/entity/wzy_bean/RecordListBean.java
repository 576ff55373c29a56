/*
 * Gson-mapped store consumption record with an id, money as a double and ctime as a long; missing
 * keys read as zero.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * One store consumption record.
 */
public class RecordListBean {

    @SerializedName("id")
    private int id;
    @SerializedName("money")
    private double money;
    @SerializedName("ctime")
    private long ctime;

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public long getCtime() {
        return ctime;
    }
}
