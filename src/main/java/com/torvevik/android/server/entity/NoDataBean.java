/*
 * Reply that carries only a returnCode string, with no data.
 */
package com.torvevik.android.server.entity;

/**
 * class : 无数据返回
 */
public class NoDataBean {
    private String returnCode;

    public String getReturnCode() {
        return returnCode;
    }
}
