/*
 * Parses the share-info reply with Gson. The outer object holds the status code, message, server
 * time and a DataBean whose subject, body, image and URL are all strings. Both classes offer
 * objectFromData, which first reads the given text as an org.json object, takes the member under
 * key as a string and hands that string to Gson. When the text is not JSON or the key is absent,
 * the JSONException is printed and null is returned, so callers must handle null. toString prints
 * every field for logging, and the data part prints through DataBean's own toString.
 */
package com.torvevik.android.server.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName ${获取分享信息}
 * TODO 接口 - 获取分享信息 返回 实体类 entity
 */

public class GetShareBean {


    /**
     * returnCode : 0000
     * returnMsg : success
     * data : {"ShareParamSubject":"","ShareParamBody":"","ShareParamImg":"","ShareParamUrl":""}
     * sysdate :
     */

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    @SerializedName("data")
    private DataBean data;
    @SerializedName("sysdate")
    private String sysdate;

    public static GetShareBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), GetShareBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, because a successful parse returns from inside the
        // try.
        return null;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    @Override
    public String toString() {
        return "GetShareBean{" +
                "returnCode='" + returnCode + '\'' +
                ", returnMsg='" + returnMsg + '\'' +
                ", data=" + data +
                ", sysdate='" + sysdate + '\'' +
                '}';
    }

    /**
     * The share content nested under data. Its JSON keys start with a capital letter and match the
     * Java field names exactly.
     */
    public static class DataBean {
        /**
         * ShareParamSubject :
         * ShareParamBody :
         * ShareParamImg :
         * ShareParamUrl :
         */

        @SerializedName("ShareParamSubject")
        private String ShareParamSubject;
        @SerializedName("ShareParamBody")
        private String ShareParamBody;
        @SerializedName("ShareParamImg")
        private String ShareParamImg;
        @SerializedName("ShareParamUrl")
        private String ShareParamUrl;

        /**
         * Uses the same two-step parse as the outer objectFromData, but Gson targets DataBean, so
         * the member under key must hold only the share fields, not the whole reply.
         */
        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public String getShareParamSubject() {
            return ShareParamSubject;
        }

        public void setShareParamSubject(String ShareParamSubject) {
            this.ShareParamSubject = ShareParamSubject;
        }

        public String getShareParamBody() {
            return ShareParamBody;
        }

        public void setShareParamBody(String ShareParamBody) {
            this.ShareParamBody = ShareParamBody;
        }

        public String getShareParamImg() {
            return ShareParamImg;
        }

        public void setShareParamImg(String ShareParamImg) {
            this.ShareParamImg = ShareParamImg;
        }

        public String getShareParamUrl() {
            return ShareParamUrl;
        }

        public void setShareParamUrl(String ShareParamUrl) {
            this.ShareParamUrl = ShareParamUrl;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "ShareParamSubject='" + ShareParamSubject + '\'' +
                    ", ShareParamBody='" + ShareParamBody + '\'' +
                    ", ShareParamImg='" + ShareParamImg + '\'' +
                    ", ShareParamUrl='" + ShareParamUrl + '\'' +
                    '}';
        }
    }
}
