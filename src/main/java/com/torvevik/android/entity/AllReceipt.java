package com.torvevik.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of user/getAllReceiptRefund.do: code 200 and the return/exchange rows under data.
 */
public class AllReceipt {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One return (type 1) or exchange (type 2). payMsg is the goods snapshot as a JSON string,
     * money is in cents and ctime in milliseconds.
     */
    public static class Data implements Serializable {

        private int id;
        private int receiptId;
        private int goodId;
        private int type;
        private int status;
        private double money;
        private long ctime;
        private String payMsg;
        private String companyNo;
        private String waybillNumber;

        public int getId() {
            return id;
        }

        public int getReceiptId() {
            return receiptId;
        }

        public int getGoodId() {
            return goodId;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public double getMoney() {
            return money;
        }

        public long getCtime() {
            return ctime;
        }

        public String getPayMsg() {
            return payMsg;
        }

        public String getCompanyNo() {
            return companyNo;
        }

        public String getWaybillNumber() {
            return waybillNumber;
        }
    }
}
