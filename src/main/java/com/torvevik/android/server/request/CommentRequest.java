/*
 * Base of most response types here; an unset code reads 0, not 200.
 */
package com.torvevik.android.server.request;

/**
 * class : 接口返回的公共部分，code 200 为成功
 */
public class CommentRequest {
    private int code;

    public int getCode() {
        return code;
    }
}
