/*
 * Maps the client upgrade-check reply onto Java objects with Gson, binding each field to its JSON
 * key through @SerializedName, so renaming a Java field leaves the wire name unchanged. The outer
 * object carries the status code, message and server time as strings, and the nested DataBean
 * holds one release record. Nothing here checks the code or decides on an upgrade: callers read
 * the getters after Gson fills the fields, and any key missing from the JSON leaves its field null
 * or zero.
 */
package com.torvevik.android.server.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 接口 - 客户端升级 返回 实体类 entity
 */

public class AppUptateBean {

    /**
     * returnCode : 0000
     * returnMsg : success
     * data : {"id":9,"version":1,"createTime":"",
     * "appCount":0,"intro":"发现升级新版本","isUp":"0","iosRelease":1,"androidRelease":0
     * ,"upgradeWay":0,"androidUpgradeAddress":"","iosUpgradeAddress":""}
     * sysdate :
     */

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    /**
     * Stays null when the reply has no data key, so check it before reading any release field.
     */
    @SerializedName("data")
    private DataBean data;
    /**
     * Server time is kept as the raw string from the reply; no date parsing happens here.
     */
    @SerializedName("sysdate")
    private String sysdate;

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

    /**
     * Release details for one version, filled by Gson from the data object; the setters also let
     * code or tests build one by hand.
     */
    public static class DataBean {
        /**
         * id : 9
         * version : 1  版本号 升级
         * createTime :
         * appNum : 0
         * appCount : 0
         * intro : 发现升级新版本
         * isUp : 0   可能需要强制升级 0可以升级 1强制升级
         * iosRelease : 1
         * androidRelease : 0
         * upgradeWay : 0   升级方式  0上传google play  1上传apk文件
         * androidUpgradeAddress :
         * iosUpgradeAddress :
         */

        @SerializedName("id")
        private int id;
        /**
         * Held as an int, so it compares directly with a local version number; a non-numeric value
         * in the reply makes Gson fail to parse the whole object.
         */
        @SerializedName("version")
        private int version;
        @SerializedName("createTime")
        private String createTime;
        /**
         * appNum is a String while appCount is an int, so the two counts need different handling
         * even though both look numeric in the sample.
         */
        @SerializedName("appNum")
        private String appNum;
        @SerializedName("appCount")
        private int appCount;
        @SerializedName("intro")
        private String intro;
        /**
         * Kept as a String, matching the quoted value in the sample reply, so callers compare it
         * as text such as "1" rather than as a number.
         */
        @SerializedName("isUp")
        private String isUp;
        /**
         * Unlike isUp, the release flags are ints, so their checks are numeric comparisons.
         */
        @SerializedName("iosRelease")
        private int iosRelease;
        @SerializedName("androidRelease")
        private int androidRelease;
        @SerializedName("upgradeWay")
        private int upgradeWay;
        /**
         * The download locations may arrive empty, as in the sample, so check for an empty string
         * before using one.
         */
        @SerializedName("androidUpgradeAddress")
        private String androidUpgradeAddress;
        @SerializedName("iosUpgradeAddress")
        private String iosUpgradeAddress;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAppNum() {
            return appNum;
        }

        public void setAppNum(String appNum) {
            this.appNum = appNum;
        }

        public int getAppCount() {
            return appCount;
        }

        public void setAppCount(int appCount) {
            this.appCount = appCount;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIsUp() {
            return isUp;
        }

        public void setIsUp(String isUp) {
            this.isUp = isUp;
        }

        public int getIosRelease() {
            return iosRelease;
        }

        public void setIosRelease(int iosRelease) {
            this.iosRelease = iosRelease;
        }

        public int getAndroidRelease() {
            return androidRelease;
        }

        public void setAndroidRelease(int androidRelease) {
            this.androidRelease = androidRelease;
        }

        public int getUpgradeWay() {
            return upgradeWay;
        }

        public void setUpgradeWay(int upgradeWay) {
            this.upgradeWay = upgradeWay;
        }

        public String getAndroidUpgradeAddress() {
            return androidUpgradeAddress;
        }

        public void setAndroidUpgradeAddress(String androidUpgradeAddress) {
            this.androidUpgradeAddress = androidUpgradeAddress;
        }

        public String getIosUpgradeAddress() {
            return iosUpgradeAddress;
        }

        public void setIosUpgradeAddress(String iosUpgradeAddress) {
            this.iosUpgradeAddress = iosUpgradeAddress;
        }
    }
}
