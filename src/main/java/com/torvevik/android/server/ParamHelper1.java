/*
 * Builds xUtils RequestParams for user, goods, cart, order, payment, login and feedback endpoints,
 * with one fixed URL per method. Each is handed to RequestParamsHelper.pubParaConvert with the
 * request fields as alternating name and value Strings. Numbers are turned into Strings before the
 * call. Nothing here sends a request or keeps state.
 */
package com.torvevik.android.server;

import com.torvevik.android.helper.RequestParamsHelper;

import org.xutils.http.RequestParams;

public class ParamHelper1 {

    public static RequestParams getMyUserCodeInfo() {
        RequestParams params = new RequestParams("https://api.shop.example/user/getMyUserCodeInfo.do");
        return RequestParamsHelper.pubParaConvert(params);
    }

    public static RequestParams getOtherUserCodeInfo(int page, int pageSize) {
        RequestParams params = new RequestParams("https://api.shop.example/user/getOtherUserCodeInfo.do");
        // page and pageSize are sent under the keys pageNum and numPerPage; for example, page 2
        // with pageSize 20 gives "2" and "20".
        return RequestParamsHelper.pubParaConvert(params, "pageNum", page + "", "numPerPage", pageSize + "");
    }

    public static RequestParams getPreCutRecord(int orderId) {
        RequestParams params = new RequestParams("https://api.shop.example/pigSpecies/preCutRecord.do");
        return RequestParamsHelper.pubParaConvert(params, "orderId", orderId + "");
    }

    public static RequestParams getPigList() {
        RequestParams params = new RequestParams("https://api.shop.example/pigSpecies/pigList.do");
        return RequestParamsHelper.pubParaConvert(params);
    }

    public static RequestParams sendVerifyCode(String loginName, String flag) {
        RequestParams params = new RequestParams("https://api.shop.example/sms/send.do");
        return RequestParamsHelper.pubParaConvert(params, "loginName", loginName, "flag", flag);
    }

    public static RequestParams quietLogin(String loginName, String code) {
        RequestParams params = new RequestParams("https://api.shop.example/login/loginByCode.do");
        return RequestParamsHelper.pubParaConvert(params, "loginName", loginName, "code", code);
    }

    //启动配置界面
    public static RequestParams getStartConfig() {
        RequestParams params = new RequestParams("https://api.shop.example/start/getStartConfig.do");
        return RequestParamsHelper.pubParaConvert(params);
    }

    public static RequestParams getGoodsChoose() {
        RequestParams params = new RequestParams("https://api.shop.example/goods/getGoodsChoose.do");
        return RequestParamsHelper.pubParaConvert(params);
    }

    //查询商品
    public static RequestParams getSearchGoods(int pageNum, int numPerPage, String goodsName, String sceneCode, String categoryCode) {
        RequestParams params = new RequestParams("https://api.shop.example/goods/getGoods.do");
        // goodsName is passed as given, while sceneCode and categoryCode are concatenated with "",
        // so a null sceneCode is sent as the text "null" rather than null.
        return RequestParamsHelper.pubParaConvert(params, "pageNum", pageNum + "", "numPerPage", numPerPage + "", "goodsName", goodsName, "sceneCode", sceneCode + "", "categoryCode", categoryCode + "");
    }

    //根据 goodsId获取 价格及数量
    public static RequestParams getSku(int goodsId, int ruleId) {
        RequestParams params = new RequestParams("https://api.shop.example/goods/getSku.do");
        // A ruleId of -1 leaves ruleId out: getSku(12, -1) sends only goodsId "12", while
        // getSku(12, 3) sends goodsId "12" and ruleId "3".
        return ruleId == -1 ? RequestParamsHelper.pubParaConvert(params, "goodsId", goodsId + "") : RequestParamsHelper.pubParaConvert(params, "goodsId", goodsId + "", "ruleId", ruleId + "");
    }

    //支付接口
    public static RequestParams pay1(String payMethod, String payMsg, int type, String orderCheck, String code, String loginName, double amount, String memo, String name, String mobile, String address, String local) {
        RequestParams params = new RequestParams("https://api.shop.example/pay/submit.do");
        // The type goes under the key "Type" with a capital T, unlike the other keys. amount uses
        // String.valueOf on the double, so 10 becomes "10.0" and 12.5 stays "12.5". Every other
        // String is passed unchanged.
        return RequestParamsHelper.pubParaConvert(params, "payMethod", payMethod, "payMsg", payMsg, "Type", type + "", "orderCheck", orderCheck, "code", code, "loginName", loginName, "amount", String.valueOf(amount), "memo", memo, "name", name, "mobile", mobile, "address", address, "local", local);
    }

