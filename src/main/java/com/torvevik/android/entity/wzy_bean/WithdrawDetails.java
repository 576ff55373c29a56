/*
 * Gson-mapped withdrawal history: a status code and data holding the total withdrawn as text and a
 * pageBean whose recordList lists single withdrawals with id, amount, state and a long time. The
 * three nesting levels mirror the JSON, so reading a record goes through getData, getPageBean and
 * getRecordList, and each of them can return null.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Withdrawal history page with the total withdrawn.
 */
public class WithdrawDetails {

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
         * withdrawMoneys is text, so the total is shown as sent; nothing here sums it from the
         * records.
         */
        @SerializedName("withdrawMoneys")
        private String withdrawMoneys;
        @SerializedName("pageBean")
        private PageBeanBean pageBean;

        public String getWithdrawMoneys() {
            return withdrawMoneys;
        }

        public PageBeanBean getPageBean() {
            return pageBean;
        }

        public static class PageBeanBean {

            @SerializedName("recordList")
            private List<RecordListBean> recordList;

            public List<RecordListBean> getRecordList() {
                return recordList;
            }

            /**
             * This nested RecordListBean is a separate type from the top-level class of the same
             * name. It adds state, so imports must name the right one.
             */
            public static class RecordListBean {

                @SerializedName("id")
                private int id;
                @SerializedName("money")
                private double money;
                @SerializedName("state")
                private int state;
                /**
                 * ctime is a long; a missing key leaves 0.
                 */
                @SerializedName("ctime")
                private long ctime;

                public int getId() {
                    return id;
                }

                public double getMoney() {
                    return money;
                }

                public int getState() {
                    return state;
                }

                public long getCtime() {
                    return ctime;
                }
            }
        }
    }
}
