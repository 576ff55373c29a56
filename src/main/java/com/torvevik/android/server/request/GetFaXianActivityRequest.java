/*
 * Response carrying one FaXianInfo object in info beside the inherited code; null unless set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.FaXianInfo;

/**
 * class : 获取发现活动
 */
public class GetFaXianActivityRequest extends CommentRequest {
    private FaXianInfo info;

    public FaXianInfo getInfo() {
        return info;
    }
}
