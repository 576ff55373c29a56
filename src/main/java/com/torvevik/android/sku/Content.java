/*
 * Plain bean pairing a content key and value with a states string; DataUtils reads and rewrites
 * that string with the codes "0", "1" and "2" while matching values across lists.
 */
package com.torvevik.android.sku;

public class Content {

    private String GoodsContentkey;

    private String GoodsContentValue;

    private String states;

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

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }
}
