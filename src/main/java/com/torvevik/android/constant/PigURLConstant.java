/*
 * Groups the server endpoint strings for the pig species ordering and payment flows, keeping the
 * base address separate from the relative paths.
 */
package com.torvevik.android.constant;

public interface PigURLConstant {

    /**
     * Ends with a slash while the paths below start without one, so appending a path gives exactly
     * one separator.
     */
    String URL = "http://192.168.2.123:8080/";

    String POST_PIG_PAY= "pigSpecies/submitOrder.do";

    String POST_PIG_NOPAY= "pigSpecies/noPayOrders.do";

    String POST_PIG_CANCLE_ORDER = "pigSpecies/deleteOrder.do";

    String POST_PIG_REPAY = "pigSpecies/rePay.do";

    // 获取猪种信息
    String PIG_INFO = "pigSpecies/getPig.do";

    // 获取订单状态
    String GET_STATUS = "pigSpecies/confirmOrder.do";

    //支付成功
    String PIG_PAY_SUCCESS = "pigSpecies/finishOrder.do";

    //订单详情
    String GET_ORDER_INFO = "pigSpecies/getOrderInfo.do";

    //分享
    String GET_SHARE = "front/getShare.do";

    //删除订单
    String DELETE_PIG = "pigSpecies/del.do";

    //身份认证
    String ID_CARD = "pigSpecies/authentication.do";

    //更新
    String PIG_UPDATE = "appVersion/versionCheck.do";

    //猪种分享
    String PIG_GET_SHARE = "common/getShare.do";



}
