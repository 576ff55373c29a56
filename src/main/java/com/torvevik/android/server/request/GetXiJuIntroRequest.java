/*
 * Response whose info is a plain String beside the inherited code.
 */
package com.torvevik.android.server.request;

/**
 * class : 获取关于我们
 */
public class GetXiJuIntroRequest extends CommentRequest {
    private String info;

    public String getInfo() {
        return info;
    }
}
