/*
 * Sends each app request through HttpUtil.sendPost with parameters built by RequestParaHelper,
 * parses the JSON reply with Gson into a response bean, and reports the outcome to the caller's
 * Handler as a Message whose what is a PigHandlerConstant code. A reply that reaches the server is
 * judged by the bean's return code: "0000" leads to the success code, and a few methods map
 * further codes to their own constants. A transport failure goes to onFailed, which posts an error
 * code in every method except getOrderInfo. Messages are queued to the Handler's Looper, so the
 * caller's handleMessage runs on that Handler's thread. The type of obj depends on the method and
 * branch, so handlers must cast according to what.
 */
package com.torvevik.android.server;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torvevik.android.Interface.UtilHttpListenerInterface;
import com.torvevik.android.constant.PigHandlerConstant;
import com.torvevik.android.entity.IdCardBean;
import com.torvevik.android.entity.PiginfoBean;
import com.torvevik.android.server.entity.AppUptateBean;
import com.torvevik.android.server.entity.GetShareBean;
import com.torvevik.android.server.entity.NoDataBean;
import com.torvevik.android.server.entity.OrderInfoBean;
import com.torvevik.android.server.entity.PigNoPayBean;
import com.torvevik.android.server.entity.PigPayBean;
import com.torvevik.android.tools.HttpUtil;

public class HttpsHelper {

    private static final String TAG = "HttpsHelper";

