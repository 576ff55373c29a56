/*
 * Builds xUtils RequestParams for server calls. Each method fixes an endpoint URL and passes it to
 * RequestParamsHelper.pubParaConvert, with its arguments as alternating key and value strings, and
 * returns whatever that call gives back. Integer arguments are first turned into strings with +
 * "". No method here sends a request; the caller executes the returned params.
 */
package com.torvevik.android.server;

import android.util.Log;

import com.torvevik.android.helper.RequestParamsHelper;

import org.xutils.http.RequestParams;

/**
 * 构造各接口的请求参数
 */
public class RequestParaHelper {

    /**
     * Passes type under the key breedId, so 3 becomes the string "3".
     */
    public static RequestParams getPigInfo(int type) {
        RequestParams params = new RequestParams("https://192.168.2.123:8080/pigSpecies/getPig.do");
        return RequestParamsHelper.pubParaConvert(params, "breedId", type + "");
    }

    /**
     * Three pairs in fixed order: idCard, userRealName and breedId.
     */
    public static RequestParams getIdCard(String cardNo, String realName, int type) {
        RequestParams params = new RequestParams("https://192.168.2.123:8080/pigSpecies/authentication.do");
        return RequestParamsHelper.pubParaConvert(params,
                "idCard", cardNo,
                "userRealName", realName,
                "breedId", type + "");
    }


    /**
     * The int goes under bizType, not breedId as in getPigInfo.
     */
    public static RequestParams getStatus(int type) {
        RequestParams params = new RequestParams("https://192.168.2.123:8080/pigSpecies/confirmOrder.do");
        return RequestParamsHelper.pubParaConvert(params, "bizType", type + "");
    }

    public static RequestParams getOrderInfo(String goodsId, int bizType) {
        RequestParams params = new RequestParams("https://192.168.2.123:8080/pigSpecies/getOrderInfo.do");
        return RequestParamsHelper.pubParaConvert(params, "goodsId", goodsId);
    }

    /**
     * Eleven key/value pairs. Each String is passed as given and only bizType is converted, so any
     * null argument reaches pubParaConvert unchanged.
     */
    public static RequestParams postPigpay(String id, String num,
                                           String invoice, String batch, String term, String price,
                                           String address, String phone, String name, String payMethod, int bizType) {
        RequestParams params = new RequestParams("https://192.168.2.123:8080/pigSpecies/submitOrder.do");
        return RequestParamsHelper.pubParaConvert(params,
                "pigId", id,
                "count", num,
                "invoice", invoice,
                "batch", batch,
                "term", term,
                "price", price,
                "address", address,
                "phone", phone,
                "name", name,
                "payMethod", payMethod,
                "bizType", bizType + "");
    }

    /**
     * Passes orderNo under the key orderNumber.
     */
    public static RequestParams getNoPayDetail(int bizType, String orderNo) {
        Log.e("pigNoPay", bizType + "--->" + orderNo);
        RequestParams params = new RequestParams("https://192.168.2.123:8080/pigSpecies/noPayOrders.do");
        return RequestParamsHelper.pubParaConvert(params, "orderNumber", orderNo);
    }

    /**
     * Passes the order under the key id, the same key pigPaySuccess and deletePigPay use.
     */
    public static RequestParams cancleOrder(String id) {
        RequestParams params = new RequestParams("https://192.168.2.123:8080/pigSpecies/deleteOrder.do");
        return RequestParamsHelper.pubParaConvert(params, "id", id);
    }

    /**
     * Four pairs; the name travels under realName here, while getIdCard uses userRealName.
     */
    public static RequestParams pigRePay(String orderId, String realName, String totalPrice, String payMethod) {
        RequestParams params = new RequestParams("https://192.168.2.123:8080/pigSpecies/rePay.do");
        return RequestParamsHelper.pubParaConvert(params,
                "orderId", orderId, "realName", realName, "totalPrice", totalPrice, "payMethod", payMethod);
    }

    public static RequestParams pigPaySuccess(String id) {
        RequestParams params = new RequestParams("https://192.168.2.123:8080/pigSpecies/finishOrder.do");
        return RequestParamsHelper.pubParaConvert(params, "id", id);
    }

    /**
     * Passes no key/value pairs to pubParaConvert, only the params object.
     */
    public static RequestParams pigVersionUpdate() {
        RequestParams params = new RequestParams("https://192.168.2.123:8080/appVersion/versionCheck.do");
        return RequestParamsHelper.pubParaConvert(params);
    }

    public static RequestParams deletePigPay(String id) {
        RequestParams params = new RequestParams("https://192.168.2.123:8080/pigSpecies/del.do");
        return RequestParamsHelper.pubParaConvert(params, "id", id);
    }

    /**
     * Targets a different host from the other methods and, like pigVersionUpdate, passes no pairs.
     */
    public static RequestParams getShare() {
        RequestParams params = new RequestParams("https://api.mall.example/common/getShare.do");
        return RequestParamsHelper.pubParaConvert(params);
    }
}
