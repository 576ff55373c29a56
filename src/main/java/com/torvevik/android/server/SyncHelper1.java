/*
 * Sends requests to the backend and turns each reply into a Message for a caller-supplied Handler.
 * Almost every method builds its request with ParamHelper1 (one uses ParamHelper) and posts it
 * through HttpUtil.sendPost. The reply is parsed with Gson or org.json, and a returnCode of "0000"
 * is treated as success. Message.what tells success, server rejection and transport failure apart,
 * obj carries parsed data or the server's returnMsg, and arg1 echoes a caller's list position
 * back. Some calls also write results into CacheUtil: user id, token, session id and time, and
 * order number. No fields are kept here, so a caller learns the outcome only through its handler.
 */
package com.torvevik.android.server;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torvevik.android.Interface.UtilHttpListenerInterface;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.AddressItem;
import com.torvevik.android.entity.wzy_bean.AddCartInfo;
import com.torvevik.android.entity.wzy_bean.CartInfo;
import com.torvevik.android.entity.wzy_bean.DelCartInfo;
import com.torvevik.android.entity.wzy_bean.DeliveRecordInfo;
import com.torvevik.android.entity.wzy_bean.EditAddressInfo;
import com.torvevik.android.entity.wzy_bean.FeedBackInfo;
import com.torvevik.android.entity.wzy_bean.GetVerifyCode;
import com.torvevik.android.entity.wzy_bean.GoodsChooseInfo;
import com.torvevik.android.entity.wzy_bean.MyInviateCode;
import com.torvevik.android.entity.wzy_bean.MyInviatePeopleInfo;
import com.torvevik.android.entity.wzy_bean.NewOrderListInfo;
import com.torvevik.android.entity.wzy_bean.OrderDetailInfo;
import com.torvevik.android.entity.wzy_bean.OtherPayInfo;
import com.torvevik.android.entity.wzy_bean.PayConditionBean;
import com.torvevik.android.entity.wzy_bean.PayRequestInfo;
import com.torvevik.android.entity.wzy_bean.QuietLoginInfo;
import com.torvevik.android.entity.wzy_bean.RePayInfo;
import com.torvevik.android.entity.wzy_bean.SearchGoodsInfo;
import com.torvevik.android.entity.wzy_bean.SkuInfo;
import com.torvevik.android.entity.wzy_bean.StartConfigInfo;
import com.torvevik.android.entity.wzy_bean.StoreInfo;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 封装同步接口获取过程，只提供结果
 */
public class SyncHelper1 {


