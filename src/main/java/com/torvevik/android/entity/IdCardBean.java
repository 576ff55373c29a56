package com.torvevik.android.entity;

/**
 * Reply of pigSpecies/authentication.do and pigSpecies/confirmOrder.do. data is a plain string
 * (the contract image address after a successful check, or the unpaid order's number on 5004).
 */
public class IdCardBean {

    private String returnCode;
    private String returnMsg;
    private String data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getData() {
        return data;
    }
}
