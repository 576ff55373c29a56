/*
 * Reply to an order-info request: returnCode and returnMsg wrap a DataBean that holds realName and
 * idCard, a GoodsInfoBean for one goods item and an AddressInfoBean for delivery. Each level is a
 * nested object, so a missing level reads as null. Callers must check getData(), then
 * getGoodsInfo() or getAddressInfo(), before going deeper.
 */
package com.torvevik.android.server.entity;

/**
 * class : 获取订单信息
 */
public class OrderInfoBean {
    private String returnCode;
    private String returnMsg;
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String realName;
        private String idCard;
        private GoodsInfoBean goodsInfo;
        private AddressInfoBean addressInfo;

        public String getRealName() {
            return realName;
        }

        public String getIdCard() {
            return idCard;
        }

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public AddressInfoBean getAddressInfo() {
            return addressInfo;
        }

        /**
         * Has the same four fields as PigNoPayBean.DataBean.GoodsInfoBean but is a separate class,
         * so the two are not interchangeable.
         */
        public static class GoodsInfoBean {
            private int goodsId;
            private String goodsName;
            private double goodsSalePrice;
            private String img;

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public double getGoodsSalePrice() {
                return goodsSalePrice;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * local and address are two separate strings; this class does not join them.
         */
        public static class AddressInfoBean {
            private String name;
            private String mobile;
            private String local;
            private String address;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getLocal() {
                return local;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
