/*
 * Response carrying one DesignerInfo in info beside the inherited code; info is null unless set.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.DesignerInfo;

/**
 * class : 获取设计师信息
 */
public class GetDesignerInformationRequest extends CommentRequest {
    private DesignerInfo info;

    public DesignerInfo getInfo() {
        return info;
    }
}
