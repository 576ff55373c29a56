package com.torvevik.android.entity;

/**
 * Reply of front/getOrderTracesByJson.do. info holds the carrier's trace reply as a JSON string,
 * parsed again into LogisticInfo.
 */
public class Logistic {

    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
