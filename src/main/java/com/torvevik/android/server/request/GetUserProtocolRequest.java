/*
 * Response whose info is a plain String beside the inherited code.
 */
package com.torvevik.android.server.request;

/**
 * class : 获取用户协议
 */
public class GetUserProtocolRequest extends CommentRequest {
    private String info;

    public String getInfo() {
        return info;
    }
}
