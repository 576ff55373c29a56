/*
 * Gson-mapped store consumption page: a status code and data with countResultMap totals and a
 * recordList of the package's RecordListBean entries.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Store consumption page with its totals.
 */
public class StoreInfo {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("data")
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * countResultMap stays null when the reply omits the key.
         */
        @SerializedName("countResultMap")
        private CountResultMapBean countResultMap;
        /**
         * This uses the top-level RecordListBean, not a nested class, so each entry has an id,
         * money and ctime.
         */
        @SerializedName("recordList")
        private List<RecordListBean> recordList;

        public CountResultMapBean getCountResultMap() {
            return countResultMap;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }
    }
}
