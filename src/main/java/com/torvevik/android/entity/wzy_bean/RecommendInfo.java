/*
 * Gson-mapped page of recommended goods: a status code and data with a recordList. Each record
 * gives a goods id, title, subtitle, poster image address and a price already formatted as text.
 * Only the records are Serializable, so one record can be passed on alone.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended goods page.
 */
public class RecommendInfo {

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
         * recordList is null when the key is absent; an empty JSON array gives an empty list.
         */
        @SerializedName("recordList")
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean implements Serializable {

            @SerializedName("goodsId")
            private int goodsId;
            @SerializedName("title")
            private String title;
            @SerializedName("subTitle")
            private String subTitle;
            @SerializedName("poster")
            private String poster;
            /**
             * priceStr is kept as text, so no number is parsed; sorting or summing prices needs a
             * separate conversion.
             */
            @SerializedName("priceStr")
            private String priceStr;

            public int getGoodsId() {
                return goodsId;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getPoster() {
                return poster;
            }

            public String getPriceStr() {
                return priceStr;
            }
        }
    }
}
