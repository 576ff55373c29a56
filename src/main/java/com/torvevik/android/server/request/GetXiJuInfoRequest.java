/*
 * Response with one XiJuInfo in info, whose only field is kfMobile.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.XiJuInfo;

/**
 * class : 获取客服信息
 */
public class GetXiJuInfoRequest extends CommentRequest {
    private XiJuInfo info;

    public XiJuInfo getInfo() {
        return info;
    }
}
