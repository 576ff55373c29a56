package com.torvevik.android.entity;

import java.util.List;

/**
 * Reply of credit/getMonryRecord.do: one page of credit money changes. returnCode is read as an
 * int (0 is success).
 */
public class MoneyRecord {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public int getReturnCode() {
        return returnCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalCount;
        private List<Record> recordList;

        public int getTotalCount() {
            return totalCount;
        }

        public List<Record> getRecordList() {
            return recordList;
        }

        /**
         * One change of the credit money: amount, time in milliseconds and what it was for.
         */
        public static class Record {

            private double money;
            private long ctime;
            private String remark;

            public double getMoney() {
                return money;
            }

            public long getCtime() {
                return ctime;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
