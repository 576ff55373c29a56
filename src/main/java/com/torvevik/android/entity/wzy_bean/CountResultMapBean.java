package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Totals block of the store consumption reply.
 */
public class CountResultMapBean {

    @SerializedName("shopCount")
    private double shopCount;

    public double getShopCount() {
        return shopCount;
    }
}
