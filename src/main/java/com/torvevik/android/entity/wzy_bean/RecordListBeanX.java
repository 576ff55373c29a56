/*
 * Gson-mapped entry for the home list with id, title, subtitle, batch, image, starting price, a
 * present count, business type text and contract text. It is read-only after parsing.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

/**
 * One breed on the home list.
 */
public class RecordListBeanX {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /**
     * The key is lowercase subtitle, unlike subTitle in RecommendInfo. A JSON key that differs in
     * case does not match and leaves the field null.
     */
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("batch")
    private String batch;
    @SerializedName("pigImg")
    private String pigImg;
    /**
     * beginPrice is text, so it is shown as sent with no numeric parsing.
     */
    @SerializedName("beginPrice")
    private String beginPrice;
    @SerializedName("presentCount")
    private int presentCount;
    @SerializedName("bizTypeInfo")
    private String bizTypeInfo;
    @SerializedName("contractIntroduce")
    private String contractIntroduce;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBatch() {
        return batch;
    }

    public String getPigImg() {
        return pigImg;
    }

    public String getBeginPrice() {
        return beginPrice;
    }

    public int getPresentCount() {
        return presentCount;
    }

    public String getBizTypeInfo() {
        return bizTypeInfo;
    }

    public String getContractIntroduce() {
        return contractIntroduce;
    }
}
