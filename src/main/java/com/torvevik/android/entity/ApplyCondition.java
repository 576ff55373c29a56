/*
 * Holds one parsed server reply: an int result code, a message, a date string and one nested
 * DataBean of counts and amounts. Each field carries an explicit @SerializedName equal to its own
 * name, so the JSON key stays fixed even if the Java field is renamed. Keys absent from the JSON
 * leave fields at Java defaults, so data can be null and every number 0. The classes only store
 * values; no method checks, compares or combines them.
 */
package com.torvevik.android.entity;

import com.google.gson.annotations.SerializedName;

public class ApplyCondition {

    /**
     * Read into an int, so the JSON value has to be numeric; a missing key reads back as 0.
     */
    @SerializedName("returnCode")
    private int returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    /**
     * Null when the reply carries no data object, so callers must check it before using the
     * DataBean getters.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("sysdate")
    private String sysdate;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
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

    /**
     * Some counts and amounts come paired with a Limit field (directNu and directNuLimit,
     * expenditureSelf and expenditureSelfLimit, expenditureSub and expenditureSubLimit), while
     * indirectNu has none. The pairs are stored side by side and never compared here, so any check
     * that a value stays within its limit belongs to the caller.
     */
    public static class DataBean {

        @SerializedName("directNu")
        private int directNu;
        @SerializedName("directNuLimit")
        private int directNuLimit;
        @SerializedName("indirectNu")
        private int indirectNu;
        @SerializedName("expenditureSelf")
        private double expenditureSelf;
        @SerializedName("expenditureSelfLimit")
        private double expenditureSelfLimit;
        @SerializedName("expenditureSub")
        private double expenditureSub;
        @SerializedName("expenditureSubLimit")
        private double expenditureSubLimit;
        /**
         * Text rather than a boolean, so callers compare its string value; a missing key leaves it
         * null.
         */
        @SerializedName("isRealName")
        private String isRealName;

        public double getExpenditureSelfLimit() {
            return expenditureSelfLimit;
        }

        public void setExpenditureSelfLimit(double expenditureSelfLimit) {
            this.expenditureSelfLimit = expenditureSelfLimit;
        }

        public double getExpenditureSub() {
            return expenditureSub;
        }

        public void setExpenditureSub(double expenditureSub) {
            this.expenditureSub = expenditureSub;
        }

        public int getDirectNuLimit() {
            return directNuLimit;
        }

        public void setDirectNuLimit(int directNuLimit) {
            this.directNuLimit = directNuLimit;
        }

        public int getIndirectNu() {
            return indirectNu;
        }

        public void setIndirectNu(int indirectNu) {
            this.indirectNu = indirectNu;
        }



        public double getExpenditureSubLimit() {
            return expenditureSubLimit;
        }

        public void setExpenditureSubLimit(double expenditureSubLimit) {
            this.expenditureSubLimit = expenditureSubLimit;
        }

        public int getDirectNu() {
            return directNu;
        }

        public void setDirectNu(int directNu) {
            this.directNu = directNu;
        }

        public double getExpenditureSelf() {
            return expenditureSelf;
        }

        public void setExpenditureSelf(double expenditureSelf) {
            this.expenditureSelf = expenditureSelf;
        }

        public String getIsRealName() {
            return isRealName;
        }

        public void setIsRealName(String isRealName) {
            this.isRealName = isRealName;
        }
    }
}
