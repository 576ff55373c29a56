package com.torvevik.android.entity;

import java.io.Serializable;

/**
 * The goods of a livestock order that can be sent as a gift, passed to PigGiftActivity.
 */
public class PigGift implements Serializable {

    private String goodsImg;
    private String goodsName;
    private Integer goodsId;
    private int orderId;

    public PigGift(String goodsImg, String goodsName, Integer goodsId, int orderId) {
        this.goodsImg = goodsImg;
        this.goodsName = goodsName;
        this.goodsId = goodsId;
        this.orderId = orderId;
    }
}
