/*
 * Not a CommentRequest: no int code, only the String returnCode.
 */
package com.torvevik.android.server.request;

/**
 * class : 获取推广信息
 */
public class GetSpreadRequest {
    private String returnCode;

    public String getReturnCode() {
        return returnCode;
    }
}
