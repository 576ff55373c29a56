/*
 * Holds a status-only reply: returnCode, returnMsg and sysdate strings, with no data payload.
 * objectFromData takes one key's value from an outer JSON text and lets Gson bind it to this
 * class.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields not present in the JSON stay null after binding.
 */
public class UpdatePassword {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("returnMsg")
    private String returnMsg;
    @SerializedName("sysdate")
    private String sysdate;

    /**
     * 将字符串写入到对象中
     *
     * @param str 字符串类型数据
     * @param key 对象名
     * @return 实体类
     */
    public static UpdatePassword objectFromData(String str, String key) {
        // Returns null when str is not valid JSON or lacks key. The JSONException is printed, not
        // rethrown, and Gson's own parse errors pass to the caller.
        UpdatePassword jsonBean = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            jsonBean = new Gson().fromJson(jsonObject.getString(key), UpdatePassword.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBean;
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


    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

}
