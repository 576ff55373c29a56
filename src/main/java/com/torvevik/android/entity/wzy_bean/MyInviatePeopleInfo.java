/*
 * Gson maps one page into returnCode and a DataBean whose recordList has one RecordListBean per
 * invited person, with nick name, image, a time value and a count. The nesting follows
 * data.recordList in the reply, and data or recordList is null when its key is missing.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of people the user invited.
 */
public class MyInviatePeopleInfo {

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

            @SerializedName("nickName")
            private String nickName;
            @SerializedName("img")
            private String img;
            /**
             * Time as a long count; a missing key leaves 0.
             */
            @SerializedName("btime")
            private long btime;
            @SerializedName("count")
            private int count;

            public String getNickName() {
                return nickName;
            }

            public String getImg() {
                return img;
            }

            public long getBtime() {
                return btime;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
