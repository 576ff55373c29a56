/*
 * Gson-mapped search page: a status code and data with an ArrayList of goods records, each with an
 * id, name, image address and preformatted price text. Records also have a four-argument
 * constructor, so code can build them directly.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Goods search page.
 */
public class SearchGoodsInfo {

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
         * Declared as ArrayList rather than List, so Gson creates an ArrayList and callers can use
         * ArrayList-only methods without casting.
         */
        @SerializedName("recordList")
        private ArrayList<RecordListBean> recordList;

        public ArrayList<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean {

            @SerializedName("id")
            private int id;
            @SerializedName("goodsName")
            private String goodsName;
            @SerializedName("goodsImg")
            private String goodsImg;
            @SerializedName("defaultPriceStr")
            private String defaultPriceStr;

            /**
             * Gson can still parse records that lack a no-arg constructor. It then allocates the
             * object without running any constructor, so this body does not run during parsing.
             */
            public RecordListBean(int id, String goodsName, String goodsImg, String defaultPriceStr) {
                this.id = id;
                this.goodsName = goodsName;
                this.goodsImg = goodsImg;
                this.defaultPriceStr = defaultPriceStr;
            }

            public int getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getDefaultPriceStr() {
                return defaultPriceStr;
            }
        }
    }
}
