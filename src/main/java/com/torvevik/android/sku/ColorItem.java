/*
 * Serializable bean holding a content key and value, two boolean flags and a list of TypeItem
 * children, each reached through plain getters and setters. TypeItem holds a ColorItem list in
 * turn, so the two classes nest into a tree, and serializing one item writes everything reachable
 * through those lists.
 */
package com.torvevik.android.sku;

import java.io.Serializable;
import java.util.ArrayList;

public class ColorItem implements Serializable{

    private String GoodsContentkey;

    private String GoodsContentValue;

    private boolean isCheck;

    private boolean isCheckable;

    /**
     * The list reference is stored and returned as given, so a caller that changes it changes this
     * item's children.
     */
    private  ArrayList<TypeItem> typeItems;

    public String getGoodsContentkey() {
        return GoodsContentkey;
    }

    public void setGoodsContentkey(String goodsContentkey) {
        GoodsContentkey = goodsContentkey;
    }

    public String getGoodsContentValue() {
        return GoodsContentValue;
    }

    public void setGoodsContentValue(String goodsContentValue) {
        GoodsContentValue = goodsContentValue;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isCheckable() {
        return isCheckable;
    }

    public void setIsCheckable(boolean isCheckable) {
        this.isCheckable = isCheckable;
    }

    public ArrayList<TypeItem> getTypeItems() {
        return typeItems;
    }

    public void setTypeItems(ArrayList<TypeItem> typeItems) {
        this.typeItems = typeItems;
    }
}
