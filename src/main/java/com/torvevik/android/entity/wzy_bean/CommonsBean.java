/*
 * Gson maps the reply into returnCode and a DataBean whose recordList holds one RecordListBean per
 * commission entry. The nesting follows the reply's data.recordList path, so reading an entry
 * takes getData().getRecordList(), and either level is null if its key is absent.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Commission (fee) history page.
 */
public class CommonsBean {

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

        @SerializedName("recordList")
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean {

            @SerializedName("id")
            private int id;
            @SerializedName("money")
            private double money;
            /**
             * Creation time as a long count; a missing key leaves 0.
             */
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
    }
}