    //获取猪的信息
    public static void getPigInfo(final Handler handler, final int init, int bizType) {
        Log.e("bizType--->", String.valueOf(bizType));
        HttpUtil.sendPost(RequestParaHelper.getPigInfo(bizType), new UtilHttpListenerInterface() {

            @Override
            public void onSucceed(String result) {
                Log.e("首页信息  ", result);
                // A new Gson instance parses each reply into the response bean; its return code
                // decides the message.
                PiginfoBean request = new Gson().fromJson(result, PiginfoBean.class);
                Message m = new Message();
                if (request.getReturnCode().equals("0000")) {
                    if (init == 0) {
                        Log.e("页面初始化---", "2222222");
                        m.what = PigHandlerConstant.PIG_INFO_SUCCESS;
                        m.obj = request.getData();
                    } else if (init == 1) {
                        Log.e("页mian刷新---", "2233333333333");
                        m.what = PigHandlerConstant.PIG_INFO_REFRESH_SUCCESS;
                        m.obj = request.getData();
                    }
                } else {
                    // A return code other than "0000" becomes PIG_INFO_ERROR with no obj, the same
                    // code onFailed uses, so the handler cannot tell a server rejection from a
                    // network failure.
                    m.what = PigHandlerConstant.PIG_INFO_ERROR;

                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                Message m = new Message();
                m.what = PigHandlerConstant.PIG_INFO_ERROR;
                handler.sendMessage(m);
            }
        });

    }

    //获取实名验证结果
    public static void getIdCard(final Handler handler, String idNumber, String realName, int bizType) {
        Log.e("实名认证参数", String.valueOf(bizType));
        HttpUtil.sendPost(RequestParaHelper.getIdCard(idNumber, realName, bizType), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("认证结果", result);
                IdCardBean request = new Gson().fromJson(result, IdCardBean.class);
                Message m = new Message();
                // Three return codes are mapped: "0000", "5005" and "5010" go to ID_CARD_SUCCESS,
                // ID_CARD_ERROR and ID_CARD_VERIFIED. Each passes the whole IdCardBean as obj so
                // the handler can read its fields.
                if (request.getReturnCode().equals("0000")) {
                    m.what = PigHandlerConstant.ID_CARD_SUCCESS;
                    m.obj = request;
                } else if (request.getReturnCode().equals("5005")) {
                    m.what = PigHandlerConstant.ID_CARD_ERROR;
                    m.obj = request;
                }else if (request.getReturnCode().equals("5010")){
                    m.what=PigHandlerConstant.ID_CARD_VERIFIED;
                    m.obj=request;
                }

                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                Message m = new Message();
                // A transport failure uses ID_CARD_SYSTEM_ERROR, a code separate from the
                // server-side ID_CARD_ERROR, and carries no obj.
                m.what = PigHandlerConstant.ID_CARD_SYSTEM_ERROR;
                handler.sendMessage(m);
            }
        });
    }

    //查询实名状态
    public static void getStatus(final Handler handler, int bizType) {
        Log.e("参数bizType===>", String.valueOf(bizType));
        HttpUtil.sendPost(RequestParaHelper.getStatus(bizType), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("getStatus 接口数据", result);
                // getStatus reuses IdCardBean for its reply; "0000", "5004" and "5003" map to
                // PIG_STATUS_SUCCESS, PIG_HAVE_NOPAY and PIG_HAVE_NOVERIFI, each with the whole
                // bean as obj.
                IdCardBean request = new Gson().fromJson(result, IdCardBean.class);
                Message m = new Message();
                if (request.getReturnCode().equals("0000")) {
                    m.what = PigHandlerConstant.PIG_STATUS_SUCCESS;
                    m.obj = request;
                } else if (request.getReturnCode().equals("5004")) {
                    m.what = PigHandlerConstant.PIG_HAVE_NOPAY;
                    m.obj=request;
                }else if (request.getReturnCode().equals("5003")){
                    m.what=PigHandlerConstant.PIG_HAVE_NOVERIFI;
                    m.obj=request;
                }
                Log.e(TAG, "onSucceed: "+request.toString() );
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                Message m = new Message();
                // A transport failure sends PIG_STATUS_ERROR without obj; msg is only logged.
                m.what = PigHandlerConstant.PIG_STATUS_ERROR;
                Log.e(TAG, "onSucceed: "+msg );
                handler.sendMessage(m);
            }
        });
    }

    //获取订单信息接口
    public static void getOrderInfo(final Handler handler, String id,int type) {
        Log.e("type",String.valueOf(type));
        HttpUtil.sendPost(RequestParaHelper.getOrderInfo(id,type), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("getOrderInfo----", result);
                OrderInfoBean request = new Gson().fromJson(result, OrderInfoBean.class);
                Message m = new Message();
                // On "0000" obj is request.getData(). Any other code sends PIG_ORDER_INFO_FAIL
                // with the server's return message String as obj, so the handler must cast
                // according to what.
                if (request.getReturnCode().equals("0000")) {
                    m.what = PigHandlerConstant.PIG_ORDER_INFO_SUCCESS;
                    m.obj = request.getData();
                } else {
                    m.what = PigHandlerConstant.PIG_ORDER_INFO_FAIL;
                    m.obj = request.getReturnMsg();
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                // A transport failure here only shows a short toast; the handler receives no
                // message, so a caller waiting on it gets no failure code.
                ToastUtils.showShort("网络异常");
            }
        });
    }

    //提交订单接口
    public static void postPigpay(final Handler handler, String pigId, String num, String invoice, String batch, String term, String price, String address, String local, String mobile, String name, String payMethod, int type) {
        Log.e("订单TYpe----------", String.valueOf(type));
        HttpUtil.sendPost(RequestParaHelper.postPigpay(pigId, num, invoice, batch, term, price, address, mobile, name, payMethod, type), new UtilHttpListenerInterface() {

            @Override
            public void onSucceed(String result) {
                Log.e("submit",result);
                PigPayBean request = new Gson().fromJson(result, PigPayBean.class);
                try {
                    // obtainMessage binds the Message to this handler, which sendToTarget needs.
                    // The try only guards building and sending the message, so a Gson parse
                    // exception on the line above is not caught here.
                    Message m = handler.obtainMessage();
                    if (request.getReturnCode().equals("0000")) {
                        m.what = PigHandlerConstant.PIG_PAY_SUCCESS;
                        m.obj = request.getData();
                    }else if (request.getReturnCode().equals("5001")){
                        m.what=PigHandlerConstant.PIG_PAY_NOPIG;
                        m.obj=request.getReturnMsg();
                    }
                    m.sendToTarget();
                } catch (Exception e) {
                    // An exception while building or sending the message is printed, and no
                    // message reaches the handler.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                Message m = handler.obtainMessage();
                m.what = PigHandlerConstant.PIG_PAY_ERROR;
                // The transport failure message String becomes the obj of PIG_PAY_ERROR.
                m.obj = msg;
                m.sendToTarget();
            }
        });

    }

    //获取待支付详情
    public static void getPigNoPay(final Handler handler, int type, String orderid) {
        HttpUtil.sendPost(RequestParaHelper.getNoPayDetail(type, orderid), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("jieguo==", result);
                PigNoPayBean request = new Gson().fromJson(result, PigNoPayBean.class);

                Message m = new Message();
                if (request.getReturnCode().equals("0000")) {
                    // A "0000" reply whose data equals the empty string shows a short toast and
                    // sends PIG_NOPAY_FAIL without obj; any other data goes out as
                    // PIG_NOPAY_SUCCESS with the data as obj.
                    if ("".equals(request.getData())) {
                        ToastUtils.showShort("支付已超时");
                        m.what = PigHandlerConstant.PIG_NOPAY_FAIL;
                    } else {
                        m.what = PigHandlerConstant.PIG_NOPAY_SUCCESS;
                        m.obj = request.getData();
                    }
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                Log.e("fail--", msg);
                Message m = new Message();
                m.what = PigHandlerConstant.PIG_NOPAY_ERROR;
                m.obj = msg;
                handler.sendMessage(m);
            }
        });
    }

    //取消订单
    public static void cancelOrder(final Handler handler, String orderid) {
        HttpUtil.sendPost(RequestParaHelper.cancleOrder(orderid), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                NoDataBean request = new Gson().fromJson(result, NoDataBean.class);
                Message m = new Message();
                // Only "0000" is mapped, to PIG_CANCLE_ORDER_SUCCESS with the NoDataBean itself as
                // obj.
                if (request.getReturnCode().equals("0000")) {
                    m.what = PigHandlerConstant.PIG_CANCLE_ORDER_SUCCESS;
                    m.obj = request;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                Message m = new Message();
                m.what = PigHandlerConstant.PIG_CANCLE_ORDER_ERROR;
                m.obj = msg;
                handler.sendMessage(m);
            }
        });
    }

    //订单详情中支付
    public static void pigRePay(final Handler handler, String orderId, String realName, String totalPrice, String payMethod) {
        // TextUtils.isEmpty maps a null or empty orderId, realName or totalPrice to "", so a null
        // orderId is sent as an empty string; payMethod is passed unchanged, null included.
        HttpUtil.sendPost(RequestParaHelper.pigRePay(TextUtils.isEmpty(orderId) ? "" : orderId, TextUtils.isEmpty(realName) ? "" : realName, TextUtils.isEmpty(totalPrice) ? "" : totalPrice, payMethod), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {

                Log.e("接入支付宝---", result);
                PigPayBean request = new Gson().fromJson(result, PigPayBean.class);

                Message m = new Message();
                // "0000" sends PIG_REPAY_SUCCESS with request.getData() as obj, read through the
                // same PigPayBean as postPigpay.
                if (request.getReturnCode().equals("0000")) {
                    m.what = PigHandlerConstant.PIG_REPAY_SUCCESS;
                    m.obj = request.getData();
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                Message m = new Message();
                m.what = PigHandlerConstant.PIG_REPAY_ERROR;
                m.obj = msg;
                handler.sendMessage(m);
            }
        });
    }

    //支付成功接口
    public static void pigPaySuccess(final Handler handler, String id) {
        // id goes to RequestParaHelper.pigPaySuccess; the reply is read as NoDataBean and only
        // "0000" is mapped, to PIG_PAY_SUCCESS_SUCCESS.
        HttpUtil.sendPost(RequestParaHelper.pigPaySuccess(id), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                NoDataBean request = new Gson().fromJson(result, NoDataBean.class);
                Message m = new Message();
                if (request.getReturnCode().equals("0000")) {
                    m.what = PigHandlerConstant.PIG_PAY_SUCCESS_SUCCESS;
                    m.obj = request;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                Message m = new Message();
                m.what = PigHandlerConstant.PIG_PAY_SUCCESS_ERROR;
                m.obj = msg;
                handler.sendMessage(m);
            }
        });
    }

    //获取版本更新信息
    public static void pigVersionUpdate(final Handler handler) {
        HttpUtil.sendPost(RequestParaHelper.pigVersionUpdate(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("获取版本信息---》", result);
                // The whole AppUptateBean is the obj of PIG_UPDATE_SUCCESS, so the handler reads
                // its fields directly.
                AppUptateBean request = new Gson().fromJson(result, AppUptateBean.class);
                Message m = new Message();
                if (request.getReturnCode().equals("0000")) {
                    m.what = PigHandlerConstant.PIG_UPDATE_SUCCESS;
                    m.obj = request;
                }
                handler.sendMessage(m);

            }

            @Override
            public void onFailed(int code, String msg, String result) {
                Message m = new Message();
                m.what = PigHandlerConstant.PIG_UPDATE_ERROR;
                m.obj = msg;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Sends RequestParaHelper.deletePigPay for orderID. "0000" gives PIG_DELETE_SUCCESS with the
     * NoDataBean as obj, and a transport failure gives PIG_DELETE_ERROR with msg as obj.
     */
    public static void deletePig(final Handler handler, String orderID) {
        HttpUtil.sendPost(RequestParaHelper.deletePigPay(orderID), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                NoDataBean request = new Gson().fromJson(result, NoDataBean.class);
                Message m = new Message();
                if (request.getReturnCode().equals("0000")) {
                    m.what = PigHandlerConstant.PIG_DELETE_SUCCESS;
                    m.obj = request;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                Message m = new Message();
                m.what = PigHandlerConstant.PIG_DELETE_ERROR;
                m.obj = msg;
                handler.sendMessage(m);
            }
        });
    }

    //获取分享链接
    public static void getShare(final Handler handler) {
        HttpUtil.sendPost(RequestParaHelper.getShare(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                Log.e("getShare-->", result);
                try {
                    // Unlike postPigpay, the Gson parse is inside the try here as well, so
                    // malformed JSON is printed and no message reaches the handler.
                    GetShareBean request = new Gson().fromJson(result, GetShareBean.class);
                    Message m = handler.obtainMessage();
                    if (request.getReturnCode().equals("0000")) {
                        m.what = PigHandlerConstant.GET_SHARE_SUCCESS;
                        m.obj = request;
                    }
                    m.sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                // Failure uses a new Message with sendMessage, which sets the target itself, while
                // success uses obtainMessage and sendToTarget; both reach the same handler.
                Message m = new Message();
                m.what = PigHandlerConstant.GET_SHARE_ERROR;
                m.obj = msg;
                handler.sendMessage(m);
            }
        });
    }


}
