/*
 * Serializable bean mirroring ColorItem: a type key and value, two boolean flags set through
 * setIsCheck and setIsCheckable, and a list of ColorItem children. Together with ColorItem's
 * TypeItem list it forms a tree that alternates between the two classes, and the whole reachable
 * tree is written when one item is serialized.
 */
package com.torvevik.android.sku;

import java.io.Serializable;
import java.util.ArrayList;

public class TypeItem implements Serializable{

    private String GoodsTypekey;

    private String GoodsTypeValue;

    private boolean isCheck;

    private boolean isCheckable;

    private ArrayList<ColorItem> colorItems;

    public String getGoodsTypekey() {
        return GoodsTypekey;
    }

    public void setGoodsTypekey(String goodsTypekey) {
        GoodsTypekey = goodsTypekey;
    }

    public String getGoodsTypeValue() {
        return GoodsTypeValue;
    }

    public void setGoodsTypeValue(String goodsTypeValue) {
        GoodsTypeValue = goodsTypeValue;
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

    public ArrayList<ColorItem> getColorItems() {
        return colorItems;
    }

    public void setColorItems(ArrayList<ColorItem> colorItems) {
        this.colorItems = colorItems;
    }
}
