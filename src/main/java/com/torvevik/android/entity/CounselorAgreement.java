package com.torvevik.android.entity;

/**
 * Reply of counselor/getAgreementUrl.do. returnCode is read as an int (0 is success).
 */
public class CounselorAgreement {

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

        /**
         * Address of the agreement page shown in the web view.
         */
        private String agreement;

        public String getAgreement() {
            return agreement;
        }
    }
}
