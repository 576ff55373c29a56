package com.torvevik.android.entity;

/**
 * Reply of counselor/getApplyInfo.do. returnCode is read as an int (0 is success); data.status is
 * null when the user never applied.
 */
public class TrusteeshipApplyInfo {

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

        private Integer status;

        public Integer getStatus() {
            return status;
        }
    }
}
