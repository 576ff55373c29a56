/*
 * Gson maps a message page into returnCode and a DataBean whose recordList holds RecordListBean
 * messages with id, title, content and status. RecordListBean alone is Serializable, so one
 * message can be serialized apart from the page.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Message centre page. status marks a message as read.
 */
public class InfoCenterBean {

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

        public static class RecordListBean implements Serializable {

            @SerializedName("id")
            private int id;
            @SerializedName("title")
            private String title;
            @SerializedName("content")
            private String content;
            @SerializedName("status")
            private int status;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Only status has a setter, so a message's read state can change locally after parsing
             * while id, title and content stay as received. This class does not send the change
             * anywhere.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
