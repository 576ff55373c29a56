/*
 * Gson maps the delivery record reply into returnCode and a list of DataBean rows. Each row
 * carries a creation time, a count and several server-formatted strings for end price, totals,
 * ratios, status flags and a contract link. No field has a setter, so rows are read-only after
 * parsing, and any arithmetic on the price or ratio text needs parsing by callers.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Delivery record list reply.
 */
public class DeliveRecordInfo {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("data")
    private List<DataBean> data;

    public String getReturnCode() {
        return returnCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("ctime")
        private long ctime;
        @SerializedName("count")
        private int count;
        @SerializedName("endPriceStr")
        private String endPriceStr;
        @SerializedName("totalEndPriceStr")
        private String totalEndPriceStr;
        @SerializedName("endRatio")
        private String endRatio;
        @SerializedName("preRatio")
        private String preRatio;
        @SerializedName("comfirm")
        private String comfirm;
        @SerializedName("over")
        private String over;
        @SerializedName("contractUrl")
        private String contractUrl;

        public long getCtime() {
            return ctime;
        }

        public int getCount() {
            return count;
        }

        public String getEndPriceStr() {
            return endPriceStr;
        }

        public String getTotalEndPriceStr() {
            return totalEndPriceStr;
        }

        public String getEndRatio() {
            return endRatio;
        }

        public String getPreRatio() {
            return preRatio;
        }

        public String getComfirm() {
            return comfirm;
        }

        public String getOver() {
            return over;
        }

        public String getContractUrl() {
            return contractUrl;
        }
    }
}
