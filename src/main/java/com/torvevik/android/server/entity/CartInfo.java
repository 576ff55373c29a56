/*
 * A cart entry. price and leftEnough sit on the outer object, while the stored row (ids, creation
 * time and a payJson string) sits in the nested CartBean. All fields are read-only through
 * getters.
 */
package com.torvevik.android.server.entity;

/**
 * class : 购物车条目
 */
public class CartInfo {
    private CartBean cart;
    private double price;
    private boolean leftEnough;

    public CartBean getCart() {
        return cart;
    }

    public double getPrice() {
        return price;
    }

    public boolean isLeftEnough() {
        return leftEnough;
    }

    /**
     * payJson stays an unparsed string here; any decoding happens in the caller.
     */
    public static class CartBean {
        private int id;
        private int userId;
        private int goodsId;
        private long createTime;
        private String payJson;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getPayJson() {
            return payJson;
        }
    }
}
