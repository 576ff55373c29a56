/*
 * Gson maps returnCode, returnMsg and a nested data object whose only field is tempkey. Reaching
 * the key takes getData().getTempkey(), and data is null when the reply has no data key.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to checking the reset-password code; tempkey signs the reset request.
 */
public class ForgetPwdVerifyCode {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    @SerializedName("data")
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null if the reply's data object lacks tempkey.
         */
        @SerializedName("tempkey")
        private String tempkey;

        public String getTempkey() {
            return tempkey;
        }
    }
}
