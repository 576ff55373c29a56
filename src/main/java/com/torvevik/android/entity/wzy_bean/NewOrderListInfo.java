/*
 * Gson-mapped page of a user's orders: a status code, then data with a recordList of records. Each
 * record keeps its id, state, creation time, the goods as one raw JSON string, and shipping
 * details. Records are Serializable, so a single one can be passed on through Java serialization,
 * while the outer wrapper and DataBean are not.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Order list page. payMsg is the goods list as JSON text (see PayMessageInfo);
 * companyName, companyNo and waybillNumber may be null.
 */
public class NewOrderListInfo {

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
            @SerializedName("state")
            private int state;
            /**
             * ctime is kept as text here, not as the long used by other replies, so no numeric
             * conversion happens on parse.
             */
            @SerializedName("ctime")
            private String ctime;
            @SerializedName("payMsg")
            private String payMsg;
            /**
             * Declared as Object, so Gson fills it with whatever JSON type arrives: a string as
             * String, a number as Double, an object as a map. Any cast must check the type first.
             */
            @SerializedName("companyName")
            private Object companyName;
            @SerializedName("companyNo")
            private Object companyNo;
            @SerializedName("waybillNumber")
            private String waybillNumber;

            public int getId() {
                return id;
            }

            public int getState() {
                return state;
            }

            public String getCtime() {
                return ctime;
            }

            public String getPayMsg() {
                return payMsg;
            }

            public Object getCompanyName() {
                return companyName;
            }

            public Object getCompanyNo() {
                return companyNo;
            }

            public String getWaybillNumber() {
                return waybillNumber;
            }
        }
    }
}