    /**
     * Parses the reply into MyInviateCode and passes only its DataBean on. The Message is created
     * with new Message and delivered with handler.sendMessage instead of obtainMessage. Either way
     * it reaches handleMessage on the handler's looper thread.
     */
    public static void getMyUserCodeInfo(final Handler handler) {

        HttpUtil.sendPost(ParamHelper1.getMyUserCodeInfo(), new UtilHttpListenerInterface() {


            @Override
            public void onSucceed(String result) {

                Log.e("数据",result);


                // The Message is created before the return code is checked and is sent after the
                // check in every parsed case. A reply whose returnCode is not "0000", or whose
                // data is null, therefore still reaches the handler with what left at its default
                // 0 and obj null. If parsing throws, for example on an empty body for which Gson
                // returns null, the exception is caught and printed and no message is sent at all.
                try {
                    Message message=new Message();
                    MyInviateCode infos=new Gson().fromJson(result,MyInviateCode.class);
                    if(infos.getReturnCode().equals("0000")){

                        MyInviateCode.DataBean dataBean = infos.getData();
                        if(dataBean!=null){

                            message.what=HandlerConstant.GET_MYUSERCODE_INFO_SUCCESS;
                            message.obj=dataBean;
                        }
                    }
                    handler.sendMessage(message);



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {


                // A transport failure is reported with no obj. The listener's code, msg and result
                // are dropped, so the receiver cannot show the underlying error.
                Message message =new Message();
                message.what=HandlerConstant.GET_MYUSERCODE_INFO_NET_FAILED;
                handler.sendMessage(message);


            }
        });
    }

    //获取已邀请好友
    public static void getOtherUserCodeInfo(int pageNum,int numPerPage, final Handler handler){

        // pageNum and numPerPage are passed to ParamHelper1.getOtherUserCodeInfo unchanged; no
        // range or zero check is made here.
        HttpUtil.sendPost(ParamHelper1.getOtherUserCodeInfo(pageNum,numPerPage), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {

                Log.e("getOther====",result);

                Message message =new Message();

                // On "0000" only the record list, not the whole data object, goes into obj. Any
                // other parsed reply is still sent, with what 0 and obj null. If data is null on a
                // "0000" reply, getRecordList throws a NullPointerException, which the catch
                // swallows, so nothing is sent.
                try {
                    MyInviatePeopleInfo infos=new Gson().fromJson(result,MyInviatePeopleInfo.class);
                    if(infos.getReturnCode().equals("0000")){

                        List<MyInviatePeopleInfo.DataBean.RecordListBean> list = infos.getData().getRecordList();

                        message.what=HandlerConstant.GET_OTHER_USERCODE_SUCCESS;
                        message.obj=list;


                    }

                    handler.sendMessage(message);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg, String result) {


                // Transport failure gives GET_OTHER_USERCODE_NET_FAILED with no payload.
                Message message = new Message();
                message.what=HandlerConstant.GET_OTHER_USERCODE_NET_FAILED;
                handler.sendMessage(message);


            }
        });
    }

    //获取配送记录
    public static void getPreCutRecord(int orderId, final Handler handler){
        Log.e("111111111", String.valueOf(orderId));
        // orderId is logged and then handed to ParamHelper1.getPreCutRecord. The reply's data is
        // read as a list of DeliveRecordInfo.DataBean.
        HttpUtil.sendPost(ParamHelper1.getPreCutRecord(orderId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {

                Log.e("记录",result);


                try {
                    Message message=new Message();
                    DeliveRecordInfo infos=new Gson().fromJson(result, DeliveRecordInfo.class);
                    // This call has an explicit else, so every parsed reply maps either to
                    // CUTRECORDSUCCESS with the list in obj or to CUTRECORDFAIL with no obj.
                    // CUTRECORDNETFAIL is used only for transport failure, so a receiver can tell
                    // a server rejection from a lost connection.
                    if(infos.getReturnCode().equals("0000")){
                        List<DeliveRecordInfo.DataBean> list = infos.getData();

                        message.what=HandlerConstant.CUTRECORDSUCCESS;
                        message.obj=list;

                    }
                    else {

                        message.what=HandlerConstant.CUTRECORDFAIL;

                    }

                    handler.sendMessage(message);




                } catch (Exception e) {
                    e.printStackTrace();



                }


            }

            @Override
            public void onFailed(int code, String msg, String result) {

                Message message =new Message();
                message.what=HandlerConstant.CUTRECORDNETFAIL;
                handler.sendMessage(message);




            }
        });




    }

    //获取猪仔日志
    public static void getPigList(final Handler handler){
        HttpUtil.sendPost(ParamHelper1.getPigList(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {

                Log.e("猪仔新数据",result);


            }

            @Override
            public void onFailed(int code, String msg, String result) {

                // Transport failure is reported as GET_PIG_LIST_NET_FAIL with no obj.
                Message message =new Message();
                message.what=HandlerConstant.GET_PIG_LIST_NET_FAIL;
                handler.sendMessage(message);

            }
        });

    }

    //获取验证码
    public static void sendVerifyCode(final String mobile, final String type, final Handler handler){

        // mobile and type are forwarded as they are to ParamHelper1.sendVerifyCode.
        RequestParams url  = ParamHelper1.sendVerifyCode(mobile, type);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("get 验证码===", result);
                try {
                    // The outcome codes here are literal ints, not HandlerConstant values. code
                    // starts at the rejection value and is replaced only when returnCode is
                    // "0000", so both branches set what from the same variable. On rejection obj
                    // carries the server's returnMsg; on success obj stays null.
                    int code = 14455;
                    // obtainMessage takes a Message from the shared pool with its target already
                    // set to handler. That is why sendToTarget below needs no handler argument.
                    Message message = handler.obtainMessage();

                    GetVerifyCode infos = new Gson().fromJson(result, GetVerifyCode.class);
                    if (infos.getReturnCode().equals("0000")){
                        code = 134443;
                        message.what = code;
                    } else {
                        message.what = code;
                        message.obj=infos.getReturnMsg();
                    }

                    message.sendToTarget();
                }  catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {


                // Transport failure sends SEND_CODE_NET_ERROR without the server text. A receiver
                // that shows obj on failure gets null on this path, unlike the rejection path.
                Message message = handler.obtainMessage();
                message.what = HandlerConstant.SEND_CODE_NET_ERROR;
                message.sendToTarget();
            }
        });
    }

