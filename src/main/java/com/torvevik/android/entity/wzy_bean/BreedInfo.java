/*
 * Gson fills returnCode, returnMsg and the data list from the reply's same-named keys; each
 * DataBean pairs a numeric bizType with its display text and a contract introduction. Nothing here
 * sets values after parsing, so the object is read-only once built.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Breed list reply: one entry per business type the user can hold.
 */
public class BreedInfo {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    @SerializedName("data")
    private List<DataBean> data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Primitive int, so a missing bizType key reads as 0 rather than null.
         */
        @SerializedName("bizType")
        private int bizType;
        @SerializedName("bizTypeInfo")
        private String bizTypeInfo;
        @SerializedName("contractIntroduce")
        private String contractIntroduce;

        public int getBizType() {
            return bizType;
        }

        public String getBizTypeInfo() {
            return bizTypeInfo;
        }

        public String getContractIntroduce() {
            return contractIntroduce;
        }
    }
}
