/*
 * Response with a boolean res, false when never set.
 */
package com.torvevik.android.server.request;

/**
 * class : 是否已收藏
 */
public class IsCollectRequest extends CommentRequest {
    private boolean res;

    public boolean isRes() {
        return res;
    }
}
