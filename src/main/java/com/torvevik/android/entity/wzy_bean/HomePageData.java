/*
 * Gson maps one page of results into returnCode, returnMsg and a DataBean that holds the paging
 * numbers and the record list. The entries are RecordListBeanX objects.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the home (breed) list.
 */
public class HomePageData {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    @SerializedName("data")
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The paging numbers are copied from the reply with no check against recordList's size; a
         * missing key leaves 0.
         */
        @SerializedName("currentPage")
        private int currentPage;
        @SerializedName("pageCount")
        private int pageCount;
        @SerializedName("totalCount")
        private int totalCount;
        /**
         * A missing recordList key leaves the list null rather than empty.
         */
        @SerializedName("recordList")
        private List<RecordListBeanX> recordList;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<RecordListBeanX> getRecordList() {
            return recordList;
        }
    }
}
