/*
 * Bundles one activity with a list of content entries and a list of related goods, each set on its
 * own. Both lists stay null until set, so check them before iterating.
 */
package com.torvevik.android.server.entity;

import java.util.ArrayList;

public class FaXianInfo {
    /**
     * faxianActivity: 活动信息
     * content: 介绍
     * goodsListShow :相关商品
     */

    private FaXianActivity faxianActivity;
    /**
     * Declared as ArrayList rather than List, so the setters accept only that concrete type.
     */
    private ArrayList<Content> content;
    private ArrayList<GoodsListShow> goodsListShow;

    public FaXianActivity getFaxianActivity() {
        return faxianActivity;
    }

    public void setFaxianActivity(FaXianActivity faxianActivity) {
        this.faxianActivity = faxianActivity;
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    public ArrayList<GoodsListShow> getGoodsListShow() {
        return goodsListShow;
    }

    public void setGoodsListShow(ArrayList<GoodsListShow> goodsListShow) {
        this.goodsListShow = goodsListShow;
    }
}
