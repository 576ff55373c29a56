/*
 * Gson maps the profile reply into returnCode, returnMsg and a DataBean with the user id, login
 * and nick names, an image, two codes, a numeric state, a formatted money string and a password
 * flag. All DataBean fields are read-only after parsing.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Own profile reply; EntityHelper copies it into UserDetail.
 */
public class MyInfoDetailBean {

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

        @SerializedName("userId")
        private int userId;
        @SerializedName("loginName")
        private String loginName;
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("img")
        private String img;
        @SerializedName("ownCode")
        private String ownCode;
        @SerializedName("useCode")
        private String useCode;
        /**
         * Int state; a missing key gives 0.
         */
        @SerializedName("state")
        private int state;
        /**
         * Money comes as formatted text, so it must be parsed before any arithmetic.
         */
        @SerializedName("userMoneyStr")
        private String userMoneyStr;
        /**
         * A missing key reads as false, the same as a user with no password set.
         */
        @SerializedName("hasPwd")
        private boolean hasPwd;

        public int getUserId() {
            return userId;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImg() {
            return img;
        }

        public String getOwnCode() {
            return ownCode;
        }

        public String getUseCode() {
            return useCode;
        }

        public int getState() {
            return state;
        }

        public String getUserMoneyStr() {
            return userMoneyStr;
        }

        public boolean isHasPwd() {
            return hasPwd;
        }
    }
}
