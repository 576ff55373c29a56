/*
 * Gson maps the bank card reply into returnCode and a DataBean whose recordList holds one
 * RecordListBean per card, with id, holder name, bank, card number, phone and a default flag. Only
 * RecordListBean implements Serializable, so a single card can go through Java serialization while
 * the outer reply and DataBean cannot.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Bank card list reply.
 */
public class GetBankCardBean {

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
            @SerializedName("name")
            private String name;
            @SerializedName("bank")
            private String bank;
            /**
             * The card number is kept as a String, so leading zeros and lengths beyond the long
             * range are preserved.
             */
            @SerializedName("number")
            private String number;
            @SerializedName("phone")
            private String phone;
            /**
             * Int flag; a missing key reads as 0.
             */
            @SerializedName("isDefault")
            private int isDefault;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBank() {
                return bank;
            }

            public String getNumber() {
                return number;
            }

            public String getPhone() {
                return phone;
            }

            public int getIsDefault() {
                return isDefault;
            }
        }
    }
}
