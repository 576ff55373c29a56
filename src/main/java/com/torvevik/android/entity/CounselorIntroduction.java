package com.torvevik.android.entity;

/**
 * Reply of counselor/getIntroductionUrl.do. returnCode is read as an int (0 is success).
 */
public class CounselorIntroduction {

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
         * Address of the introduction page shown in the web view.
         */
        private String introduction;

        public String getIntroduction() {
            return introduction;
        }
    }
}
