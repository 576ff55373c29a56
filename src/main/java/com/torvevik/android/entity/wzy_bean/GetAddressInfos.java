/*
 * Gson maps the address list reply into returnCode and DataBean rows. Each row holds the address
 * id, the owning userId, the contact name and mobile, a local area text and the street address.
 * All fields are read-only after parsing, so a row cannot be edited in place.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Address list reply. isDefault is 1 for the default address.
 */
public class GetAddressInfos {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("data")
    private List<DataBean> data;

    public String getReturnCode() {
        return returnCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("userId")
        private int userId;
        @SerializedName("name")
        private String name;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("local")
        private String local;
        @SerializedName("address")
        private String address;
        /**
         * An int flag rather than a boolean, so callers compare it with 1; a missing key gives 0.
         */
        @SerializedName("isDefault")
        private int isDefault;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLocal() {
            return local;
        }

        public String getAddress() {
            return address;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
