/*
 * Gson-mapped reply holding a status code and a data object with a list of other invitees, each
 * giving a nick name, an image address and a long btime value. Only getters exist, so instances
 * are filled by Gson during parsing and only read afterwards; data and the list stay null when the
 * JSON lacks their keys.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Inviter reply, with the inviter's other invitees.
 */
public class MyInviterBean {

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

    public static class DataBean implements Serializable {

        @SerializedName("otherInviterList")
        private List<OtherInviterListBean> otherInviterList;

        public List<OtherInviterListBean> getOtherInviterList() {
            return otherInviterList;
        }

        public static class OtherInviterListBean implements Serializable {

            @SerializedName("nickName")
            private String nickName;
            @SerializedName("img")
            private String img;
            /**
             * btime is a primitive long, so a missing key leaves 0 rather than null.
             */
            @SerializedName("btime")
            private long btime;

            public String getNickName() {
                return nickName;
            }

            public String getImg() {
                return img;
            }

            public long getBtime() {
                return btime;
            }
        }
    }
}
