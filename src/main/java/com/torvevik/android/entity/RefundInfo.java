/*
 * Holds a result code and a list of Info records, each a refund with ids, a reason text, an int
 * money amount, a long ctime and an int status.
 */
package com.torvevik.android.entity;

import java.util.List;

public class RefundInfo {

    int code;
    List<Info> info;

    public int getCode() {
        return code;
    }

    public List<Info> getInfo() {
        return info;
    }

    public static class Info {

        int id;
        int userId;
        int receiptId;
        String refundReason;
        int money;
        long ctime;
        /**
         * An int status whose values are not defined here; a missing value leaves 0.
         */
        int status;

        public long getCtime() {
            return ctime;
        }

        public int getId() {
            return id;
        }

        public int getMoney() {
            return money;
        }

        public int getReceiptId() {
            return receiptId;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public int getUserId() {
            return userId;
        }

        public int getStatus() {
            return status;
        }
    }
}
