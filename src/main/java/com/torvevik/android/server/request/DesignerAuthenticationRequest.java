package com.torvevik.android.server.request;

/**
 * class : 设计师认证
 */
public class DesignerAuthenticationRequest extends CommentRequest {
}
