/*
 * Response adding a String url to the inherited code.
 */
package com.torvevik.android.server.request;

/**
 * class : 上传评论图片
 */
public class UploadImageRequest extends CommentRequest {
    private String url;

    public String getUrl() {
        return url;
    }
}