    //快捷登录
    public static void quietLogin(final Context context, String mobile, String verificationCode, final Handler handler){


        // mobile and verificationCode go to ParamHelper1.quietLogin. context is needed only to
        // write the returned credentials into CacheUtil.
        RequestParams url = ParamHelper1.quietLogin(mobile, verificationCode);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                try {
                    // On "0000" with non-null data, the user id and token are written under
                    // "USER_ID" and "TOKEN" before sendToTarget. A handler that reads the cache on
                    // receipt therefore sees the new values. When data is null the message is
                    // still sent, with what 0 and nothing cached.
                    int code = 1443534;
                    Message message = handler.obtainMessage();
                    QuietLoginInfo infos = new Gson().fromJson(result, QuietLoginInfo.class);
                    if (infos.getReturnCode().equals("0000")){
                        QuietLoginInfo.DataBean data = infos.getData();
                        if (data!=null){
                            Log.e("登录获取的UserID", String.valueOf(data.getUserId()));
                            CacheUtil.putInt(context, "USER_ID", data.getUserId());
                            CacheUtil.putString(context, "TOKEN", data.getToken());
                             message.what = code;
                             message.obj = data;
                        }

                    } else {
                        // Rejection gives QUIET_LOGIN_FAIL with the server's returnMsg in obj.
                        // Transport failure gives QUIET_LOGIN_NET_ERRPR with no obj.
                        message.what = HandlerConstant.QUIET_LOGIN_FAIL;
                        message.obj = infos.getReturnMsg();
                    }
                    message.sendToTarget();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(int code, String msg, String result) {

                Message message = handler.obtainMessage();
                message.what = HandlerConstant.QUIET_LOGIN_NET_ERRPR;
                message.sendToTarget();

            }
        });
    }

    //获取会话ID
    public static void getStartConfig(final Context context, final Handler handler){

        // Takes no request arguments. The reply's DataBean supplies the session values that are
        // cached under "SESSION_TIME" and "SESSION_ID".
        RequestParams url = ParamHelper1.getStartConfig();
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("getStartConfig.do-->", result);

                try {
                    // Success is reported as what 0 with the DataBean in obj; a rejection uses the
                    // literal held in code. A receiver therefore tests for 0 to detect success
                    // here.
                    int code = 11111;
                    Message message = handler.obtainMessage();
                    StartConfigInfo infos = new Gson().fromJson(result, StartConfigInfo.class);

                    if (infos.getReturnCode().equals("0000")){
                        StartConfigInfo.DataBean  dataBean = infos.getData();
                        // sessionTime is stored as a string through String.valueOf, whatever
                        // numeric type the bean returns. If data is null on a "0000" reply,
                        // getSessionTime throws. The catch then leaves the cache untouched and
                        // sends no message.
                        String sessionTime = String.valueOf(dataBean.getSessionTime());

                        CacheUtil.putString(context, "SESSION_TIME", sessionTime);
                        CacheUtil.putString(context, "SESSION_ID", dataBean.getSessionId());
                        message.what = 0;
                        message.obj = dataBean;

                    } else {
                        message.what = code;
                        // On rejection both cache entries are overwritten with empty strings, so a
                        // session id saved by an earlier call is not kept. A transport failure, by
                        // contrast, leaves them as they were.
                        CacheUtil.putString(context,"SESSION_TIME","");
                        CacheUtil.putString(context,"SESSION_ID","");




                    }

                    message.sendToTarget();

                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {

                // Transport failure both messages the handler and shows a short toast. The
                // receiver should not show a second network error itself.
                Message message = handler.obtainMessage();
                message.what = HandlerConstant.START_CONFIG_NET_FAIL;
                message.sendToTarget();

                ToastUtils.showShort("网络异常");


            }
        });
    }

    //获取商品上面的Tab
    public static void getGoodsChoose(final Handler handler){

        // Takes no request arguments; the DataBean from the reply is passed on whole.
        RequestParams url = ParamHelper1.getGoodsChoose();
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("场景，类别===",result);

                try {
                    Message message = handler.obtainMessage();
                    GoodsChooseInfo infos = new Gson().fromJson(result, GoodsChooseInfo.class);
                    // There are three distinct outcomes: "0000" gives GOODSCHOOSEINFOSUCCESS with
                    // the DataBean, any other code gives GOODSCHOOSEINFOFAIL with no obj, and
                    // transport failure gives GOODSCHOOSEINFONETFAIL.
                    if(infos.getReturnCode().equals("0000")){
                        GoodsChooseInfo.DataBean dataBean = infos.getData();
                        message.what = HandlerConstant.GOODSCHOOSEINFOSUCCESS;
                        message.obj = dataBean;
                    }else {

                        message.what = HandlerConstant.GOODSCHOOSEINFOFAIL;

                    }

                    message.sendToTarget();

                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {

                Message message = handler.obtainMessage();
                message.what = HandlerConstant.GOODSCHOOSEINFONETFAIL;
                message.sendToTarget();

            }
        });
    }

    //搜索商品
    public static void getSearchGoods(final int pageNum, final int numPage, final String goodsName,
                                      final String sceneCode, final String categoryCode, final Handler handler) {

        // All five search values go to ParamHelper1.getSearchGoods. How a null or empty goodsName,
        // sceneCode or categoryCode is sent is decided there, not here.
        RequestParams url  = ParamHelper1.getSearchGoods(pageNum, numPage, goodsName, sceneCode, categoryCode);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("搜索---",result);
                try {
                    Message message = handler.obtainMessage();
                    SearchGoodsInfo info = new Gson().fromJson(result, SearchGoodsInfo.class);
                    // Only the record list goes into obj. A server rejection and a transport
                    // failure both use the literal 24424 with no obj, so the receiver handles them
                    // alike.
                    if (info.getReturnCode().equals("0000")){
                        SearchGoodsInfo.DataBean dataBean = info.getData();
                        ArrayList<SearchGoodsInfo.DataBean.RecordListBean> list= dataBean.getRecordList();
                        message.what = HandlerConstant.GET_SEARCH_GOODS_SUCCEED1;
                        message.obj = list;
                    } else {
                        message.what = 24424;
                    }
                    message.sendToTarget();
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {

                Message message = handler.obtainMessage();
                message.what = 24424;
                message.sendToTarget();


            }
        });

    }




    //获取sku
    public static void getSku(int goodsId,int ruleId,final int position,final Handler handler){
        // position is not sent to the server. It travels in arg1 of the success message so the
        // handler can apply the SKU data to the row that asked for it.
        RequestParams url = ParamHelper1.getSku(goodsId,ruleId);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {

                Log.e("SKU 接口===",result);

                try {

                    Message message = handler.obtainMessage();
                    SkuInfo infos = new Gson().fromJson(result, SkuInfo.class);
                    // returnCode "996" gets its own SKU_NOT_LOGIN outcome. Every other non-"0000"
                    // code, and transport failure, gives SKU_FAIL. arg1 is set only on success, so
                    // position is not available to the handler on failure.
                    if(infos.getReturnCode().equals("0000")){
                        SkuInfo.DataBean dataBean = infos.getData();

                        message.obj = dataBean;
                        message.arg1 = position;
                        message.what = HandlerConstant.SKU_SUCCESS;
                    }else if(infos.getReturnCode().equals("996")){
                        message.what = HandlerConstant.SKU_NOT_LOGIN;

                    }else {
                        message.what = HandlerConstant.SKU_FAIL;
                    }

                    message.sendToTarget();
                }  catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg, String result) {

                Message message = handler.obtainMessage();
                message.what = HandlerConstant.SKU_FAIL;
                message.sendToTarget();

            }
        });

    }

    //新的支付接口
    public static void pay1(final Context context, String pay, final String paymessage, int currentInvoiceType, String invoiceTitle,
                            String taxCode, String loginName, double totalPrice, String remark, String name,
                            String phoneNumber, String addressDetail, String addressArea, final Handler handler) {
        Log.e("payMessage", paymessage);
        Log.e("type--", String.valueOf(currentInvoiceType));
        // The invoice type is remapped before the request is built: 1 becomes 0, 2 becomes 1, and
        // any other value is sent unchanged. For example, a caller passing 2 sends 1, while
        // callers passing 0 or 1 both send 0.
        if(currentInvoiceType == 1){
            currentInvoiceType = 0;
        }else if(currentInvoiceType == 2){
            currentInvoiceType = 1;
        }

        RequestParams url  = ParamHelper1.pay1(pay, paymessage, currentInvoiceType, invoiceTitle, taxCode, loginName, totalPrice, remark,
                name, phoneNumber, addressDetail, addressArea);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("新的支付接口---",result);

                try {
                    Message message = handler.obtainMessage();
                    PayRequestInfo infos = new Gson().fromJson(result, PayRequestInfo.class);
                    // On "0000" payString and receiptId are copied into a new PayConditionBean,
                    // which is all the handler receives. The order number is not in the bean; it
                    // is cached under "orderNo" instead. If data is null, the first getter throws
                    // and nothing is sent.
                    if(infos.getReturnCode().equals("0000")){

                        message.what = HandlerConstant.NEW_PAY_SUCCEED;
                        PayConditionBean payConditionBean = new PayConditionBean();
                        payConditionBean.setPayString(infos.getData().getPayString());
                        payConditionBean.setReceiptId(infos.getData().getReceiptId());
                        String orderNo = infos.getData().getOrderNo();
                        Log.e("订单号---",orderNo);
                        CacheUtil.putString(context, "orderNo",orderNo);
                        message.obj = payConditionBean;
                    }else {
                        // Rejection and transport failure share NET_PAY_FAILED. Only the rejection
                        // carries returnMsg, so the receiver must allow for a null obj.
                        message.what = HandlerConstant.NET_PAY_FAILED;
                        message.obj = infos.getReturnMsg();
                    }
                    message.sendToTarget();

                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {


                Message message = handler.obtainMessage();
                message.what = HandlerConstant.NET_PAY_FAILED;
                message.sendToTarget();

            }
        });
    }


    //查看订单详情
    public static void getOrderDetail(int id, final Handler handler){

        // id is forwarded to ParamHelper1.getOrderDetail. The whole DataBean is passed on when the
        // order is found.
        RequestParams url = ParamHelper1.getOrderDetail(id);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                try {
                    Log.e("查看订单详情--》",result);

                    Message message = handler.obtainMessage();
                    OrderDetailInfo info = new Gson().fromJson(result, OrderDetailInfo.class);
                    // On rejection returnMsg is read again from the raw body with org.json instead
                    // of from the Gson object. If that key is absent, getString throws a
                    // JSONException, which is caught, and no message is sent.
                    if(info.getReturnCode().equals("0000")){
                        message.what = HandlerConstant.ORDER_DEATAIL_SUCCESS;
                        OrderDetailInfo.DataBean dataBean = info.getData();
                        message.obj = dataBean;
                    }else {
                        String returnMsg = new JSONObject(result).getString("returnMsg");
                        message.obj = returnMsg;
                        message.what = HandlerConstant.ORDER_DEATAIL_FAILED;
                    }
                    message.sendToTarget();

                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {

                // Transport failure only shows a toast. The handler receives no message on this
                // path.
                ToastUtils.showShort("网络异常");


            }
        });


    }

    //信用支付
    public static void pay2(final Context placeOrderActivity, String pay, String paymessage,
                            int currentInvoiceType, String invoiceTitle, String taxCode, String loginName,
                            double totalPrice, String remark, String name, String phoneNumber, String addressDetail,
                            String addressArea, final Handler handler) {
        Log.e("参数", pay+"   "+paymessage);
        Log.e("参数---", String.valueOf(totalPrice));

        // The invoice type is remapped as in pay1, and the request is built by the same
        // ParamHelper1.pay1. The two methods differ only in how the reply is read: here it is
        // parsed as OtherPayInfo, success carries no obj, and nothing is cached.
        if(currentInvoiceType == 1){
            currentInvoiceType = 0;
        }else if(currentInvoiceType == 2){
            currentInvoiceType = 1;
        }
        RequestParams url  = ParamHelper1.pay1(pay, paymessage, currentInvoiceType, invoiceTitle, taxCode, loginName,
                totalPrice, remark, name, phoneNumber, addressDetail, addressArea);

        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("信用支付成功---》", result);

                try {
                    Message message = handler.obtainMessage();
                    OtherPayInfo info = new Gson().fromJson(result, OtherPayInfo.class);
                    if (info.getReturnCode().equals("0000")){
                        message.what = HandlerConstant.OTHER_PAY_SUCCEED;
                    }else {

                        // Rejection puts returnMsg in obj. Transport failure below uses the same
                        // OTHER_PAY_FAILED with obj null.
                        message.obj = info.getReturnMsg();
                        message.what = HandlerConstant.OTHER_PAY_FAILED;
                    }
                    message.sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailed(int code, String msg, String result) {
                Message message = handler.obtainMessage();
                message.what = HandlerConstant.OTHER_PAY_FAILED;
                message.sendToTarget();
            }
        });
    }


    //重新支付
    public static void repay(String currentPayWay, int receiptId, final Handler handler){
        Log.e("重新支付参数", currentPayWay+"  ---- "+receiptId);

        // currentPayWay and receiptId go to ParamHelper1.repay, so a payment is retried against an
        // existing receipt rather than a new order.
        RequestParams url = ParamHelper1.repay(currentPayWay,receiptId);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("重新支付",result);

                try {

                    Message message = handler.obtainMessage();
                    // what is preset to NEW_REPAY_SUCCED before parsing and is changed only in the
                    // rejection branch. On "0000" obj holds the returned payString.
                    message.what = HandlerConstant.NEW_REPAY_SUCCED;

                    RePayInfo info = new Gson().fromJson(result, RePayInfo.class);
                    if(info.getReturnCode().equals("0000")){

                        String payString = info.getData().getPayString();
                        Log.e("重新支付 返回的charge",payString);
                        message.obj = payString;

                    }else {
                        // The rejection text is reread from the raw JSON. A missing returnMsg key
                        // throws inside the try, so nothing is sent.
                        String returnMsg = new JSONObject(result).getString("returnMsg");
                        message.obj = returnMsg;
                        message.what = HandlerConstant.NEW_REPAY_FAILED;
                    }
                    message.sendToTarget();
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                Message message = handler.obtainMessage();
                message.what = HandlerConstant.NEW_REPAY_FAILED;
                // Transport failure supplies a fixed message text as obj. Every failure message
                // that is actually sent therefore carries a string for display.
                message.obj = "网络异常";
                message.sendToTarget();

            }
        });
    }

    //获取订单列表
    public static void getOrderList(final int pageNum, final int numPerPage, int state, final Handler handler,final  int refresh){

        // pageNum, numPerPage and state are forwarded to ParamHelper1.getOrderList.
        RequestParams url = ParamHelper1.getOrderList(pageNum,numPerPage,state);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("新的订单列表--》",result);

                try {
                    Message message = handler.obtainMessage();
                    // what is preset to NEW_ORDERLIST_SUCCED and is changed only on rejection,
                    // when obj becomes returnMsg read from the raw JSON. On success obj is the
                    // record list.
                    message.what = HandlerConstant.NEW_ORDERLIST_SUCCED;

                    NewOrderListInfo info = new Gson().fromJson(result, NewOrderListInfo.class);
                    if(info.getReturnCode().equals("0000")){
                        NewOrderListInfo.DataBean dataBean = info.getData();
                        List<NewOrderListInfo.DataBean.RecordListBean> list = dataBean.getRecordList();
                        message.obj = list;
                    }else {
                        String returnMsg = new JSONObject(result).getString("returnMsg");
                        message.obj = returnMsg;
                        message.what = HandlerConstant.NEW_ORDERLIST_FAIL;
                    }

                    message.sendToTarget();
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                // Transport failure only shows a toast, so the handler gets no message and any
                // list state it keeps stays as it was.
                ToastUtils.showShort("网络异常");
            }
        });


    }

    //添加购物车
    public static void addCart(int goodsId, String userId, final int ruleId,
                               int count, final Handler handler) {
        // goodsId, userId, ruleId and count are forwarded as they are; count is not checked for
        // zero or negative values here.
        RequestParams url = ParamHelper1.addCart(goodsId, userId, ruleId, count);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {

                Log.e("添加购物车数据",result);
                try {
                    Message message = handler.obtainMessage();
                    AddCartInfo info = new Gson().fromJson(result, AddCartInfo.class);
                    // Success carries no obj. Rejection puts returnMsg in obj, and transport
                    // failure uses the same ADD_CART_FAIL with obj null.
                    if(info.getReturnCode().equals("0000")){
                        message.what = HandlerConstant.ADD_CART_SUCCESS;

                    }else {
                        message.obj = info.getReturnMsg();
                        message.what = HandlerConstant.ADD_CART_FAIL;

                    }
                    message.sendToTarget();
                }  catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailed(int code, String msg, String result) {
                Message message = handler.obtainMessage();
                message.what = HandlerConstant.ADD_CART_FAIL;
                message.sendToTarget();
            }
        });


    }

    //查询购物车
    public static void getCart(String userId, final Handler handler){

        // userId is forwarded to ParamHelper1.getCart, and the reply's data is read as a list of
        // CartInfo.DataBean.
        RequestParams url = ParamHelper1.getCart(userId);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("购物车列表",result);

                try {
                    Message message = handler.obtainMessage();
                    CartInfo info = new Gson().fromJson(result, CartInfo.class);
                    // There are four outcomes. "0000" gives NEW_GET_CART_SUCCEED with the list,
                    // "996" gives NEW_GET_CART_NOT_LOGIN, and "999" is passed on as the literal
                    // what 999. Any other code gives NEW_GET_CART_FAIL, the same as transport
                    // failure. For example, a reply with returnCode "999" reaches the handler as
                    // what 999 with obj null.
                    if (info.getReturnCode().equals("0000")){
                        List<CartInfo.DataBean> list = info.getData();
                        message.obj = list;
                        message.what = HandlerConstant.NEW_GET_CART_SUCCEED;
                    }else if(info.getReturnCode().equals("996")){
                        message.what = HandlerConstant.NEW_GET_CART_NOT_LOGIN;
                    }else if(info.getReturnCode().equals("999")){
                        message.what = 999;
                    } else {
                        message.what = HandlerConstant.NEW_GET_CART_FAIL;
                    }

                    message.sendToTarget();
                }  catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailed(int code, String msg, String result) {

                Message message = handler.obtainMessage();
                message.what = HandlerConstant.NEW_GET_CART_FAIL;
                message.sendToTarget();

            }
        });

    }

    //删除购物车
    public static void deleteCart(final int position, int id,final Handler handler){

        // Only id is sent to the server. position is echoed in arg1 of the success message so the
        // caller can remove the matching row.
        RequestParams url = ParamHelper1.deleteCart(id);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {

                Log.e("删除购物车==》",result);

                try {
                    // The reply is parsed with Gson only to read its return code; no data is
                    // passed on.
                    DelCartInfo info = new Gson().fromJson(result, DelCartInfo.class);
                    // Only a "0000" reply reports success. Any other return code is reported as
                    // 233336, the same as a network failure.
                    if(info.getReturnCode().equals("0000")){
                        Message message = handler.obtainMessage();
                        message.what = HandlerConstant.DEL_CART_SUCCEED;
                        message.arg1 = position;
                        message.sendToTarget();
                    }else {
                        Message message = handler.obtainMessage();
                        message.what = HandlerConstant.DEL_CART_FAILED;
                        message.sendToTarget();
                    }
                }  catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                // This uses new Message with handler.sendMessage instead of obtainMessage; the
                // handler receives the same what either way.
                Message m =new Message();
                m.what =HandlerConstant.DEL_CART_FAILED;
                handler.sendMessage(m);

            }
        });

    }

    //购物车编辑
    public static void editCart(int goodsId, int ruleId, int id, int count, final int position,final Handler handler){
        Log.e("参数", goodsId + "  " +ruleId+ "  " +id+ "  " +count);

        // The four values are logged and then forwarded to ParamHelper1.editCart. position stays
        // local and is returned in arg1 on success.
        RequestParams url = ParamHelper1.editCart(goodsId,ruleId,id,count);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {

                Log.e("编辑购物车接口",result);

                // A "0000" reply is reported as 13666 with the row position in arg1. Any other
                // return code is reported as 13777.
                try {

                    // Only returnCode is read, through org.json, and the rest of the body is
                    // ignored. If the key is missing, getString throws a JSONException, which is
                    // caught, and no message is sent.
                    String returnCode = new JSONObject(result).getString("returnCode");
                    Message message = handler.obtainMessage();
                    if(returnCode.equals("0000")){
                        message.what = HandlerConstant.EDIT_CART_SUCCESS;
                        message.arg1 = position;
                    }else {
                        message.what = HandlerConstant.EDIT_CART_FAIL;
                    }
                    message.sendToTarget();

                }  catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg, String result) {

                Message message = handler.obtainMessage();
                message.what = HandlerConstant.EDIT_CART_FAIL;
                message.sendToTarget();


            }
        });

    }

    //取消订单
    public static void cancelOrderGroup(final int position, int receiptId,final Handler handler){

        // receiptId identifies what is cancelled on the server. position is returned in arg1 only
        // on success.
        RequestParams url = ParamHelper1.cancelOrderGroup(receiptId);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("删除订单",result);
                try {
                    // Only returnCode is read with org.json. A reply without that key throws
                    // inside the try, and nothing reaches the handler.
                    String returnCode = new JSONObject(result).getString("returnCode");
                    Message message = handler.obtainMessage();
                    if(returnCode.equals("0000")){
                        message.arg1 = position;
                        message.what = HandlerConstant.DEL_ORDER_SUCCESS;

                    }else {
                        message.what = HandlerConstant.DEL_ORDER_FAIL;
                    }

                    message.sendToTarget();


                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {

                Message message = handler.obtainMessage();
                message.what = HandlerConstant.DEL_ORDER_FAIL;
                message.sendToTarget();

            }
        });


    }


    //确认收货
    public static void asureReceived(int orderId,final Handler handler){

        // orderId is forwarded to ParamHelper1.asureReceived. Neither outcome carries obj or arg1.
        RequestParams url = ParamHelper1.asureReceived(orderId);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("确认收货",result);

                try {
                    // A missing returnCode throws a JSONException, which is caught, and no message
                    // is sent. A rejection and a transport failure both give RECEIVE_ORDER_FAIL.
                    String returnCode = new JSONObject(result).getString("returnCode");
                    Message message = handler.obtainMessage();
                    if(returnCode.equals("0000")){

                        message.what = HandlerConstant.RECEIVE_ORDER_SUCCESS;
                    }else {

                        message.what = HandlerConstant.RECEIVE_ORDER_FAIL;
                    }

                    message.sendToTarget();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg, String result) {

                Message message = handler.obtainMessage();
                message.what = HandlerConstant.RECEIVE_ORDER_FAIL;
                message.sendToTarget();


            }
        });
    }

    //获取消费记录
    public static void getAllReceiptHistory(int pageNum, int numPerPage,final Handler handler){

        // The paging values are forwarded unchanged. On "0000" the whole StoreInfo.DataBean goes
        // into obj rather than just its list.
        RequestParams url = ParamHelper1.getAllReceiptHistory(pageNum,numPerPage);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("商城消费记录---》",result);

                try {

                    StoreInfo infos=new Gson().fromJson(result, StoreInfo.class);
                    Message message = handler.obtainMessage();
                    if(infos.getReturnCode().equals("0000")){
                        StoreInfo.DataBean dataBean = infos.getData();
                        message.obj = dataBean;
                        message.what = HandlerConstant.GET_ALL_RECEIPT_HISTORY_SUCCESSFUL;

                    }else {
                        // Rejection and transport failure share GET_ALL_RECEIPT_HISTORY_FAILED
                        // with no obj.
                        message.what = HandlerConstant.GET_ALL_RECEIPT_HISTORY_FAILED;
                    }

                    message.sendToTarget();

                }  catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {

                Message message = handler.obtainMessage();
                message.what = HandlerConstant.GET_ALL_RECEIPT_HISTORY_FAILED;
                message.sendToTarget();

            }
        });
    }

    //意见反馈
    public static void feedback(String content, final Handler handler){



        // content is forwarded as it is to ParamHelper1.feedback; an empty string is not rejected
        // here.
        RequestParams url = ParamHelper1.feedback(content);
        HttpUtil.sendPost(url, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("反馈结果==》",result);

                try {

                    FeedBackInfo infos = new Gson().fromJson(result, FeedBackInfo.class);

                    Message m = handler.obtainMessage();

                    // Only "0000" counts as success. A rejection and a transport failure both give
                    // FEED_BACK_FAILED with no obj.
                    if(infos.getReturnCode().equals("0000")){
                        m.what =HandlerConstant.FEED_BACK_SUCCEED;
                    }else{

                        m.what =HandlerConstant.FEED_BACK_FAILED;
                    }
                    m.sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {

                Message message = handler.obtainMessage();
                message.what =HandlerConstant.FEED_BACK_FAILED;
                message.sendToTarget();

            }
        });
    }





    //收货地址设置默认
    public static void changeDefaultAddress(AddressItem item, final int position, final Handler handler){
        // The request is built by ParamHelper.getChangeAddressUrl from the whole AddressItem, not
        // by ParamHelper1. position is returned in arg1 only when returnCode is "0000".
        HttpUtil.sendPost(ParamHelper.getChangeAddressUrl(item), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("修改地址--",result);

                try {

                    Message message = handler.obtainMessage();
                    EditAddressInfo infos=new Gson().fromJson(result,EditAddressInfo.class);
                    if(infos.getReturnCode().equals("0000")){

                        message.what =HandlerConstant.SET_DEFAULT_ADDRESS_SUCCEED;
                        message.arg1 = position;

                    } else{

                        message.what = HandlerConstant.SET_DEFAULT_ADDRESS_FAILED;

                    }
                    message.sendToTarget();

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailed(int code, String msg, String result) {

                // The failure message is created with new Message and has no arg1. The handler
                // therefore cannot tell which row failed.
                Message m =new Message();
                m.what =HandlerConstant.SET_DEFAULT_ADDRESS_FAILED;
                handler.sendMessage(m);

            }
        });

    }




}
