package com.torvevik.android.server.request;

/**
 * class : 支付；charge 由调用方从原始 JSON 读取
 */
public class PayRequest extends CommentRequest {
    private String pk;

    public String getPk() {
        return pk;
    }
}
