package com.torvevik.android.entity;

/**
 * Reply of user/getAllReceiptHistory.do. code is boxed because a reply without it counts as
 * success.
 */
public class StoreConsume {

    private Integer code;

    public Integer getCode() {
        return code;
    }
}
