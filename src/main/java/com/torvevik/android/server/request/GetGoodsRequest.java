/*
 * Response for one goods item. The basic fields sit in the nested GoodsInfoBean, beside separate
 * lists of ColorAndStyle, TuiJian, Comment, Params and Content, an int isCollect, and the
 * inherited code. Every field has a getter only, and the reference fields stay null unless set, so
 * a caller should check each list before use.
 */
package com.torvevik.android.server.request;

import com.torvevik.android.server.entity.ColorAndStyle;
import com.torvevik.android.server.entity.Comment;
import com.torvevik.android.server.entity.Content;
import com.torvevik.android.server.entity.Params;
import com.torvevik.android.server.entity.TuiJian;

import java.util.ArrayList;

/**
 * class : 获取商品详情
 */
public class GetGoodsRequest extends CommentRequest {
    private GoodsInfoBean goodsInfo;
    /**
     * An int flag here, whereas IsCollectRequest carries a boolean res; this class does not
     * interpret the values.
     */
    private int isCollect;
    private ArrayList<ColorAndStyle> colorAndstyle;
    private ArrayList<TuiJian> tuijian;
    private ArrayList<Comment> comment;
    private ArrayList<Params> params;
    private ArrayList<Content> content;

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public ArrayList<ColorAndStyle> getColorAndstyle() {
        return colorAndstyle;
    }

    public ArrayList<TuiJian> getTuijian() {
        return tuijian;
    }

    public ArrayList<Comment> getComment() {
        return comment;
    }

    public ArrayList<Params> getParams() {
        return params;
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    /**
     * Static nested type with getters only. Both prices are doubles, while the document's
     * ArithmeticUtils works on String amounts, so a price must be turned into a String before it
     * is used there.
     */
    public static class GoodsInfoBean {
        private int id;
        private String title;
        private String detail;
        private double goodsPrice;
        private double goodsSalePrice;
        private String poster;
        private int posterType;
        private String sizePic;
        private String smallUrl;
        private int sellCommodity;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public double getGoodsSalePrice() {
            return goodsSalePrice;
        }

        public String getPoster() {
            return poster;
        }

        public int getPosterType() {
            return posterType;
        }

        public String getSizePic() {
            return sizePic;
        }

        public String getSmallUrl() {
            return smallUrl;
        }

        public int getSellCommodity() {
            return sellCommodity;
        }
    }
}
