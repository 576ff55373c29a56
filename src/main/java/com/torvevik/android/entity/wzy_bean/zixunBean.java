/*
 * Gson-bound reply holding status strings and a DataBean with two int flags, a phone string and
 * content text. Unlike the other beans in this package it has no parser helper, so callers run
 * Gson on it themselves. Both levels override toString to print every field, with the nested bean
 * rendered by its own toString.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

public class zixunBean {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;

    /**
     * Null when the key is absent, which toString then prints as data=null.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("sysdate")
    private String sysdate;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    @Override
    public String toString() {
        // With returnCode "0", returnMsg "ok" and null data and sysdate, this gives
        // zixunBean{returnCode='0', returnMsg='ok', data=null, sysdate='null'}. A null string
        // field still appears inside quotes.
        return "zixunBean{" +
                "returnCode='" + returnCode + '\'' +
                ", returnMsg='" + returnMsg + '\'' +
                ", data=" + data +
                ", sysdate='" + sysdate + '\'' +
                '}';
    }

    /**
     * Nested payload. Its int fields default to 0 when the keys are missing.
     */
    public static class DataBean {

        /**
         * Read as an int flag, so an absent key and a sent 0 look the same.
         */
        @SerializedName("isRealName")
        private int isRealName;
        @SerializedName("babrriPhone")
        private String babrriPhone;
        @SerializedName("content")
        private String content;
        @SerializedName("isCanApply")
        private int isCanApply;

        public int getIsRealName() {
            return isRealName;
        }

        public void setIsRealName(int isRealName) {
            this.isRealName = isRealName;
        }

        public String getBabrriPhone() {
            return babrriPhone;
        }

        public void setBabrriPhone(String babrriPhone) {
            this.babrriPhone = babrriPhone;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsCanApply() {
            return isCanApply;
        }

        public void setIsCanApply(int isCanApply) {
            this.isCanApply = isCanApply;
        }

        @Override
        public String toString() {
            // This is the text that appears after data= in the outer toString.
            return "DataBean{" +
                    "isRealName=" + isRealName +
                    ", babrriPhone='" + babrriPhone + '\'' +
                    ", content='" + content + '\'' +
                    ", isCanApply=" + isCanApply +
                    '}';
        }
    }
}