    //查询订单数据
    public static RequestParams getOrderDetail(int orderId) {
        RequestParams params = new RequestParams("https://api.shop.example/receipt/getInfo.do");
        // orderId is sent under the key receiptId, as it is in cancelOrderGroup and asureReceived.
        return RequestParamsHelper.pubParaConvert(params, "receiptId", "" + orderId);
    }

    //再次支付
    public static RequestParams repay(String payMethod, int receiptId) {
        RequestParams params = new RequestParams("https://api.shop.example/pay/repay.do");
        // Only payMethod and receiptId are sent; the amount and address fields of pay1 are not
        // repeated.
        return RequestParamsHelper.pubParaConvert(params, "payMethod", payMethod, "receiptId", receiptId + "");
    }

    //获取订单列表
    public static RequestParams getOrderList(int pageNum, int numPerPager, int state) {
        RequestParams params = new RequestParams("https://api.shop.example/receipt/getList.do");
        // state goes through String.valueOf, which gives the same text as the + "" used elsewhere;
        // for example, 3 becomes "3".
        return RequestParamsHelper.pubParaConvert(params, "pageNum", pageNum + "", "numPerPage", numPerPager + "", "state", String.valueOf(state));
    }

    //添加购物车
    public static RequestParams addCart(int goodsId, String userId, int ruleId, int count) {
        RequestParams params = new RequestParams("https://api.shop.example/goods/insertCart.do");
        // userId + "" turns a null userId into "null"; the int fields become their decimal text.
        return RequestParamsHelper.pubParaConvert(params, "goodsId", goodsId + "", "userId", userId + "", "ruleId", ruleId + "", "count", count + "");
    }

    //获取购物车列表
    public static RequestParams getCart(String userId) {
        RequestParams params = new RequestParams("https://api.shop.example/goods/getMyCart.do");
        return RequestParamsHelper.pubParaConvert(params, "userId", userId + "");
    }

    //删除购物车
    public static RequestParams deleteCart(int id) {
        RequestParams params = new RequestParams("https://api.shop.example/goods/deleteCart.do");
        // Only the int id is sent; editCart sends the same key together with goodsId, ruleId and
        // count.
        return RequestParamsHelper.pubParaConvert(params, "id", id + "");
    }

    //编辑购物车
    public static RequestParams editCart(int goodsId, int ruleId, int id, int count) {
        RequestParams params = new RequestParams("https://api.shop.example/goods/editCart.do");
        // editCart sends all four fields each time, so an unchanged ruleId or count must still be
        // passed.
        return RequestParamsHelper.pubParaConvert(params, "goodsId", goodsId + "", "ruleId", ruleId + "", "id", id + "", "count", count + "");
    }

    //取消订单
    public static RequestParams cancelOrderGroup(int orderId) {
        RequestParams params = new RequestParams("https://api.shop.example/receipt/delete.do");
        // Sends the id under receiptId to the receipt delete endpoint.
        return RequestParamsHelper.pubParaConvert(params, "receiptId", orderId + "");
    }

    //确认收货
    public static RequestParams asureReceived(int orderId) {
        RequestParams params = new RequestParams("https://api.shop.example/receipt/receive.do");
        // Same single receiptId field as cancelOrderGroup, sent to the receive endpoint instead.
        return RequestParamsHelper.pubParaConvert(params, "receiptId", orderId + "");
    }

    //获取全部历史记录
    public static RequestParams getAllReceiptHistory(int page, int pageSize) {
        RequestParams params = new RequestParams("https://api.shop.example/account/getExpenses.do");
        // Paged like getOtherUserCodeInfo: page and pageSize become pageNum and numPerPage.
        return RequestParamsHelper.pubParaConvert(params, "pageNum", page + "", "numPerPage", pageSize + "");
    }

    //意见反馈
    public static RequestParams feedback(String content) {
        RequestParams params = new RequestParams("https://api.shop.example/feedback/add.do");
        // content + "" sends a null content as "null" rather than failing.
        return RequestParamsHelper.pubParaConvert(params, "content", content + "");
    }

    //获取可爱仔猪列表
    public static RequestParams getCublist(int pageNum, int numPerPage) {
        RequestParams params = new RequestParams("https://api.shop.example/getCubs/getCublist.do");
        // Paged with String.valueOf; for example, pageNum 1 and numPerPage 10 give "1" and "10".
        return RequestParamsHelper.pubParaConvert(params, "pageNum", String.valueOf(pageNum), "numPerPage", String.valueOf(numPerPage));
    }

    //品种列表
    public static RequestParams getBreed() {
        RequestParams params = new RequestParams("https://api.shop.example/getCubs/getBreed.do");
        // Like getPigList and getPic, this takes no request fields.
        return RequestParamsHelper.pubParaConvert(params);
    }

    //仔猪封面列表
    public static RequestParams getPic() {
        RequestParams params = new RequestParams("https://api.shop.example/getCubs/getPic.do");
        return RequestParamsHelper.pubParaConvert(params);
    }


}
