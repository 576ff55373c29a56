/*
 * Gson maps the filter reply into returnCode and a DataBean with two lists, goodsScenes and
 * goodsCategorys. Both lists use the GoodsScenesBean type, a code and name pair, so scenes and
 * categories are told apart only by the list that holds them.
 */
package com.torvevik.android.entity.wzy_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Search filter reply: goods scenes and categories.
 */
public class GoodsChooseInfo {

    @SerializedName("returnCode")
    private String returnCode;
    @SerializedName("data")
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("goodsScenes")
        private List<GoodsScenesBean> goodsScenes;
        /**
         * The category list reuses GoodsScenesBean because its entries have the same childCode and
         * childName shape.
         */
        @SerializedName("goodsCategorys")
        private List<GoodsScenesBean> goodsCategorys;

        public List<GoodsScenesBean> getGoodsScenes() {
            return goodsScenes;
        }

        public List<GoodsScenesBean> getGoodsCategorys() {
            return goodsCategorys;
        }

        public static class GoodsScenesBean {

            @SerializedName("childCode")
            private String childCode;
            @SerializedName("childName")
            private String childName;

            public String getChildCode() {
                return childCode;
            }

            /**
             * Setters let a code and name pair be changed or filled after parsing; nothing checks
             * the values.
             */
            public void setChildCode(String childCode) {
                this.childCode = childCode;
            }

            public String getChildName() {
                return childName;
            }

            public void setChildName(String childName) {
                this.childName = childName;
            }
        }
    }
}
