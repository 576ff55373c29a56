/*
 * Response adding an int userId and a String token to the inherited code.
 */
package com.torvevik.android.server.request;

/**
 * class : 注册
 */
public class RegisterRequest extends CommentRequest {
    private int userId;
    private String token;

    public int getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
