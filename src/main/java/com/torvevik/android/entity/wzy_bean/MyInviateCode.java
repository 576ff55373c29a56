/*
 * Gson maps the reply into returnCode and a DataBean with a nick name, an image, the user's own
 * invitation code and a count. There are no setters, so values stay as parsed.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Own invitation code reply.
 */
public class MyInviateCode {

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

        @SerializedName("nickName")
        private String nickName;
        @SerializedName("img")
        private String img;
        @SerializedName("ownInvitationCode")
        private String ownInvitationCode;
        /**
         * Int count; a missing key reads as 0, the same as a real zero.
         */
        @SerializedName("count")
        private int count;

        public String getNickName() {
            return nickName;
        }

        public String getImg() {
            return img;
        }

        public String getOwnInvitationCode() {
            return ownInvitationCode;
        }

        public int getCount() {
            return count;
        }
    }
}
