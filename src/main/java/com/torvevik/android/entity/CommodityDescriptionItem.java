package com.torvevik.android.entity;

import java.io.Serializable;

/**
 * One block of a goods description: type 1 is text, type 2 an image.
 */
public class CommodityDescriptionItem implements Serializable {

    private int type;
    private String text;
    private String imageUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
