/*
 * Read-only holder of kfMobile, reached through GetXiJuInfoRequest.getInfo.
 */
package com.torvevik.android.server.entity;

/**
 * class : 客服信息
 */
public class XiJuInfo {
    private String kfMobile;

    public String getKfMobile() {
        return kfMobile;
    }
}
