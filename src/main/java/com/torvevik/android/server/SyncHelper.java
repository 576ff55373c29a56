/*
 * Wraps the app's server calls as static methods. Most of them take a Handler, get a request from
 * ParamHelper, post it with HttpUtil.sendPost, parse the JSON reply with Gson or org.json, and
 * post one Message. That Message's what field tells the caller whether the call worked, failed on
 * the server side or failed on the network, while obj and arg1 carry the payload or the list
 * position the caller passed in. Replies come in two shapes: a string returnCode where "0000" is
 * success, and an integer code where 200 is success; each method checks the shape it expects.
 * Login and register write USER_ID and TOKEN into CacheUtil, and getApplyCondition reads USER_ID
 * back. The two image-upload methods walk a list of paths one file at a time through their own
 * callbacks, and a few methods show toasts or start activities instead of posting a message.
 */
package com.torvevik.android.server;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torvevik.android.Interface.UploadImageInterface;
import com.torvevik.android.Interface.UtilHttpListenerInterface;
import com.torvevik.android.activity.FundActivity;
import com.torvevik.android.activity.VerifiedActivity;
import com.torvevik.android.activity.WithdrawAsureActivity;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.AddressItem;
import com.torvevik.android.entity.AllReceipt;
import com.torvevik.android.entity.ApplyCondition;
import com.torvevik.android.entity.CounselorAgreement;
import com.torvevik.android.entity.CounselorIntroduction;
import com.torvevik.android.entity.CreditInfo;
import com.torvevik.android.entity.LoginThirdPart;
import com.torvevik.android.entity.Logistic;
import com.torvevik.android.entity.LogisticInfo;
import com.torvevik.android.entity.MoneyRecord;
import com.torvevik.android.entity.OSSInfo;
import com.torvevik.android.entity.OrderGroupItem;
import com.torvevik.android.entity.PigSpecies;
import com.torvevik.android.entity.RefundInfo;
import com.torvevik.android.entity.StoreConsume;
import com.torvevik.android.entity.TrusteeshipApplyInfo;
import com.torvevik.android.entity.WithdrawInfo;
import com.torvevik.android.entity.wzy_bean.AddBankBean;
import com.torvevik.android.entity.wzy_bean.AddressInfo;
import com.torvevik.android.entity.wzy_bean.CommonsBean;
import com.torvevik.android.entity.wzy_bean.CommonsTotalBean;
import com.torvevik.android.entity.wzy_bean.DeleteAddressInfo;
import com.torvevik.android.entity.wzy_bean.EditAddressInfo;
import com.torvevik.android.entity.wzy_bean.ForgetPwdSendCode;
import com.torvevik.android.entity.wzy_bean.ForgetPwdVerifyCode;
import com.torvevik.android.entity.wzy_bean.GetAddressInfos;
import com.torvevik.android.entity.wzy_bean.GetBankCardBean;
import com.torvevik.android.entity.wzy_bean.GiftDetailsBean;
import com.torvevik.android.entity.wzy_bean.GiftSuccess;
import com.torvevik.android.entity.wzy_bean.GoodsDetailInfo;
import com.torvevik.android.entity.wzy_bean.InfoCenterBean;
import com.torvevik.android.entity.wzy_bean.LoginOutSuccess;
import com.torvevik.android.entity.wzy_bean.LoginSuccessBean;
import com.torvevik.android.entity.wzy_bean.MyInfoDetailBean;
import com.torvevik.android.entity.wzy_bean.MyInviterBean;
import com.torvevik.android.entity.wzy_bean.ReadInfoBean;
import com.torvevik.android.entity.wzy_bean.RealNameCheckBean;
import com.torvevik.android.entity.wzy_bean.RecommendInfo;
import com.torvevik.android.entity.wzy_bean.RegisterBean;
import com.torvevik.android.entity.wzy_bean.RegisterInfoBean;
import com.torvevik.android.entity.wzy_bean.ResetPasswordSuccess;
import com.torvevik.android.entity.wzy_bean.SaveImg;
import com.torvevik.android.entity.wzy_bean.UpdatePassword;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.entity.wzy_bean.WithdrawBean;
import com.torvevik.android.entity.wzy_bean.WithdrawDetails;
import com.torvevik.android.entity.wzy_bean.zixunBean;
import com.torvevik.android.helper.ImageLoaderHelper;
import com.torvevik.android.helper.LoginHelper;
import com.torvevik.android.oss.OssService;
import com.torvevik.android.server.entity.MoneyOff;
import com.torvevik.android.server.request.AddAddressRequest;
import com.torvevik.android.server.request.AddChuangyiCommentRequest;
import com.torvevik.android.server.request.AddCollectionRequest;
import com.torvevik.android.server.request.AddDiscountCodeRequest;
import com.torvevik.android.server.request.AddGoodsCommentRequest;
import com.torvevik.android.server.request.AddOrEditCartRequest;
import com.torvevik.android.server.request.AsureReceivedRequest;
import com.torvevik.android.server.request.CancelOrderGroupRequest;
import com.torvevik.android.server.request.ChangeBankCardRequest;
import com.torvevik.android.server.request.DeleteBankCardRequest;
import com.torvevik.android.server.request.DeleteCartRequest;
import com.torvevik.android.server.request.DeleteCollectionRequest;
import com.torvevik.android.server.request.DesignerAuthenticationRequest;
import com.torvevik.android.server.request.ExchangeVoucherRequest;
import com.torvevik.android.server.request.FeedbackRequest;
import com.torvevik.android.server.request.GetBankCardByIdRequest;
import com.torvevik.android.server.request.GetCartRequest;
import com.torvevik.android.server.request.GetChuangYiRequest;
import com.torvevik.android.server.request.GetCollectionRequest;
import com.torvevik.android.server.request.GetColorRequest;
import com.torvevik.android.server.request.GetDesignerInformationRequest;
import com.torvevik.android.server.request.GetDiscountCodeByIdRequest;
import com.torvevik.android.server.request.GetDiscountCodeRequest;
import com.torvevik.android.server.request.GetGoodsRequest;
import com.torvevik.android.server.request.GetFaXianActivityRequest;
import com.torvevik.android.server.request.GetMoneyOffRequest;
import com.torvevik.android.server.request.GetOrderRecordDetailRequest;
import com.torvevik.android.server.request.GetOrderRecordRequest;
import com.torvevik.android.server.request.GetReceiptCommentRequest;
import com.torvevik.android.server.request.GetReceiptInfoRequest;
import com.torvevik.android.server.request.GetReceiptRequest;
import com.torvevik.android.server.request.GetSceneRequest;
import com.torvevik.android.server.request.GetSearchGoodsRequest;
import com.torvevik.android.server.request.GetSpreadRequest;
import com.torvevik.android.server.request.GetTypeRequest;
import com.torvevik.android.server.request.GetUserProtocolRequest;
import com.torvevik.android.server.request.GetVoucherRequest;
import com.torvevik.android.server.request.GetWithdrawRecordByIdRequest;
import com.torvevik.android.server.entity.GetWithdrawRecordRequest;
import com.torvevik.android.server.request.GetWithdrawRequest;
import com.torvevik.android.server.request.GetXiJuInfoRequest;
import com.torvevik.android.server.request.GetXiJuIntroRequest;
import com.torvevik.android.server.request.IsCollectRequest;
import com.torvevik.android.server.request.PayRequest;
import com.torvevik.android.server.request.ReadInformationRequest;
import com.torvevik.android.server.request.RegisterRequest;
import com.torvevik.android.server.request.SetDefaultAddressRequest;
import com.torvevik.android.server.request.SetDefaultBankCardRequest;
import com.torvevik.android.server.request.UploadImageRequest;
import com.torvevik.android.server.request.WithdrawRequest;
import com.torvevik.android.tools.BitmapUtil;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.HttpUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncHelper {

    /**
     * Logs in with the phone number and sign through the Context-taking HttpUtil overload. On
     * returnCode "0000" with a data block, it saves the user id and token in CacheUtil before
     * posting what 0, so a screen reacting to the message already finds them cached. Any other
     * returnCode posts what 2 with the server's returnMsg in obj. A network failure posts
     * LOGIN_NET_FAILED with no text.
     */
    public static void login(final Context context, String userTelephone, String sign, final Handler handler){
        HttpUtil.sendPost(context, ParamHelper.getLoginUrl(userTelephone,sign), true,new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                // A reply that Gson cannot map, or one whose returnCode is missing, throws inside
                // this try and is only printed, so in that case the handler receives nothing.
                try {
                    Message m=new Message();
                    LoginSuccessBean loginSuccessBean = new Gson().fromJson(data, LoginSuccessBean.class);
                    if (loginSuccessBean.getReturnCode().equals("0000")){
                        LoginSuccessBean.DataBean dataBean = loginSuccessBean.getData();
                        if (dataBean != null) {
                            Log.e("登录获取的UserID", String.valueOf(dataBean.getUserId()));
                            // USER_ID and TOKEN are the same cache keys that authorizeLogin and
                            // register write, and getApplyCondition reads USER_ID back, so these
                            // key names must stay the same in all of those methods.
                            CacheUtil.putInt(context, "USER_ID", dataBean.getUserId());
                            CacheUtil.putString(context, "TOKEN", dataBean.getToken());
                            m.what = 0;
                        }
                    }
                    else {
                        m.obj=loginSuccessBean.getReturnMsg();
                        m.what = 2;
                    }
                    handler.sendMessage(m);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.LOGIN_NET_FAILED;
                handler.sendMessage(m);
            }

        });
    }

    /**
     * Third-party login, judged by the integer code rather than a returnCode. On 200 the cached
     * TELEPHONE and PASSWD are blanked, the returned token and the info id become the cached TOKEN
     * and USER_ID, and the whole parsed LoginThirdPart goes out in obj with
     * LOGIN_THIRD_PART_SUCCESSFUL. Any other code and any network failure post
     * LOGIN_THIRD_PART_FAILED with no payload, so the receiver cannot tell a rejected login from a
     * lost connection.
     */
    public static void authorizeLogin(final Context context, String accessToken, final Handler handler) {
        HttpUtil.sendPost(context, ParamHelper.getAuthorizeLoginUrl(accessToken), true, new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                LoginThirdPart request = new Gson().fromJson(data, LoginThirdPart.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL;
                    // Overwriting the stored phone and password with empty strings means no
                    // phone-login credentials stay cached next to the third-party session written
                    // below.
                    CacheUtil.putString(context, "TELEPHONE", "");
                    CacheUtil.putString(context, "PASSWD", "");
                    CacheUtil.putString(context, "TOKEN", request.getToken());
                    CacheUtil.putInt(context, "USER_ID", request.getInfo().getId());
                    m.obj = request;

                } else {
                    m.what = HandlerConstant.LOGIN_THIRD_PART_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.LOGIN_THIRD_PART_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Logout needs nothing from the caller but the handler. returnCode "0000" posts what 3. Any
     * other code and a network failure both post what 4, so the receiver cannot tell the two
     * failures apart. Nothing is removed from CacheUtil here; any local cleanup is left to the
     * receiver of what 3.
     */
    public static void logout(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getLogoutUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("退出登录接口---》",data);
                Message m = new Message();
                LoginOutSuccess loginOutSuccess = new Gson().fromJson(data, LoginOutSuccess.class);
                if (loginOutSuccess.getReturnCode().equals("0000")) {//退出成功
                    m.what = 3;
                } else {
                    m.what = 4;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = 4;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Requests a verification code for the given phone, and the returnCode picks the message.
     * "0000" gives what 5, "1002" gives what 7, and any other code gives GET_MESSAGE_OTHER. Both
     * non-success branches put the server's returnMsg in obj for display. A network failure gives
     * what 6 with no message text.
     */
    public static void getCode(String telephone, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getCodeUrl(telephone), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("获取验证吗--》",data);
                RegisterBean registerBean = new Gson().fromJson(data, RegisterBean.class);
                Message m = new Message();
                if (registerBean.getReturnCode().equals("0000")) {//验证码发送成功
                    m.what = 5;
                } else if (registerBean.getReturnCode().equals("1002")){
                    m.what = 7;
                    m.obj=registerBean.getReturnMsg();
                }
                  else {
                    m.what = HandlerConstant.GET_MESSAGE_OTHER;
                    m.obj=registerBean.getReturnMsg();
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = 6;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Registers with phone, password and code. On "0000" the DataBean goes out in obj with
     * REGISTER_SUCCEED and the cached session is replaced. Otherwise returnMsg goes out with
     * REGISTER_FAILED. REGISTER_NET_FAILED is used only for transport failures, so the screen can
     * word them differently.
     */
    public static void register(String telephone, String passwd, String code, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getRegisterUrl(telephone, passwd, code), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                RegisterInfoBean registerInfoBean = new Gson().fromJson(data, RegisterInfoBean.class);
                Message m = new Message();
                if (registerInfoBean.getReturnCode().equals("0000"))  {
                    m.what = HandlerConstant.REGISTER_SUCCEED;
                    RegisterInfoBean.DataBean dataBean =registerInfoBean.getData();
                    m.obj=dataBean;
                    // clearUserData runs before the three puts below, so whatever it removes
                    // cannot include the values written for the new account; swapping the order
                    // would risk wiping them.
                    LoginHelper.clearUserData(MyApplication.getContext());

                    // The same JSON is read a second time as RegisterRequest, and the cached user
                    // id and token come from that object, not from the DataBean sent in obj.
                    // MyApplication.getContext supplies the Context because this method takes
                    // none.
                    RegisterRequest request = new Gson().fromJson(data, RegisterRequest.class);
                    CacheUtil.putString(MyApplication.getContext(), "UID", "");
                    CacheUtil.putInt(MyApplication.getContext(), "USER_ID", request.getUserId());
                    CacheUtil.putString(MyApplication.getContext(), "TOKEN", request.getToken());
                } else {
                    m.obj=registerInfoBean.getReturnMsg();
                    m.what = HandlerConstant.REGISTER_FAILED;
                }

                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.REGISTER_NET_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Registers through a third-party identity with uid, headImg and nickname, judged by the
     * integer code. 200 gives REGISTER_SUCCEED, 205 gives REGISTER_FAILED_FOR_PHONE_HAS_REGISTER,
     * and anything else gives REGISTER_FAILED. Unlike register, nothing is cached here, and a
     * network failure also reports REGISTER_FAILED rather than a separate network code.
     */
    public static void authorizeRegister(String uid, String headImg, String nickname, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getAuthorizeRegisterUrl(uid, headImg, nickname), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                RegisterRequest request = new Gson().fromJson(data, RegisterRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.REGISTER_SUCCEED;
                } else if (request.getCode() == 205) {
                    m.what = HandlerConstant.REGISTER_FAILED_FOR_PHONE_HAS_REGISTER;
                } else {
                    m.what = HandlerConstant.REGISTER_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.REGISTER_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * 添加收货地址
     */
    public static void addAddress(final AddressItem addressItem,final Handler handler){
        // Success is judged only from the AddressInfo reading of the reply: returnCode "0000"
        // gives ADD_ADDRESS_SUCCEED, and anything else gives ADD_ADDRESS_FAILED. Neither message
        // carries a payload, so the new entry's server data reaches the caller only through a
        // later getAddress.
        HttpUtil.sendPost(ParamHelper.getAddAddressUrl(addressItem), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("add 地址",data);
                AddAddressRequest request = new Gson().fromJson(data, AddAddressRequest.class);
                // An exception while parsing or reading the returnCode is printed and swallowed,
                // which leaves the handler without any message for this call.
                try{
                    Message m=new Message();
                    AddressInfo addressInfo = new Gson().fromJson(data, AddressInfo.class);
                    if (addressInfo.getReturnCode().equals("0000")){
                        m.what = HandlerConstant.ADD_ADDRESS_SUCCEED;
                    }else {
                        m.what = HandlerConstant.ADD_ADDRESS_FAILED;
                    }
                    handler.sendMessage(m);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.ADD_ADDRESS_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * 修改收货地址
     */

    public static void changeAddress(final AddressItem addressItem, final int position, final Handler handler) {
        // Sends the edited AddressItem. On success arg1 echoes the position the caller passed in,
        // so the list can update that row without searching for it. Failures carry no position,
        // and a network failure reuses CHANGE_ADDRESS_FAILED.
        HttpUtil.sendPost(ParamHelper.getChangeAddressUrl(addressItem), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("修改地址--",data);
                try {
                    // obtainMessage sets this handler as the message target, which is why
                    // sendToTarget below reaches it. A Message built with new Message() has no
                    // target and has to go through handler.sendMessage instead, as the onFailed
                    // branch does.
                    Message message = handler.obtainMessage();
                    EditAddressInfo editAddressInfo = new Gson().fromJson(data, EditAddressInfo.class);
                    if (editAddressInfo.getReturnCode().equals("0000")) {
                        message.what = HandlerConstant.CHANGE_ADDRESS_SUCCEED;
                        message.arg1 = position;
                    } else {
                        message.what = HandlerConstant.CHANGE_ADDRESS_FAILED;
                    }
                    message.sendToTarget();
                    } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.CHANGE_ADDRESS_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * 删除收货地址
     */
    public static void deleteAddress(final int addressId, final int position, final boolean isDefault, final Handler handler) {
        // Deletes by address id. On "0000" the message carries the caller's list position in arg1
        // and the isDefault flag in obj. With that, the receiver can drop the row and also learn
        // whether the default address was the one removed.
        HttpUtil.sendPost(ParamHelper.getDeleteAddressUrl(addressId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("delete 地址--》",data);
                try {
                    Message message = handler.obtainMessage();
                    DeleteAddressInfo deleteAddressInfo = new Gson().fromJson(data, DeleteAddressInfo.class);
                    if (deleteAddressInfo.getReturnCode().equals("0000")) {
                        message.what = HandlerConstant.DELETE_ADDRESS_SUCCEED;
                        message.arg1 = position;
                        // isDefault is autoboxed to a Boolean here, so the receiver must cast obj
                        // to Boolean, not to a primitive wrapper of another type.
                        message.obj = isDefault;
                    } else {
                        message.what = HandlerConstant.DELETE_ADDRESS_FAILED;
                    }
                    message.sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.DELETE_ADDRESS_FAILED;
                handler.sendMessage(m);
            }
        });
    }


    /**
     * 设置默认地址
     */
    public static void setDefaultAddress(int addressId, final int position, final Handler handler) {
        // This reply uses the integer code. 200 posts SET_DEFAULT_ADDRESS_SUCCEED with the
        // position in arg1. Codes 215 and 301 are passed through unchanged as the what value, so
        // the receiver must handle those two literals. Any other code and network failures post
        // SET_DEFAULT_ADDRESS_FAILED.
        HttpUtil.sendPost(ParamHelper.getSetDefaultAddressUrl(addressId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("默认地址",data);
                SetDefaultAddressRequest request = new Gson().fromJson(data, SetDefaultAddressRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.SET_DEFAULT_ADDRESS_SUCCEED;
                    m.arg1 = position;
                } else if(request.getCode()==215) {
                    m.what = 215;
                }else if(request.getCode()==301) {
                    m.what = 301;
                }
                else {
                    m.what = HandlerConstant.SET_DEFAULT_ADDRESS_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.SET_DEFAULT_ADDRESS_FAILED;
                handler.sendMessage(m);
            }
        });
    }


    /**
     * 获取已添加的地址
     */
    public static void getAddress(final Handler handler){
        // Loads the saved addresses and converts them with EntityHelper.Address2AddressItem1
        // before posting, so obj holds the app's address items rather than the raw DataBean list.
        HttpUtil.sendPost(ParamHelper.getAddressUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("获取地址--",data);
                try{
                    Message m=new Message();
                    GetAddressInfos getAddressInfos = new Gson().fromJson(data, GetAddressInfos.class);
                    // Only the "0000" path sends a message. Any other returnCode leaves the
                    // handler with neither GET_ADDRESS_SUCCEED nor GET_ADDRESS_FAILED; only the
                    // network path below posts the failure code.
                    if (getAddressInfos.getReturnCode().equals("0000")){
                        List<GetAddressInfos.DataBean> dataBeanList = getAddressInfos.getData();
                        m.what=HandlerConstant.GET_ADDRESS_SUCCEED;
                        m.obj=EntityHelper.Address2AddressItem1(dataBeanList);
                        handler.sendMessage(m);
                    }
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_ADDRESS_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Pages through the recommended activities, passing pageNum and numPerPage to ParamHelper
     * unchanged. On "0000" obj is the record list inside data, sent with GET_ACTIVITY_SUCCEED;
     * otherwise the code is GET_ACTIVITY_FAILED. Both paths build their message with obtainMessage
     * so that sendToTarget can deliver it.
     */
    public static void getActivity(final int pageNum, final int numPerPage, final Handler handler) {
        Log.e("参数--当前页 ",pageNum+"\n"+numPerPage);
        HttpUtil.sendPost(ParamHelper.getActivityUrl(pageNum,numPerPage), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("商城推荐页",data);
                try {
                    Message m = handler.obtainMessage();
                    RecommendInfo recommendInfo = new Gson().fromJson(data, RecommendInfo.class);
                    if (recommendInfo.getReturnCode().equals("0000")) {
                        m.what = HandlerConstant.GET_ACTIVITY_SUCCEED;
                        List<RecommendInfo.DataBean.RecordListBean> activities = recommendInfo.getData().getRecordList();
                        m.obj = activities;
                    } else {
                        m.what = HandlerConstant.GET_ACTIVITY_FAILED;
                    }
                    m.sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = handler.obtainMessage();
                m.what = HandlerConstant.GET_ACTIVITY_FAILED;
                m.sendToTarget();
            }
        });
    }

    /**
     * Convenience form that uses position -1, so a receiver reading arg1 can tell a single lookup
     * from one tied to a list row.
     */
    public static void getGoods(int goodsId, Handler handler) {
        getGoods(-1, goodsId, handler);
    }

    /**
     * The returnCode is compared as text. "0000" posts GET_GOODS_SUCCEED with arg1 set to
     * position. "996", built here as String.valueOf(996), posts what 996. Any other code posts
     * GET_GOODS_FAILED, which is also the network-failure code.
     */
    public static void getGoods(final int position, int goodsId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getGoodsUrl(goodsId), new UtilHttpListenerInterface() {
            @Override

            public void onSucceed(String data) {
                Log.e("获取的结果---》",data);
                GiftDetailsBean giftDetailsBean = new Gson().fromJson(data, GiftDetailsBean.class);
                String code = giftDetailsBean.getReturnCode();
                Message m = new Message();
                if (code.equals("0000")) {
                    m.what = HandlerConstant.GET_GOODS_SUCCEED;
                    m.arg1 = position;
                    // obj is the raw reply string, not the parsed GiftDetailsBean, so the receiver
                    // has to parse the JSON again itself.
                    m.obj=data;
                } else if (code.equals(String.valueOf(996))){
                    m.what =996;
                }else {
                    m.what = HandlerConstant.GET_GOODS_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_GOODS_FAILED;
                handler.sendMessage(m);
            }
        });
    }
    /**
     * Fetches one goods item's parameters, recommendations and comments (front/getGoods.do) as a
     * CommodityItem: 200 gives 36, anything else or a failed request gives 37.
     */
    public static void getGoodsInfo(int goodsId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getGoodsInfoUrl(goodsId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetGoodsRequest request = new Gson().fromJson(data, GetGoodsRequest.class);
                Message m = new Message();
                // Shares GET_GOODS_SUCCEED with getGoods, but obj here is the converted
                // CommodityItem rather than reply text, so a handler serving both calls must know
                // which one it made before casting obj.
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_GOODS_SUCCEED;
                    // EntityHelper.Goods2CommodityItem receives the whole GetGoodsRequest, not one
                    // field of it, so the item can draw on any part of the reply.
                    m.obj = EntityHelper.Goods2CommodityItem(request);
                } else {
                    m.what = HandlerConstant.GET_GOODS_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg, String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_GOODS_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Goods-detail variant. Success uses its own code, GET_GOODS_SUCCEED1, with the
     * GoodsDetailInfo DataBean in obj and the position in arg1. Failures reuse GET_GOODS_FAILED,
     * the same code that getGoods and getGoodsInfo send.
     */
    public static void getGoods1(final int position, int goodsId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getGoods1Url(goodsId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("获取商城详情 的结果---》",data);
                try{
                GoodsDetailInfo goodsDetailInfo = new Gson().fromJson(data, GoodsDetailInfo.class);
                    Message message=handler.obtainMessage();
                if (goodsDetailInfo.getReturnCode().equals("0000")){
                    GoodsDetailInfo.DataBean dataBean=goodsDetailInfo.getData();
                    message.what=HandlerConstant.GET_GOODS_SUCCEED1;
                    message.arg1=position;
                    message.obj=dataBean;
                }else {
                    message.what = HandlerConstant.GET_GOODS_FAILED;
                }
                message.sendToTarget();
            } catch (Exception e){
                e.printStackTrace();
            }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                // The errorData body of the failed request is logged before the failure is
                // reported; the message itself carries none of it.
                Log.e("失败",errorData);
                Message m = new Message();
                m.what = HandlerConstant.GET_GOODS_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    //商品 确认领取
    public static void confirmtGoods(final int position, int goodsId, final Handler handler) {
        // Confirms taking a goods item by id. "0000" gives TAKE_GOODS, "996" gives what 996, and
        // any other code as well as a network failure give the literal what 37. None of these
        // messages carries a payload.
        Log.e("cans.....", String.valueOf(goodsId));
        HttpUtil.sendPost(ParamHelper.confirmGoodsUrl(goodsId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("获取的结果---》",data);
                Message m=new Message();
                Gson gson=new Gson();
                GiftSuccess giftSuccess=gson.fromJson(data,GiftSuccess.class);
                String code=giftSuccess.getReturnCode();
                if(giftSuccess.getReturnCode().equals("0000")){
                    m.what= HandlerConstant.TAKE_GOODS;
                }else if (code.equals(String.valueOf(996))){
                    m.what = 996;
                }else {
                    m.what=37;
                }
                handler.sendMessage(m);

            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = 37;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Only code 301 is treated specially. Every other code, including ones other than 200, counts
     * as success, and the info is converted with EntityHelper.FaXianInfo2FindItem. A network
     * failure posts GET_FAXIAN_FAILED.
     */
    public static void getFaXian(int faxianId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getFaXianUrl(faxianId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetFaXianActivityRequest request = new Gson().fromJson(data, GetFaXianActivityRequest.class);
                Message m = new Message();
                if (request.getCode() == 301) {
                    m.what = 301;
                    handler.sendMessage(m);
                } else {
                    m.what = HandlerConstant.GET_FAXIAN_SUCCEED;
                    m.obj = EntityHelper.FaXianInfo2FindItem(request.getInfo());
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_FAXIAN_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Same scheme as getFaXian. A 301 reply goes through as what 301, and anything else is passed
     * whole to EntityHelper.ChuangYiInfo2OriginalityItem and posted as GET_CHUANGYI_SUCCEED.
     */
    public static void getChuangYi(int id, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getChuangYi(id), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetChuangYiRequest request = new Gson().fromJson(data, GetChuangYiRequest.class);
                Message m = new Message();
                if (request.getCode() == 301) {
                    m.what = 301;
                    handler.sendMessage(m);
                } else {
                    m.what = HandlerConstant.GET_CHUANGYI_SUCCEED;
                    m.obj = EntityHelper.ChuangYiInfo2OriginalityItem(request);
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_CHUANGYI_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Adds to or edits the cart with a quantity and a props string, and the integer code picks the
     * outcome. 200 is success and 301 passes through. 207, 222 and 224 map to the
     * FOR_GOODS_OFFLINE, FOR_NO_SUCH_GOODS and FOR_GOODS_NOT_ENOUGH constants. Anything else gives
     * ADD_OR_EDIT_CART_FAILED, which a network failure also gives. None of these carries a
     * payload.
     */
    public static void addOrEditCart(final int orderId, int num, String props, final Handler handler) {
        Log.e("传入参数---》",orderId + "---"+ num + "----"+props);
        HttpUtil.sendPost(ParamHelper.getAddOrEditCartUrl(orderId, num, props), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("编辑购物车----》",data);
                AddOrEditCartRequest request = new Gson().fromJson(data, AddOrEditCartRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.ADD_OR_EDIT_CART_SUCCEED;
                } else if(request.getCode() == 301) {
                    m.what = 301;
                }else  if(request.getCode() == 207){
                    m.what=HandlerConstant.ADD_OR_EDIT_CART_FAILED_FOR_GOODS_OFFLINE;
                }else  if(request.getCode() == 222){
                    m.what=HandlerConstant.ADD_OR_EDIT_CART_FAILED_FOR_NO_SUCH_GOODS;
                }else  if(request.getCode() == 224){
                    m.what=HandlerConstant.ADD_OR_EDIT_CART_FAILED_FOR_GOODS_NOT_ENOUGH;
                }else {
                    m.what = HandlerConstant.ADD_OR_EDIT_CART_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.ADD_OR_EDIT_CART_FAILED;
                handler.sendMessage(m);
            }
        });
    }


    /**
     * Loads the cart and converts its info with EntityHelper.Cart2OrderItem. A network failure
     * posts GET_CART_FAILED.
     */
    public static void getCart(boolean isCart, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getCartUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("购物车",data.toString());
                GetCartRequest request = new Gson().fromJson(data, GetCartRequest.class);
                Message m = new Message();
                // isCart decides whether 301 is honoured. With isCart true, a 301 reply posts what
                // 301. With isCart false, the same reply falls into the success branch and is
                // converted like any other.
                if (isCart && request.getCode() == 301) {
                    m.what = 301;
                    handler.sendMessage(m);
                } else {
                    m.what = HandlerConstant.GET_CART_SUCCEED;
                    m.obj = EntityHelper.Cart2OrderItem(request.getInfo());
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_CART_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Deletes one cart entry by id, and on 200 arg1 returns the caller's list position. 301 is
     * passed through. Every other code, plus network failures, gives DELETE_CART_FAILED.
     */
    public static void deleteCart(final int position, int id, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getDeleteCartUrl(id), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                DeleteCartRequest request = new Gson().fromJson(data, DeleteCartRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.DELETE_CART_SUCCEED;
                    m.arg1 = position;
                } else if (request.getCode() == 301) {
                    m.what = 301;
                } else {
                    m.what = HandlerConstant.DELETE_CART_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.DELETE_CART_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Adds a goods item to the collection: 200 succeeds, 301 passes through and anything else
     * fails. The message has no payload, so the collected state must be tracked by the caller or
     * asked for again through isCollect.
     */
    public static void addCollection(int goodsId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getAddCollectionUrl(goodsId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                AddCollectionRequest request = new Gson().fromJson(data, AddCollectionRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.ADD_COLLECTION_SUCCEED;
                } else if (request.getCode() == 301) {
                    m.what = 301;
                } else {
                    m.what = HandlerConstant.ADD_COLLECTION_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.ADD_COLLECTION_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Lists collected goods, converted by EntityHelper.Collection2CommodityItem. As in getFaXian,
     * only 301 is singled out, and any other code is treated as a list to convert.
     */
    public static void getCollection(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getCollectionUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetCollectionRequest request = new Gson().fromJson(data, GetCollectionRequest.class);
                Message m = new Message();
                if (request.getCode() == 301) {
                    m.what = 301;
                    handler.sendMessage(m);
                } else {
                    m.what = HandlerConstant.GET_COLLECTION_SUCCEED;
                    m.obj = EntityHelper.Collection2CommodityItem(request.getInfo());
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_COLLECTION_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Asks whether a goods item is collected. Outside the 301 case, the request's isRes value,
     * boxed to Boolean, goes out in obj with IS_COLLECTION_SUCCEED. The receiver therefore reads
     * the yes or no answer from obj, not from the what code.
     */
    public static void isCollect(int goodsId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getIsCollectUrl(goodsId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                IsCollectRequest request = new Gson().fromJson(data, IsCollectRequest.class);
                Message m = new Message();
                if (request.getCode() == 301) {
                    m.what = 301;
                    handler.sendMessage(m);
                } else {
                    m.what = HandlerConstant.IS_COLLECTION_SUCCEED;
                    m.obj = request.isRes();
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.IS_COLLECTION_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * 删除收藏列表
     */
    public static void deleteCollection(final int position, int goodsId, final Handler handler) {
        // Removes a goods item from the collection. On 200, arg1 echoes the position so the
        // receiver can drop that row. 301 passes through, and any other code or network failure
        // gives DELETE_COLLECTION_FAILED.
        HttpUtil.sendPost(ParamHelper.getDeleteCollectionUrl(goodsId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                DeleteCollectionRequest request = new Gson().fromJson(data, DeleteCollectionRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.DELETE_COLLECTION_SUCCEED;
                    m.arg1 = position;
                } else if (request.getCode() == 301) {
                    m.what = 301;
                } else {
                    m.what = HandlerConstant.DELETE_COLLECTION_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.DELETE_COLLECTION_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Starts payment for the given groups. On code 200 the path depends on payMethod: "KQ_PAY"
     * sends the request's pk in obj, while any other method builds an OrderGroupItem from the
     * charge object in the reply. Codes 215, 206, 207, 217, 220, 221, 222 and 224 each map to
     * their own PAY_FAILED_FOR_ constant, and 301 passes through. Any other code or a network
     * failure gives PAY_FAILED_FOR_UNKNOW.
     */
    public static void pay(final Context context, String payMethod, final int handlingFeeId, int addressId, String dis, String discount, String discountCode, final MoneyOff moneyOff, final String payMsg, String groups, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getPayUrl(payMethod, handlingFeeId, addressId, dis, discount, discountCode, moneyOff,payMsg,groups), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("获取支付信息--》",data);
                PayRequest request = new Gson().fromJson(data, PayRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    // payMethod is read inside the callback, so it has to be non-null when pay is
                    // called; equals on a null payMethod would throw here.
                    if (payMethod.equals("KQ_PAY")) {
                        m.what = HandlerConstant.PAY_SUCCEED;
                        m.obj = request.getPk();
                    } else {
                        try {
                            m.what = HandlerConstant.PAY_SUCCEED;
                            OrderGroupItem g = new OrderGroupItem();
                            // The charge object is kept on the item as JSON text, and each later
                            // field is read by parsing that stored text again.
                            g.setCharge(new JSONObject(data).get("charge").toString());
                            String id = new JSONObject(data).getJSONObject("charge").getString("id");
                            // The charge id is written to CacheUtil under "chargeId", so it
                            // outlives this callback and the message.
                            CacheUtil.putString(context, "chargeId", id);
                            // Only the length of this millisecond-time string is used; it tells
                            // how many leading characters of orderNo to drop.
                            String mill = System.currentTimeMillis() + "";
                            String orderNum = (String) new JSONObject(g.getCharge()).get("orderNo");
                            // Worked example: with a 13-digit millisecond time and orderNo
                            // "171234567890110000042", substring(13) leaves "10000042", and
                            // 10000042 minus 10000000 gives an id of 42. An orderNo no longer than
                            // the time string, or a tail that is not a number, throws. The catch
                            // below then turns that into PAY_FAILED_FOR_UNKNOW.
                            int num = Integer.parseInt(orderNum.substring(mill.length())) - 10000000;
                            g.setId(num);
                            // created is read as a long and stored as the create date without any
                            // unit conversion.
                            g.setCreateDate(Long.parseLong(new JSONObject(g.getCharge()).get("created").toString()));
                            // amount is divided by 100, so an amount of 1999 becomes a total price
                            // of 19.99.
                            g.setTotalPrice(Double.parseDouble(new JSONObject(g.getCharge()).get("amount").toString()) / 100);
                            m.obj = g;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // This assignment replaces the PAY_SUCCEED set at the top of the try.
                            // A charge that cannot be read therefore reaches the caller as an
                            // unknown failure, with obj still unset.
                            m.what = HandlerConstant.PAY_FAILED_FOR_UNKNOW;
                        }
                    }
                } else if (request.getCode() == 215) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_UNLOGIN;
                } else if (request.getCode() == 206) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_VOUCHER_ERROR;
                } else if (request.getCode() == 207) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_GOODS_OFFLINE;
                } else if (request.getCode() == 217) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_PAY_ERROR;
                } else if (request.getCode() == 220) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_VOUCHER_AMOUNT_ERROR;
                } else if (request.getCode() == 221) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_PAY_MSG_ERROR;
                } else if (request.getCode() == 222) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_NO_SUCH_GOODS;
                }else if (request.getCode() == 224) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_GOODS_NOT_ENOUGH;
                } else if (request.getCode() == 301) {
                    m.what = 301;
                } else {
                    m.what = HandlerConstant.PAY_FAILED_FOR_UNKNOW;
                }
                handler.sendMessage(m);
             }



            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.PAY_FAILED_FOR_UNKNOW;
                handler.sendMessage(m);
            }
        });
    }


    /**
     * Posts the order number to the request from ParamHelper.getAliPayUrl and only shows a short
     * toast with the outcome. There is no handler, so no caller is told the result in code.
     */
    public static void payCallBack(String orderNo) {//支付宝支付的回调函数
        HttpUtil.sendPost(ParamHelper.getAliPayUrl(orderNo), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("支付完成的回调---》",data);
                ToastUtils.showShort("成功支付");
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                ToastUtils.showShort("网络异常");
            }
        });
    }


    /**
     * Takes the same arguments and builds the same request as pay, but reads the reply with
     * org.json. Code 200 gives PAY_WITH_CREDIT_SUCCESSFUL, and 217 gives the literal what 400. Any
     * other code gives PAY_WITH_CREDIT_FAILED with the reply's msg in obj. JSON that cannot be
     * read also reports PAY_WITH_CREDIT_FAILED, but without a message text.
     */
    public static void payWithCredit(String payMethod, final int handlingFeeId, int addressId, String dis, String discount, String discountCode, MoneyOff moneyOff, String payMsg, String groups, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getPayUrl(payMethod, handlingFeeId, addressId, dis, discount, discountCode, moneyOff,payMsg,groups), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e(" 信用额度 支付 111--->",data);
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    // The cast to int unboxes the value org.json returns, so it holds only when
                    // code arrives as a JSON integer.
                    int code= (int) jsonObject.get("code");
                    Message message=new Message();
                    if (code==200){
                        message.what=HandlerConstant.PAY_WITH_CREDIT_SUCCESSFUL;
                } else if (code==217){
                        message.what=400;
                } else {
                        message.what=HandlerConstant.PAY_WITH_CREDIT_FAILED;
                        // msg is cast to String. A reply without msg makes get throw
                        // JSONException, which lands in the catch below and still reports failure.
                        String msg= (String) jsonObject.get("msg");
                        message.obj=msg;
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message m = new Message();
                    m.what = HandlerConstant.PAY_WITH_CREDIT_FAILED;
                    handler.sendMessage(m);
                }
            }
            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.PAY_WITH_CREDIT_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Loads the current user's details. On "0000" it stores the login name through
     * MyApplication.putUserName, converts the DataBean with EntityHelper.MyInfoDetail2User and
     * posts the UserDetail. Any other returnCode carries returnMsg in obj, and a network failure
     * posts GET_MY_INFO_FAILED with no text.
     */
    public static void getMyInfo(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getMyInfoUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("用户-获取详情数据---《》", data);
                Message m = new Message();
                MyInfoDetailBean myInfoDetailBean = new Gson().fromJson(data, MyInfoDetailBean.class);
                if(myInfoDetailBean.getReturnCode().equals("0000")){
                    m.what=HandlerConstant.GET_MY_INFO_SUCCEED;
                    MyInfoDetailBean.DataBean dataBean=myInfoDetailBean.getData();
                    // The login name is stored before the message is posted, so it is set whether
                    // or not the receiver acts on GET_MY_INFO_SUCCEED.
                    MyApplication.putUserName(dataBean.getLoginName());
                    UserDetail userDetail=EntityHelper.MyInfoDetail2User(dataBean);
                    m.obj=userDetail;
                    Log.e("userDetail",userDetail.getOwnCode());
                }
                else if(myInfoDetailBean.getReturnCode().equals("996")) {
                    m.obj=myInfoDetailBean.getReturnMsg();
                    // returnCode "996" is reported as what 997, one higher than the 996 that
                    // getGoods and confirmtGoods post for the same returnCode, so receivers of
                    // this call must check 997.
                    m.what =997;
                }else{
                    m.obj=myInfoDetailBean.getReturnMsg();
                    m.what = HandlerConstant.GET_MY_INFO_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_MY_INFO_FAILED;
                handler.sendMessage(m);

            }
        });

    }



    /**
     * Each call starts its own HandlerThread and returns a Handler bound to that thread's Looper.
     * Messages sent to that Handler are handled on the new background thread, not on the main one.
     */
    private static Handler createHandler() {
//        使用handlerThread的方式，耗时操作统统请使用子线程执行
        HandlerThread handlerThread = new HandlerThread("handler_thread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        return handler;
    }

    /**
     * Same request as getMyInfo, sent through the HttpUtil overload that takes a Context and a
     * flag. It posts the converted UserDetail on "0000", but it neither stores the login name nor
     * singles out "996". A network failure here is GET_MY_INFO_NET_FAILED instead of
     * GET_MY_INFO_FAILED.
     */
    public static void getMyInfo1(Context context, final Handler handler) {
        HttpUtil.sendPost(context, ParamHelper.getMyInfoUrl(), true,new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("数据----》", data);
                Message m=new Message();
                MyInfoDetailBean myInfoDetailBean = new Gson().fromJson(data, MyInfoDetailBean.class);
                if(myInfoDetailBean.getReturnCode().equals("0000")) {
                    MyInfoDetailBean.DataBean dataBean = myInfoDetailBean.getData();
                    m.what = HandlerConstant.GET_MY_INFO_SUCCEED;
                    m.obj=EntityHelper.MyInfoDetail2User(dataBean);
                } else {
                    m.obj = myInfoDetailBean.getReturnMsg();
                    m.what = HandlerConstant.GET_MY_INFO_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_MY_INFO_NET_FAILED;
                handler.sendMessage(m);
            }
        });
    }
    /**
     * Sends baseStr as the new portrait. "0000" gives CHANGE_PORTRAIT_SUCCEED. Other codes give
     * CHANGE_PORTRAIT_FAILED with returnMsg, and transport failures give
     * CHANGE_NET_PORTRAIT_FAILED.
     */
    public static void changePortrait(String baseStr, final Handler handler) {
        Log.e("参数---》",baseStr);
        HttpUtil.sendPost(ParamHelper.getChangePortraitUrl(baseStr), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("修改之后返回数据--",data);
                Message m = new Message();
                // SaveImg is the reply type here and again in changeNickName, editInviteCode and
                // updateUserInfo1. Only its returnCode and returnMsg are read, so any reply with
                // those two fields fits it.
                SaveImg saveImg = new Gson().fromJson(data, SaveImg.class);
                if(saveImg.getReturnCode().equals("0000")){
                    m.what = HandlerConstant.CHANGE_PORTRAIT_SUCCEED;
                }else {
                    String returnMsg = saveImg.getReturnMsg();
                    m.what = HandlerConstant.CHANGE_PORTRAIT_FAILED;
                    m.obj=returnMsg;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.CHANGE_NET_PORTRAIT_FAILED;
                handler.sendMessage(m);
            }
        });
    }



    /**
     * Same three-way split as changePortrait: "0000" means success, other codes mean failure with
     * returnMsg, and a network failure has its own CHANGE_NET_NICKNAME_FAILED.
     */
    public static void changeNickName(String nickname, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getChangeNickNameUrl(nickname), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("修改昵称--》",data);
                SaveImg saveImg = new Gson().fromJson(data, SaveImg.class);

                Message m = new Message();
                if(saveImg.getReturnCode().equals("0000")){
                    m.what = HandlerConstant.CHANGE_NICKNAME_SUCCEED;
                } else {
                    m.what = HandlerConstant.CHANGE_NICKNAME_FAILED;
                    m.obj=saveImg.getReturnMsg();
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.CHANGE_NET_NICKNAME_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * getScene, getType and getColor follow one pattern. A 301 reply posts what 301. Any other
     * reply has its info converted by an EntityHelper method and is posted as the success code. A
     * network failure posts the matching FAILED constant.
     */
    public static void getScene(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getSceneUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetSceneRequest request = new Gson().fromJson(data, GetSceneRequest.class);
                Message m = new Message();
                if (request.getCode() == 301) {
                    m.what = 301;
                    handler.sendMessage(m);
                } else {
                    m.what = HandlerConstant.GET_SCENE_SUCCEED;
                    m.obj = EntityHelper.Scene2SceneItem(request.getInfo());
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_SCENE_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Same pattern as getScene, with EntityHelper.Type2TypeItem as the converter; obj is set
     * before what, which changes nothing because the message is sent only after both are set.
     */
    public static void getType(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getTypeUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetTypeRequest request = new Gson().fromJson(data, GetTypeRequest.class);
                Message m = new Message();
                if (request.getCode() == 301) {
                    m.what = 301;
                    handler.sendMessage(m);
                } else {
                    m.obj = EntityHelper.Type2TypeItem(request.getInfo());
                    m.what = HandlerConstant.GET_TYPE_SUCCEED;
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_TYPE_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Same pattern as getScene, converting colours with EntityHelper.Color2ColorItem.
     */
    public static void getColor(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getColorUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetColorRequest request = new Gson().fromJson(data, GetColorRequest.class);
                Message m = new Message();
                if (request.getCode() == 301) {
                    m.what = 301;
                    handler.sendMessage(m);
                } else {
                    m.what = HandlerConstant.GET_COLOR_SUCCEED;
                    m.obj = EntityHelper.Color2ColorItem(request.getInfo());
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_COLOR_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Searches by text plus scene, type and color ids, and converts the info with
     * EntityHelper.Search2CommodityItem. As with the other lookups, only 301 is treated as a
     * failure code; other codes still reach the converter.
     */
    public static void getSearchGoods(String info, int scene, int type, int color, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getSearchGoodsUrl(info, scene, type, color), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("商城搜索--",data);
                GetSearchGoodsRequest request = new Gson().fromJson(data, GetSearchGoodsRequest.class);
                Message m = new Message();
                if (request.getCode() == 301) {
                    m.what = 301;
                    handler.sendMessage(m);
                } else {
                    m.what = HandlerConstant.GET_SEARCH_GOODS_SUCCEED;
                    m.obj = EntityHelper.Search2CommodityItem(request.getInfo());
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_SEARCH_GOODS_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Changes the password from old to new. "0000" gives CHANGE_PASSWD_SUCCEED, any other
     * returnCode gives CHANGE_PASSWD_FAILED with returnMsg, and a network failure gives
     * CHANGE_NET_PASSWD_FAILED.
     */
    public static void changePasswd(String oldPasswd, String newPasswd, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getChangePasswdUrl(oldPasswd, newPasswd), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("修改密码---", data);
                UpdatePassword updatePassword = new Gson().fromJson(data, UpdatePassword.class);
                Message m = new Message();
                if (updatePassword.getReturnCode().equals("0000")) {
                    m.what = HandlerConstant.CHANGE_PASSWD_SUCCEED;
                } else {
                    m.what = HandlerConstant.CHANGE_PASSWD_FAILED;
                    m.obj = updatePassword.getReturnMsg();
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.CHANGE_NET_PASSWD_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Asks for a password-recovery code for the phone. Success has no payload, a failure carries
     * returnMsg, and FORGET_NET_PASSWD_FAILED marks a network failure.
     */
    public static void forgetPasswd(String telephone, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getForgetPasswdUrl(telephone), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("忘记密码——发送验证码--->",data);
                ForgetPwdSendCode forgetPwdSendCode = new Gson().fromJson(data, ForgetPwdSendCode.class);
                Message m = new Message();
                if (forgetPwdSendCode.getReturnCode().equals("0000")){
                    m.what = HandlerConstant.FORGET_PASSWD_SUCCEED;
                }else {
                    m.obj=forgetPwdSendCode.getReturnMsg();
                    m.what = HandlerConstant.FORGET_PASSWD_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.FORGET_NET_PASSWD_FAILED;
                handler.sendMessage(m);
            }
        });
    }
    /**
     * Checks the code for a phone, passing fogetst on as is. On "0000" obj is the whole
     * ForgetPwdVerifyCode, not a message text, so the receiver must cast obj by what: the bean on
     * CHECK_CODE_SUCCEED, a String on CHECK_CODE_FAILED. A network failure posts the literal 3544.
     */
    public static void checkCode(String telephone,String fogetst, final Handler handler){
        HttpUtil.sendPost(ParamHelper.checkCode(telephone, fogetst), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("忘记密码——效验验证码---->",data);
                ForgetPwdVerifyCode forgetPwdVerifyCode = new Gson().fromJson(data, ForgetPwdVerifyCode.class);
                Message m = new Message();
                if (forgetPwdVerifyCode.getReturnCode().equals("0000")){
                    m.what = HandlerConstant.CHECK_CODE_SUCCEED;
                    m.obj=forgetPwdVerifyCode;
                }else {
                    m.what = HandlerConstant.CHECK_CODE_FAILED;
                    m.obj=forgetPwdVerifyCode.getReturnMsg();
                }
                handler.sendMessage(m);

            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = 3544;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * On "0000" obj holds the ResetPasswordSuccess bean; otherwise it holds returnMsg as a String.
     * RESET_NET_PASSWD_FAILED is used only for transport failures.
     */
    public static void resetPasswd(String telephone,String sign, String passwd, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getResetPasswdUrl(telephone,sign, passwd), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("忘记密码---》",data);
                Message m = new Message();
                ResetPasswordSuccess resetPasswordSuccess =new Gson().fromJson(data,ResetPasswordSuccess.class);
                if (resetPasswordSuccess.getReturnCode().equals("0000")){
                    m.what = HandlerConstant.RESET_PASSWD_SUCCEED;
                    m.obj=resetPasswordSuccess;
                }else {
                    m.what = HandlerConstant.RESET_PASSWD_FAILED;
                    m.obj=resetPasswordSuccess.getReturnMsg();
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.RESET_NET_PASSWD_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Sends feedback text. 200 gives FEED_BACK_SUCCEED and 301 passes through. Any other code or a
     * network failure gives FEED_BACK_FAILED.
     */
    public static void feedback(String info, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getFeedbackUrl(info), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                FeedbackRequest request = new Gson().fromJson(data, FeedbackRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.FEED_BACK_SUCCEED;
                } else if (request.getCode() == 301) {
                    m.what = 301;
                } else {
                    m.what = HandlerConstant.FEED_BACK_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.FEED_BACK_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Lists the user's vouchers, converted with EntityHelper.Voucher2DiscountCouponItem. As with
     * the other list calls, only 301 is kept apart from success.
     */
    public static void getDiscount(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getDiscountUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetVoucherRequest request = new Gson().fromJson(data, GetVoucherRequest.class);
                Message m = new Message();
                if (request.getCode() == 301) {
                    m.what = 301;
                    handler.sendMessage(m);
                } else {
                    m.what = HandlerConstant.GET_DISCOUNT_SUCCEED;
                    m.obj = EntityHelper.Voucher2DiscountCouponItem(request.getInfo());
                    handler.sendMessage(m);
                }
            }
            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_DISCOUNT_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * The order groups come from the reply's allReceipt field rather than an info field, and
     * EntityHelper.Receipt2OrderGroupItem turns them into order-group items.
     */
    public static void getOrderGroup(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getOrderGroupUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetReceiptRequest request = new Gson().fromJson(data, GetReceiptRequest.class);
                Message m = new Message();
                if (request.getCode() == 301) {
                    m.what = 301;
                    handler.sendMessage(m);
                } else {
                    m.what = HandlerConstant.GET_ORDER_GROUP_SUCCEED;
                    m.obj = EntityHelper.Receipt2OrderGroupItem(request.getAllReceipt());
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_ORDER_GROUP_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Confirms receipt of an order group by id. The three outcomes are 200, 301 and everything
     * else, with no payload in any of them.
     */
    public static void asureReceived(int orderGroupId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getAsureReceivedUrl(orderGroupId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                AsureReceivedRequest request = new Gson().fromJson(data, AsureReceivedRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.ASURE_RECEIVED_SUCCEED;
                } else if (request.getCode() == 301) {
                    m.what = 301;
                } else {
                    m.what = HandlerConstant.ASURE_RECEIVED_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.ASURE_RECEIVED_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Pays again for an existing order with the chosen method. On 200 a non-empty pk is sent with
     * arg1 set to 1. Otherwise the raw charge JSON text is sent with arg1 left at 0, so the
     * receiver tells the two payment forms apart by arg1. The other codes map to the same
     * PAY_FAILED_FOR_ constants as pay.
     */
    public static void repay(String payMethod, int istId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getRepayUrl(payMethod, istId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                PayRequest request = new Gson().fromJson(data, PayRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    // Both a null and an empty pk fall through to the charge branch. The null test
                    // has to come first so that equals is never called on null.
                    if (request.getPk() != null && !request.getPk().equals("")) {
                        m.what = HandlerConstant.PAY_SUCCEED;
                        m.arg1 = 1;
                        m.obj = request.getPk();
                    }else{
                        try {
                            m.what = HandlerConstant.PAY_SUCCEED;
                            String charge = new JSONObject(data).get("charge").toString();
                            m.obj = charge;
                        }catch (Exception e){
                            e.printStackTrace();
                            m.what = HandlerConstant.PAY_FAILED_FOR_UNKNOW;
                        }
                    }
                } else if (request.getCode() == 215) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_UNLOGIN;
                } else if (request.getCode() == 206) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_VOUCHER_ERROR;
                } else if (request.getCode() == 207) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_GOODS_OFFLINE;
                } else if (request.getCode() == 217) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_PAY_ERROR;
                } else if (request.getCode() == 220) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_VOUCHER_AMOUNT_ERROR;
                } else if (request.getCode() == 221) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_PAY_MSG_ERROR;
                } else if (request.getCode() == 222) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_NO_SUCH_GOODS;
                }else if (request.getCode() == 224) {
                    m.what = HandlerConstant.PAY_FAILED_FOR_GOODS_NOT_ENOUGH;
                }else if (request.getCode() == 301) {
                    m.what = 301;
                } else {
                    m.what = HandlerConstant.PAY_FAILED_FOR_UNKNOW;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Log.d("aa","aaaa："+"msg="+errMsg);
                Message m = new Message();
                m.what = HandlerConstant.PAY_FAILED_FOR_UNKNOW;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Cancels an order group by id. 200 returns the list position in arg1, 229 maps to
     * CANCEL_ORDER_GROUP_FAILED_FOR_ID_ERROR, and 301 passes through.
     */
    public static void cancelOrderGroup(final int position, int id, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getCancelReceiptUrl(id), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                CancelOrderGroupRequest request = new Gson().fromJson(data, CancelOrderGroupRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.CANCEL_ORDER_GROUP_SUCCEED;
                    m.arg1 = position;
                } else if(request.getCode() == 229){
                    m.what = HandlerConstant.CANCEL_ORDER_GROUP_FAILED_FOR_ID_ERROR;
                } else if (request.getCode() == 301) {
                    m.what = 301;
                } else {
                    m.what = HandlerConstant.CANCEL_ORDER_GROUP_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.CANCEL_ORDER_GROUP_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Posts a comment with the given content on the ChuangYi item with that id. The outcome is
     * 200, 301 or a plain failure, with no payload.
     */
    public static void addChuangyiComment(int id, String content, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getAddChuangyiCommentUrl(id, content), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                AddChuangyiCommentRequest request = new Gson().fromJson(data, AddChuangyiCommentRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.ADD_CHUANGYI_COMMENT_SUCCEED;
                } else if (request.getCode() == 301) {
                    m.what = 301;
                } else {
                    m.what = HandlerConstant.ADD_CHUANGYI_COMMENT_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.ADD_CHUANGYI_COMMENT_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Posts a goods comment with the same three outcomes as addChuangyiComment, using the
     * ADD_GOODS_COMMENT_ constants.
     */
    public static void addGoodsComment(int id, String info, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getAddGoodsCommentUrl(id, info), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                AddGoodsCommentRequest request = new Gson().fromJson(data, AddGoodsCommentRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.ADD_GOODS_COMMENT_SUCCEED;
                } else if (request.getCode() == 301) {
                    m.what = 301;
                } else {
                    m.what = HandlerConstant.ADD_GOODS_COMMENT_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.ADD_GOODS_COMMENT_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Fetches the comment ids of an order group, with 229 mapping to its own ID_ERROR code.
     */
    public static void getOrderGroupCommentId(final int position, int id, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getOrderGroupCommentIdUrl(id), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetReceiptCommentRequest request = new Gson().fromJson(data, GetReceiptCommentRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    // Even with code 200, an info list that is null or empty is reported as
                    // GET_ORDER_GROUP_COMMENT_ID_FAILED. Only a non-empty list is posted, together
                    // with the caller's position in arg1.
                    if (request.getInfo() != null && request.getInfo().size() > 0) {
                        m.what = HandlerConstant.GET_ORDER_GROUP_COMMENT_ID_SUCCEED;
                        m.arg1 = position;
                        m.obj = request.getInfo();
                    } else {
                        m.what = HandlerConstant.GET_ORDER_GROUP_COMMENT_ID_FAILED;
                    }
                } else if (request.getCode() == 229) {
                    m.what = HandlerConstant.GET_ORDER_GROUP_COMMENT_ID_FAILED_FOR_ID_ERROR;
                } else if (request.getCode() == 301) {
                    m.what = 301;
                } else {
                    m.what = HandlerConstant.GET_ORDER_GROUP_COMMENT_ID_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_ORDER_GROUP_COMMENT_ID_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Uploads the images in paths one after another, starting at position. Each file is decoded,
     * compressed by BitmapUtil and sent as Base64 text. The next upload begins only inside the
     * previous one's callback, so one chain has at most one request in flight. Each file reports
     * onSuccess with its index and url, or onFailure, and onFinish comes after the last index.
     */
    public static void UploadImage(final List<String> paths, final int position, final UploadImageInterface i) {
        // A null or empty list skips the upload and calls onFinish at once, so an empty selection
        // still ends with onFinish.
        if (paths != null && paths.size() != 0) {
            // position has to be a valid index into paths, because get is called on it directly.
            String path = paths.get(position);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            bitmap = BitmapUtil.compressBitmap(bitmap);//图片压缩
            String base64str = BitmapUtil.bitmapToBase64(bitmap);
            HttpUtil.sendPost(ParamHelper.getUploadImageUrl(base64str), new UtilHttpListenerInterface() {
                @Override
                public void onSucceed(String data) {
                    Gson gson = new Gson();
                    UploadImageRequest request = gson.fromJson(data, UploadImageRequest.class);
                    if (request.getCode() == 200) {
                        i.onSuccess(position, request.getUrl());
                    } else {
                        i.onFailure("图片上传失败");
                    }
                    // Worked example: with three paths and a start of 0, the chain uploads indexes
                    // 0, 1 and 2. After index 2, position equals size - 1, so onFinish runs
                    // instead of another call.
                    if (position < paths.size() - 1) {
                        UploadImage(paths, position + 1, i);
                    } else {
                        i.onFinish();
                    }
                }

                @Override
                public void onFailed(int code, String errMsg,String errorData) {
                    // A network failure passes errMsg on and still moves to the next path, so one
                    // bad file does not stop the rest of the list.
                    i.onFailure(errMsg);
                    if (position < paths.size() - 1) {
                        UploadImage(paths, position + 1, i);
                    } else {
                        i.onFinish();
                    }
                }
            });
        } else {
            i.onFinish();
        }
    }

    /**
     * The same one-at-a-time chain as UploadImage, but each file goes to OSS using the OSSInfo,
     * the type getOSSInfo delivers on success. The public URL comes from
     * ImageLoaderHelper.getOSSImgUrl.
     */
    public static void UploadOSSImage(final OSSInfo data, final List<String> paths, final int position, final UploadImageInterface i) {
        if (paths != null && paths.size() != 0) {
            final String imgPath = paths.get(position);
            // OssService.initOSS runs again for every file in the chain, because each step
            // re-enters this method.
            OssService ossService = OssService.initOSS(data);
            // The object key is the file name the OSS info names, then the current millisecond time
            // and ".jpg". Keys stay distinct only as long as no two uploads start in the same
            // millisecond.
            ossService.asyncPutImage(data.getData().getFileName()+System.currentTimeMillis()+".jpg", imgPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    final String imgUrl = ImageLoaderHelper.getOSSImgUrl(data,request);
                    i.onSuccess(position, imgUrl);
                    if (position < paths.size() - 1) {
                        UploadOSSImage(data,paths, position + 1, i);
                    } else {
                        i.onFinish();
                    }
                }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // The failure text is fixed, and neither the client nor the service exception
                    // is passed on, so the listener cannot tell which kind of error happened.
                    i.onFailure("oos upload failure");
                    if (position < paths.size() - 1) {
                        UploadOSSImage(data,paths, position + 1, i);
                    } else {
                        i.onFinish();
                    }
                }
            });
        } else {
            i.onFinish();
        }
    }

    /**
     * Loads one order group and converts the whole reply with
     * EntityHelper.ReceiptInfo2OrderGroupItem; only 301 is singled out.
     */
    public static void getOrderGroupDetail(int id, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getOrderGroupDetail(id), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetReceiptInfoRequest request = new Gson().fromJson(data, GetReceiptInfoRequest.class);
                Message m = new Message();
                if (request.getCode() == 301) {
                    m.what = 301;
                    handler.sendMessage(m);
                } else {
                    m.what = HandlerConstant.GET_ORDER_GROUP_DETAIL_SUCCEED;
                    m.obj = EntityHelper.ReceiptInfo2OrderGroupItem(request);
                    handler.sendMessage(m);
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_ORDER_GROUP_DETAIL_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Redeems a voucher code. 200 is success, 243 gives FAILED_FOR_HAS_GETED, 242 gives
     * FAILED_FOR_UNEXIST, and 301 is passed through. Anything else is a plain failure.
     */
    public static void exchangeDiscount(String code, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getExchangeDiscountUrl(code), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                ExchangeVoucherRequest request = new Gson().fromJson(data, ExchangeVoucherRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.EXCHANGE_DISCOUT_SUCCEED;
                } else if (request.getCode() == 243) {
                    m.what = HandlerConstant.EXCHANGE_DISCOUT_FAILED_FOR_HAS_GETED;
                } else if (request.getCode() == 242) {
                    m.what = HandlerConstant.EXCHANGE_DISCOUT_FAILED_FOR_UNEXIST;
                } else if (request.getCode() == 301) {
                    m.what = 301;
                } else {
                    m.what = HandlerConstant.EXCHANGE_DISCOUT_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.EXCHANGE_DISCOUT_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Although the class is a Request type, success is read from its string returnCode "0000". On
     * success the whole GetSpreadRequest is sent in obj.
     */
    public static void getSpread(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getSpreadUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("getSpread.do--",data);
                try{
                    GetSpreadRequest request = new Gson().fromJson(data, GetSpreadRequest.class);
                    Message m = handler.obtainMessage();
                    if (request.getReturnCode().equals("0000")) {
                        m.what = HandlerConstant.GET_SPREAD_SUCCEED;
                        m.obj=request;
                    } else {
                        m.what = HandlerConstant.GET_SPREAD_FAILED;
                    }
                    m.sendToTarget();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = handler.obtainMessage();
                m.what = HandlerConstant.GET_SPREAD_FAILED;
                m.sendToTarget();
            }
        });
    }


    /**
     * Pages through messages for a user. The parse sits in its own try, so a bad reply leaves
     * infoCenterBean null, and the null test below then skips the success branch.
     */
    public static void getInformation(int userId, int pageNum, int numPerpage, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getInfomationUrl(userId,pageNum,numPerpage), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("获取消息---》",data);
                Message m=new Message();
                InfoCenterBean infoCenterBean=null;
                try {
                    infoCenterBean=new Gson().fromJson(data,InfoCenterBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("error",e.getMessage());
                }

                if(infoCenterBean != null && infoCenterBean.getReturnCode().equals("0000")){
                    m.what= HandlerConstant.GET_INFORMATION_SUCCEED;
                    InfoCenterBean.DataBean dataBean=infoCenterBean.getData();
                    m.obj=dataBean;
                }
                // The message is sent in every case. When parsing failed or returnCode was not
                // "0000", what is still the Message default of 0.
                handler.sendMessage(m);
                }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_INFORMATION_FAILED;
                handler.sendMessage(m);
            }
        });
    }



    /**
     * Marks one message read by id. On 200, arg1 carries back the list position.
     */
    public static void readInformation(final int position, int informationId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.readInfomationUrl(informationId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                ReadInformationRequest request = new Gson().fromJson(data, ReadInformationRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.READ_INFORMATION_SUCCEED;
                    m.arg1 = position;
                } else {
                    m.what = HandlerConstant.READ_INFORMATION_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.READ_INFORMATION_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Sends the designer authentication details. Only 200 counts as success, and neither outcome
     * has a payload.
     */
    public static void designerAuthentication(int idcard, String name, String contactInformation, String brand, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getDesignerAuthUrl(idcard, name, contactInformation, brand), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                DesignerAuthenticationRequest request = new Gson().fromJson(data, DesignerAuthenticationRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.DESIGNER_AUTHENTICATION_SUCCEED;
                } else {
                    m.what = HandlerConstant.DESIGNER_AUTHENTICATION_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.DESIGNER_AUTHENTICATION_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Loads designer information by id. On 200, EntityHelper.DesignerInfo2DesignerItem converts
     * the info for obj.
     */
    public static void getDesignerInformation(int id, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getDesignerInformationUrl(id), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetDesignerInformationRequest request = new Gson().fromJson(data, GetDesignerInformationRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_DESIGNER_INFORMATION_SUCCEED;
                    m.obj = EntityHelper.DesignerInfo2DesignerItem(request.getInfo());
                } else if (request.getCode() == 301) {
                    m.what = 301;
                    handler.sendMessage(m);
                    // Returning here keeps the sendMessage at the end of the method from posting
                    // this Message a second time; Android refuses to send a Message that is
                    // already queued.
                    return ;
                } else {
                    m.what = HandlerConstant.GET_DESIGNER_INFORMATION_FAILED;
                }
                handler.sendMessage(m);
            }
            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_DESIGNER_INFORMATION_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Loads a user's order records, converted with EntityHelper.OrderRecord2OrderRecordItem when
     * the code is 200.
     */
    public static void getOrderRecord(int userId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getOrderRecordUrl(userId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetOrderRecordRequest request = new Gson().fromJson(data, GetOrderRecordRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_ORDER_RECORD_SUCCEED;
                    m.obj = EntityHelper.OrderRecord2OrderRecordItem(request.getInfo());
                } else {
                    m.what = HandlerConstant.GET_ORDER_RECORD_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_ORDER_RECORD_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Uses the same ParamHelper.getOrderGroupDetail request as getOrderGroupDetail, but reads the
     * reply as GetOrderRecordDetailRequest and converts its receipt with
     * EntityHelper.Receipt2OrderRecordItem. It posts the same GET_ORDER_RECORD_ codes as
     * getOrderRecord, so receivers tell the two apart only by what obj holds.
     */
    public static void getOrderRecordDetail(int receiptId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getOrderGroupDetail(receiptId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.d("aa","aaaa:result="+data);
                GetOrderRecordDetailRequest request = new Gson().fromJson(data, GetOrderRecordDetailRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_ORDER_RECORD_SUCCEED;
                    m.obj = EntityHelper.Receipt2OrderRecordItem(request.getReceipt());
                } else {
                    m.what = HandlerConstant.GET_ORDER_RECORD_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Log.d("aa","aaaa:msg="+errMsg);
                Message m = new Message();
                m.what = HandlerConstant.GET_ORDER_RECORD_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Lists a user's bank cards. On "0000", obj is the record list from data.
     */
    public static void getBankCard(int userId, final Handler handler){
        HttpUtil.sendPost(ParamHelper.getBankCardUrl(userId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("获取 用户银行卡列表",data);
                GetBankCardBean getBankCardBean=new Gson().fromJson(data,GetBankCardBean.class);
                Message m=new Message();
                if (getBankCardBean.getReturnCode().equals("0000")){
                    m.what= HandlerConstant.GET_BANK_CARD_SUCCEED;
                    GetBankCardBean.DataBean dataBean=getBankCardBean.getData();
                    m.obj=dataBean.getRecordList();
                }else {
                    m.what=HandlerConstant.GET_BANK_CARD_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_BANK_CARD_FAILED;
                handler.sendMessage(m);
            }
        });
    }



    /**
     * Adds a bank card with the given holder and bank details and flag. "0000" gives
     * ADD_BANK_CARD_SUCCEED. Any other code or a network failure gives ADD_BANK_CARD_FAILED.
     */
    public static void addBankCard(int userId, String cardNo, String cardName, String bankName, String userPhone,int flag, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getAddBankCardUrl(userId, cardNo, cardName, bankName, userPhone,flag), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e(" 添加银行卡结果-----", data);
                Message m = new Message();
                AddBankBean addBankBean=new Gson().fromJson(data,AddBankBean.class);

                if (addBankBean.getReturnCode().equals("0000")){
                    m.what=HandlerConstant.ADD_BANK_CARD_SUCCEED;
                }else if (addBankBean.getReturnCode().equals("8002")){
                    m.what=HandlerConstant.EXIST_BANK_CARD;
                    // For "8002", the returnMsg is toasted right here as well as sending
                    // EXIST_BANK_CARD, so the receiver need not show the text again.
                    ToastUtils.showShort(addBankBean.getReturnMsg());
                }
                else {
                    m.what = HandlerConstant.ADD_BANK_CARD_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.ADD_BANK_CARD_FAILED;
                handler.sendMessage(m);
            }
        });
    }




    /**
     * Edits card id with the same fields as addBankCard, but this reply is judged by its integer
     * code 200, not by a returnCode.
     */
    public static void changeBankCard(int id, int userId, String cardNo, String cardName, String bankName, String userPhone, int flag, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getChangeBankCardUrl(id, userId, cardNo, cardName, bankName, userPhone,flag), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                ChangeBankCardRequest request = new Gson().fromJson(data, ChangeBankCardRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.CHANGE_BANK_CARD_SUCCEED;
                } else {
                    m.what = HandlerConstant.CHANGE_BANK_CARD_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.CHANGE_BANK_CARD_FAILED;
                handler.sendMessage(m);
            }
        });
    }


    /**
     * Deletes a card by id and returns the position in arg1 on 200.
     */
    public static void deleteBankCard(int id, final int position, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getDeleteBankCardUrl(id), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("删除操作返回值----》",data);
                DeleteBankCardRequest request = new Gson().fromJson(data, DeleteBankCardRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.DELETE_BANK_CARD_SUCCEED;
                    m.arg1 = position;
                } else {
                    m.what = HandlerConstant.DELETE_BANK_CARD_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.DELETE_BANK_CARD_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Sets or clears a card's default flag according to isDefault. Success carries no payload.
     */
    public static void setDefaultBankCard(int id, boolean isDefault, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getSetDefaultBankCardUrl(id, isDefault), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                SetDefaultBankCardRequest request = new Gson().fromJson(data, SetDefaultBankCardRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.SET_DEFAULT_BANK_CARD_SUCCEED;
                } else {
                    m.what = HandlerConstant.SET_DEFAULT_BANK_CARD_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.SET_DEFAULT_BANK_CARD_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Shares GET_BANK_CARD_SUCCEED and GET_BANK_CARD_FAILED with getBankCard, but obj here is a
     * single card converted by EntityHelper.BankCard2CardItem rather than a list. A handler
     * serving both calls must therefore know which one it made.
     */
    public static void getBankCardById(int id, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getBankCardByIdUrl(id), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetBankCardByIdRequest request = new Gson().fromJson(data, GetBankCardByIdRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_BANK_CARD_SUCCEED;
                    m.obj = EntityHelper.BankCard2CardItem(request.getInfo());
                } else {
                    m.what = HandlerConstant.GET_BANK_CARD_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_BANK_CARD_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Withdraws money to card cardId using the two-argument ParamHelper.getWithdrawUrl.
     * getWithdraw below uses the one-argument overload with a user id.
     */
    public static void withdraw(int cardId, int money, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getWithdrawUrl(cardId, money), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                WithdrawRequest request = new Gson().fromJson(data, WithdrawRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.WITHDRAW_SUCCEED;
                } else {
                    m.what = HandlerConstant.WITHDRAW_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.WITHDRAW_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Lists a user's withdrawals through the one-argument getWithdrawUrl, converted with
     * EntityHelper.Withdraw2WithdrawItem.
     */
    public static void getWithdraw(int userId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getWithdrawUrl(userId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetWithdrawRequest request = new Gson().fromJson(data, GetWithdrawRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_WITHDRAW_SUCCEED;
                    m.obj = EntityHelper.Withdraw2WithdrawItem(request.getInfo());
                } else {
                    m.what = HandlerConstant.GET_WITHDRAW_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_WITHDRAW_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * getWithdrawRecord and getWithdrawRecordById post the same codes and use the same converter,
     * EntityHelper.WithdrawRecord2WithdrawItem; they differ only in the request they send.
     */
    public static void getWithdrawRecord(int userId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getWithdrawRecordUrl(userId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetWithdrawRecordRequest request = new Gson().fromJson(data, GetWithdrawRecordRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_WITHDRAW_RECORD_SUCCEED;
                    m.obj = EntityHelper.WithdrawRecord2WithdrawItem(request.getInfo());
                } else {
                    m.what = HandlerConstant.GET_WITHDRAW_RECORD_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_WITHDRAW_RECORD_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Fetches one withdrawal record by id, using the codes and converter that getWithdrawRecord
     * uses.
     */
    public static void getWithdrawRecordById(int id, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getWithdrawRecordByIdUrl(id), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetWithdrawRecordByIdRequest request = new Gson().fromJson(data, GetWithdrawRecordByIdRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_WITHDRAW_RECORD_SUCCEED;
                    m.obj = EntityHelper.WithdrawRecord2WithdrawItem(request.getInfo());
                } else {
                    m.what = HandlerConstant.GET_WITHDRAW_RECORD_FAILED;
                }
                handler.sendMessage(m);
            }
            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_WITHDRAW_RECORD_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Creates a promotion code for a user with name, address, phone and description. On 200 the
     * promotion code is sent in obj. 248 and 249 map to the TELEPHONE_UNREGISTER and
     * CODE_HAS_EXIST constants.
     */
    public static void addDiscountCode(int userId, String name, String address, String telephone, String desc, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getAddDiscountCodeUrl(userId, name, address, telephone, desc), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                AddDiscountCodeRequest request = new Gson().fromJson(data, AddDiscountCodeRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.ADD_DISCOUNT_CODE_SUCCEED;
                    m.obj = request.getPromotionCode();
                } else if (request.getCode() == 248) {
                    m.what = HandlerConstant.ADD_DISCOUNT_CODE_FAILED_FOR_TELEPHONE_UNREGISTER;
                } else if (request.getCode() == 249) {
                    m.what = HandlerConstant.ADD_DISCOUNT_CODE_FAILED_FOR_CODE_HAS_EXIST;
                } else {
                    m.what = HandlerConstant.ADD_DISCOUNT_CODE_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.ADD_DISCOUNT_CODE_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Lists a user's promotion codes via EntityHelper.PromotionCode2DiscountCodeItem. The same
     * codes and converter are used by getDiscountCodeById.
     */
    public static void getDiscountCode(int userId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getDiscountCodeUrl(userId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetDiscountCodeRequest request = new Gson().fromJson(data, GetDiscountCodeRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_DISCOUNT_CODE_SUCCEED;
                    m.obj = EntityHelper.PromotionCode2DiscountCodeItem(request.getInfo());
                } else {
                    m.what = HandlerConstant.GET_DISCOUNT_CODE_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_DISCOUNT_CODE_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Fetches one promotion code by id, with the same success and failure codes as
     * getDiscountCode.
     */
    public static void getDiscountCodeById(int id, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getDiscountCodeByIdUrl(id), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetDiscountCodeByIdRequest request = new Gson().fromJson(data, GetDiscountCodeByIdRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_DISCOUNT_CODE_SUCCEED;
                    m.obj = EntityHelper.PromotionCode2DiscountCodeItem(request.getInfo());
                } else {
                    m.what = HandlerConstant.GET_DISCOUNT_CODE_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_DISCOUNT_CODE_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Asks for the money-off rule for an amount. On 200, obj is the raw info, with no conversion.
     */
    public static void getMoneyOff(int money, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getMoneyOffUrl(money), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetMoneyOffRequest request =new Gson().fromJson(data,GetMoneyOffRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_MONEY_OFF_SUCCEED;
                    m.obj = request.getInfo();
                } else {
                    m.what = HandlerConstant.GET_MONEY_OFF_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_MONEY_OFF_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * On 200, obj is set only when info is non-null, so a success message can arrive with obj
     * null.
     */
    public static void getXiJuInfo(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getXiJuInfoUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetXiJuInfoRequest request = new Gson().fromJson(data, GetXiJuInfoRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_XIJU_INFO_SUCCEED;
                    if (request.getInfo() != null) {
                        m.obj = request.getInfo();
                    }
                } else {
                    m.what = HandlerConstant.GET_XIJU_INFO_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_XIJU_INFO_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * On 200 the raw info goes out in obj with GET_XIJU_INTRO_SUCCEED; every other code and a
     * network failure give the FAILED constant.
     */
    public static void getXiJuIntro(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getXiJuIntroUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetXiJuIntroRequest request = new Gson().fromJson(data, GetXiJuIntroRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_XIJU_INTRO_SUCCEED;
                    m.obj = request.getInfo();
                } else {
                    m.what = HandlerConstant.GET_XIJU_INTRO_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_XIJU_INTRO_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Same shape as getXiJuIntro, for the user protocol text.
     */
    public static void getUserProtocol(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getUserProtocolUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                GetUserProtocolRequest request = new Gson().fromJson(data, GetUserProtocolRequest.class);
                Message m = new Message();
                if (request.getCode() == 200) {
                    m.what = HandlerConstant.GET_USER_PROTOCOL_SUCCEED;
                    m.obj = request.getInfo();
                } else {
                    m.what = HandlerConstant.GET_USER_PROTOCOL_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_USER_PROTOCOL_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * The data block is read before returnCode is checked, so on success obj is whatever getData
     * returned, which may be null.
     */
    public static void getInviter(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getMyInviter(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("我的邀请-----",data);
                Message message=new Message();
                MyInviterBean myInviterBean =new Gson().fromJson(data,MyInviterBean.class);
                MyInviterBean.DataBean dataBean=myInviterBean.getData();
                if(myInviterBean.getReturnCode().equals("0000")){
                    message.what= HandlerConstant.GET_MY_INVITER_SUCCESSFUL;
                    message.obj=dataBean;
                }else{
                    message.what= HandlerConstant.GET_MY_INVITER_FAILED;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_MY_INVITER_FAILED;
                handler.sendMessage(m);
            }
        });

    }

    /**
     * On "0000" the total, a String from getData, goes out with the literal what 53687091. A
     * network failure gives 339. Any other returnCode still sends a message, with what left at 0.
     */
    public static void getUserTotalCommission(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getUserTotalCommission(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("获取佣金总计 结果---》",data);
                Message m=new Message();
                CommonsTotalBean commonsTotalBean=new Gson().fromJson(data,CommonsTotalBean.class);
                if(commonsTotalBean.getReturnCode().equals("0000")){
                    String totalBean=commonsTotalBean.getData();
                    m.what= 53687091;
                        m.obj=totalBean;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = 339;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Pages through the commission history. On "0000", a non-null DataBean is posted as
     * GET_USER_PROFIT_HISTORY_SUCCESSFUL. A null one leaves what at 0, but the message is still
     * sent.
     */
    public static void getUserProfitHistory(int pageCount,int numPerPage,final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getUserProfitHistory(pageCount, numPerPage), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("获取佣金结果---》", data);
                Message m=new Message();
                try {
                    CommonsBean commonsBean = new Gson().fromJson(data, CommonsBean.class);
                    if (commonsBean.getReturnCode().equals("0000")) {
                        CommonsBean.DataBean dataBean = commonsBean.getData();
                        if (dataBean != null) {
                            m.what = HandlerConstant.GET_USER_PROFIT_HISTORY_SUCCESSFUL;
                            m.obj = dataBean;
                        }
                    } else {
                        m.what = HandlerConstant.GET_USER_PROFIT_HISTORY_FAILED;
                    }
                    handler.sendMessage(m);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_USER_PROFIT_HISTORY_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * On code 200 the whole WithdrawInfo goes out in obj; getWithdrawInfo1 posts the same codes
     * with a different payload.
     */
    public static void getWithdrawInfo(final int userId,final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getWithdrawMoneyById(userId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                WithdrawInfo withdrawInfo = new Gson().fromJson(data, WithdrawInfo.class);
                Message m = new Message();
                if (withdrawInfo.getCode() == 200) {
                    m.what = HandlerConstant.GET_WITHDRAW_MONEY_BY_USER_ID_SUCCESSFUL;
                    m.obj = withdrawInfo;
                } else {
                    m.what = HandlerConstant.GET_WITHDRAW_MONEY_BY_USER_ID_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_WITHDRAW_MONEY_BY_USER_ID_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * On code 200 the whole RefundInfo goes out in obj.
     */
    public static void getReceiptRefundHistoryByUserId(int userId,final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getReceiptRefundHistoryByUserId(userId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
            RefundInfo refundInfo=new Gson().fromJson(data,RefundInfo.class);
            Message m=new Message();
                if (refundInfo.getCode()==200){
                    m.what = HandlerConstant.GET_RECEIPT_REFUND_HISTORY_BY_USER_ID_SUCCESSFUL;
                    m.obj=refundInfo;
                }else {
                    m.what = HandlerConstant.GET_RECEIPT_REFUND_HISTORY_BY_USER_ID_FAILED;
                }
                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_RECEIPT_REFUND_HISTORY_BY_USER_ID_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Sends registerCode and telephone, and the integer code picks the message. 200 is success,
     * 301 passes through, 246 gives UN_EXIST_CODE and 256 gives UN_MY_SAME_CODE. 257 gives the
     * literal 22222 with msg, and 258 gives what 258 with msg. Anything else gives
     * UPDATE_USER_INFO_FAILED.
     */
    public static void updateUserInfo(String registerCode, String telephone, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.updateUserInfo(registerCode, telephone), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("code--",data);
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    // Like the other org.json readers, this cast holds only when code arrives as a
                    // JSON integer.
                    int code= (int) jsonObject.get("code");
                    Message m=new Message();
                    if (code== 200){
                        m.what= HandlerConstant.UPDATE_USER_INFO_SUCCESSFUL;
                    }else if (code==301){
                        m.what= 301;
                    }else if (code== 246){
                        m.what= HandlerConstant.UN_EXIST_CODE;
                    }else if (code== 256){
                        m.what= HandlerConstant.UN_MY_SAME_CODE;
                    }else if (code== 257){
                        // msg is read only in the 257 and 258 branches. A missing msg there throws
                        // JSONException, which is printed, and then no message is sent.
                        String msg= (String) jsonObject.get("msg");
                        m.what= 22222;
                        m.obj=msg;
                    }
                    else if(code==258){
                        m.what=258;
                        String msg= (String) jsonObject.get("msg");
                        m.obj=msg;
                    }
                    else {
                        m.what= HandlerConstant.UPDATE_USER_INFO_FAILED;
                    }
                    handler.sendMessage(m);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
                public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.UPDATE_USER_INFO_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * Fetches OSS upload settings for type. The status is read from data.status rather than from a
     * top-level code. 200 posts the whole OSSInfo, which is what UploadOSSImage takes as its first
     * argument, and 301 passes through.
     */
    public static void getOSSInfo(final int type, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getOOSInfo(type), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("上传裁剪图片--》",data);
                OSSInfo ossInfo=new Gson().fromJson(data,OSSInfo.class);
                Message message=new Message();
                // getData is dereferenced before any status test, so a reply without a data block
                // cannot reach any of the three branches.
                if (ossInfo.getData().getStatus()==200){
                    message.what= HandlerConstant.GET_OSS_INFO_SUCCESSFUL;
                    message.obj=ossInfo;
                }else if (ossInfo.getData().getStatus()==301){
                    message.what = 301;
                }else {
                    message.what= HandlerConstant.GET_OSS_INFO_FAILED;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.GET_OSS_INFO_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Files a return or exchange for a receipt with the given fields. The outcome is code 200, 301
     * or a failure. JSON that cannot be read is printed, and nothing is posted.
     */
    public static void returnOrExchangeReceipt(String receiptId, String exampleNumber, String code,
                                               String refundReason, String processingResult,String refundType,String refundAmount, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getReturnOrExchangeReceipt(receiptId, exampleNumber, code, refundReason, processingResult,refundType,refundAmount), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                try {
                    JSONObject json=new JSONObject(data);
                    int code1= (int) json.get("code");
                    Message message=new Message();
                    if(code1 == 200){
                        message.what = HandlerConstant.RETURN_OR_EXCHANGE_RECEIPT_SUCCESSFUL;
                    }else if (code1 == 301){
                        message.what = 301;
                    }else {
                        message.what = HandlerConstant.RETURN_OR_EXCHANGE_RECEIPT_FAILED;
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what = HandlerConstant.RETURN_OR_EXCHANGE_RECEIPT_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * On code 200 the whole AllReceipt goes out in obj; 301 passes through.
     */
    public static void getAllReceiptRefund(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getAllReceiptRefund(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("退货订单--->",data);
                AllReceipt allReceipt=new Gson().fromJson(data,AllReceipt.class);
                Message message=new Message();
                if(allReceipt.getCode() == 200){
                    message.what = HandlerConstant.GET_ALL_RECEIPT_REFUND_SUCCESSFUL;
                    message.obj=allReceipt;
                }else if (allReceipt.getCode() == 301){
                    message.what = 301;
                }else {
                    message.what = HandlerConstant.GET_ALL_RECEIPT_REFUND_FAILED;
                }
                handler.sendMessage(message);
            }
            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what = HandlerConstant.GET_ALL_RECEIPT_REFUND_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Confirms a return or exchange by receipt id. A network failure posts the literal 357 rather
     * than AFFIRM_RETURN_OR_EXCHANGE_FAILED.
     */
    public static void affirmReturnOrExchange(String receiptId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.affirmReturnOrExchange(receiptId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                try {
                    JSONObject json=new JSONObject(data);
                    int code=(int)json.get("code");
                    Message message=new Message();
                    if (code==200){
                        message.what=HandlerConstant.AFFIRM_RETURN_OR_EXCHANGE_SUCCESSFUL;
                    }else if (code==301){
                        message.what=301;
                    }else {
                        message.what=HandlerConstant.AFFIRM_RETURN_OR_EXCHANGE_FAILED;
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what = 357;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * The handler comes first here, before bizType. On "0000" the whole PigSpecies goes out in
     * obj.
     */
    public static void getPigSpecies(final Handler handler, final int bizType) {
        Log.e("type===",String.valueOf(bizType));
        HttpUtil.sendPost(ParamHelper.getPigSpecies(bizType), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("获取猪种数据---》",data);
                try{
                    PigSpecies pigSpecies = new Gson().fromJson(data, PigSpecies.class);
                    Message message = new Message();
                    if (pigSpecies.getReturnCode().equals("0000")) {
                        message.what= HandlerConstant.GET_PIG_SPECIES_SUCCESSFUL;
                        message.obj=pigSpecies;
                    } else {
                        message.what= HandlerConstant.GET_PIG_SPECIES_FAILED;
                    }
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.GET_PIG_SPECIES_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Deletes a species entry by id. Codes that LoginHelper.unLoginCode accepts become what 301,
     * and any other non-zero code becomes GET_SPECIES_DELETE_FAILED.
     */
    public static void getSpeciesDelete(int id, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getSpeciesDelete(id), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    // returnCode is a JSON string turned into an int, so "0000" becomes 0 and
                    // passes the success test, while "1002" would become 1002 and go on to
                    // LoginHelper.unLoginCode. A numeric or non-digit returnCode makes the cast or
                    // parseInt throw instead.
                    int code=Integer.parseInt((String) jsonObject.get("returnCode"));
                    Message message=new Message();
                    if (code==0){
                        message.what= HandlerConstant.GET_SPECIES_DELETE_SUCCESSFUL;
                    }else if (LoginHelper.unLoginCode(code)){
                        message.what= 301;
                    }else {
                        message.what= HandlerConstant.GET_SPECIES_DELETE_FAILED;
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.GET_SPECIES_DELETE_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * The reply is parsed twice: as ApplyCondition for its int returnCode, and on 0 as a zixunBean
     * that becomes obj. Codes that LoginHelper.unLoginCode accepts map to 301.
     */
    public static void getApplyCondition(final Context applyConditionActivity, final Handler handler) {
        // USER_ID falls back to 0 when nothing is cached, so this call depends on an earlier login
        // or register having stored it.
        int userId=CacheUtil.getInt(applyConditionActivity,"USER_ID",0);
        HttpUtil.sendPost(ParamHelper.getApplyCondition(userId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("结果=====》",data);
                ApplyCondition applyCondition=new Gson().fromJson(data,ApplyCondition.class);
                Message message=new Message();
                if (applyCondition.getReturnCode()==0){
                    message.what= HandlerConstant.GET_APPLY_CONDITION_SUCCESSFUL;
                    zixunBean benAgreementInfo=new Gson().fromJson(data,zixunBean.class);
                    message.obj=benAgreementInfo;
                }else if (LoginHelper.unLoginCode(applyCondition.getReturnCode())){
                    message.what= 301;
                }else {
                    message.what= HandlerConstant.GET_APPLY_CONDITION_FAILED;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.GET_APPLY_CONDITION_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Submits userId and an address. returnCode is parsed from text as in getSpeciesDelete: 0
     * means success, and unLoginCode codes map to 301.
     */
    public static void applyBecomeCounselor(int userId, AddressItem addressItem, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.applyBecomeCounselor(userId,addressItem), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("返回的数据===",data);
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    int code=Integer.parseInt((String) jsonObject.get("returnCode"));
                    Message message=new Message();
                    if (code==0){
                        message.what= HandlerConstant.APPLY_BECOME_COUNSELOR_SUCCESSFUL;
                    }else if (LoginHelper.unLoginCode(code)){
                        message.what= 301;
                    }else {
                        message.what= HandlerConstant.APPLY_BECOME_COUNSELOR_FAILED;
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.APPLY_BECOME_COUNSELOR_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Unlike most neighbouring calls, codes that LoginHelper.unLoginCode accepts map to what 996
     * here, not 301. On 0 the whole TrusteeshipApplyInfo is sent.
     */
    public static void getApplyTrusteeshipInfo(int userId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getApplyTrusteeshipInfo(userId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("托管养殖师",data);
                TrusteeshipApplyInfo trusteeshipApplyInfo=new Gson().fromJson(data,TrusteeshipApplyInfo.class);
                Message message=new Message();
                if (trusteeshipApplyInfo.getReturnCode()==0){
                    Log.e("成功获取","11111111");
                    message.what= HandlerConstant.GET_TRUSTEESHIP_APPLY_INFO_SUCCESSFUL;
                    message.obj=trusteeshipApplyInfo;//获取数据
                }else if (LoginHelper.unLoginCode(trusteeshipApplyInfo.getReturnCode())){
                    message.what= 996;
                }else {
                    message.what= HandlerConstant.GET_TRUSTEESHIP_APPLY_INFO_FAILED;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.GET_TRUSTEESHIP_APPLY_INFO_FAILED;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Reads the credit limit. Codes that LoginHelper.unLoginCode accepts map to 996, as in
     * getApplyTrusteeshipInfo.
     */
    public static void getCreditLimit(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getCreditLimit(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    int code=Integer.parseInt((String) jsonObject.get("returnCode"));
                    Message message=new Message();
                    if (code==0){
                        message.what= HandlerConstant.GET_CREDIT_LIMIT_SUCCESSFUL;
                        //获取金额
                        JSONObject jsonObject1= (JSONObject) jsonObject.get("data");
                        // moneyCount is read as a double from the data object and posted boxed in
                        // obj. The (JSONObject) cast above requires data to be a JSON object.
                        double money=jsonObject1.getDouble("moneyCount");
                        message.obj=money;
                    }else if (LoginHelper.unLoginCode(code)){
                        message.what= 996;
                    }else {
                        message.what= HandlerConstant.GET_CREDIT_LIMIT_FAILED;
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.GET_CREDIT_LIMIT_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Passes limitCount on. The whole CreditInfo is sent on 0, and unLoginCode codes map to 301.
     */
    public static void getCreditInfo(int limitCount, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getCreditInfo(limitCount), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("信用额度---》",data);
                CreditInfo creditInfo=new Gson().fromJson(data,CreditInfo.class);
                Message message=new Message();
                if (creditInfo.getReturnCode()==0){
                    message.what= HandlerConstant.GET_CREDIT_INFO_SUCCESSFUL;
                    message.obj=creditInfo;
                }else if (LoginHelper.unLoginCode(creditInfo.getReturnCode())){
                    message.what= 301;
                }else {
                    message.what= HandlerConstant.GET_CREDIT_INFO_FAILED;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.GET_CREDIT_INFO_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Pages through credit money records, sending the whole MoneyRecord on 0.
     */
    public static void getCreditMoneyRecord(int pageNum, int numPerPage, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getCreditMoneyRecord(pageNum,numPerPage), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("变动记录------",data);
                MoneyRecord moneyRecord=new Gson().fromJson(data,MoneyRecord.class);
                Message message=new Message();
                if (moneyRecord.getReturnCode()==0){
                    message.what= HandlerConstant.GET_CREDIT_MONEY_RECORD_SUCCESSFUL;
                    message.obj=moneyRecord;
                }else if (LoginHelper.unLoginCode(moneyRecord.getReturnCode())){
                    message.what= 301;
                }else {
                    message.what= HandlerConstant.GET_CREDIT_MONEY_RECORD_FAILED;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.GET_CREDIT_MONEY_RECORD_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Looks up logistics by content and express id. On 200, the info field is run through Gson a
     * second time to produce the LogisticInfo placed in obj.
     */
    public static void getOrderByTrace(String expContent, String expExpressId, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getOrderByTrace(expContent,expExpressId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("物流信息结果--》", data);
                Logistic logistic=new Gson().fromJson(data,Logistic.class);
                Message message=new Message();
                if (logistic.getCode() == 200) {
                    message.what= HandlerConstant.GET_ORDER_BY_TRACE_SUCCESSFUL;
                    LogisticInfo info = new Gson().fromJson(logistic.getInfo(), LogisticInfo.class);
                    message.obj=info;//物流信息
                }else if(logistic.getCode() == 301){
                    message.what= 301;
                }else {
                    message.what= HandlerConstant.GET_ORDER_BY_TRACE_FAILED;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.GET_ORDER_BY_TRACE_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Loads the store consumption history as one StoreConsume object, which goes out whole in obj
     * on success.
     */
    public static void getAllReceiptHistory(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getAllReceiptHistory(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("获取 商城消费数据", data);
                StoreConsume storeConsume=new Gson().fromJson(data,StoreConsume.class);
                Message message=new Message();

                // getCode is compared with null first, and the || stops before the == 200 test,
                // which would otherwise unboxed a null Integer and throw. A reply with no code at
                // all therefore counts as success, and the same null guard comes before
                // unLoginCode.
                if (storeConsume.getCode()==null || storeConsume.getCode()==200){
                    message.what= HandlerConstant.GET_ALL_RECEIPT_HISTORY_SUCCESSFUL;
                    message.obj=storeConsume;
                }else if (storeConsume.getCode()!=null && LoginHelper.unLoginCode(storeConsume.getCode())){
                    message.what= 301;
                }
                else {
                    message.what= HandlerConstant.GET_ALL_RECEIPT_HISTORY_FAILED;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.GET_ALL_RECEIPT_HISTORY_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Returns code 0 with the whole CounselorIntroduction in obj; unLoginCode codes map to 301.
     */
    public static void getCounselorIntroductionUrl(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getCounselorIntroductionUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("协议内容",data);
                CounselorIntroduction counselorIntroduction=new Gson().fromJson(data,CounselorIntroduction.class);
                Message message=new Message();
                if (counselorIntroduction.getReturnCode()==0){
                    message.what= HandlerConstant.GET_COUNSELOR_INTRODUCTION_URL_SUCCESSFUL;
                    message.obj=counselorIntroduction;
                }else if (LoginHelper.unLoginCode(counselorIntroduction.getReturnCode())){
                    message.what= 301;
                }else {
                    message.what= HandlerConstant.GET_COUNSELOR_INTRODUCTION_URL_FAILED;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.GET_COUNSELOR_INTRODUCTION_URL_FAILED;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Same shape as getCounselorIntroductionUrl, for the CounselorAgreement reply.
     */
    public static void getCounselorAgreementUrl(final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getCounselorAgreementUrl(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                CounselorAgreement counselorAgreement=new Gson().fromJson(data,CounselorAgreement.class);
                Message message=new Message();
                if (counselorAgreement.getReturnCode()==0){
                    message.what= HandlerConstant.GET_COUNSELOR_AGREEMENT_URL_SUCCESSFUL;
                    message.obj=counselorAgreement;
                }else if (LoginHelper.unLoginCode(counselorAgreement.getReturnCode())){
                    message.what= 301;
                }
                else {
                    message.what= HandlerConstant.GET_COUNSELOR_AGREEMENT_URL_FAILED;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.GET_COUNSELOR_AGREEMENT_URL_FAILED;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Reports an advance delivery with the amounts exactly as passed. On returnCode 0, arg1
     * carries the position back. Otherwise returnMsg goes in obj. A network failure only shows a
     * toast and posts nothing.
     */
    public static void advanceDeliver(final int position, double profitIncludingAmount, int breedingCount, String initialDeliveryMoney, String accumulativeWeanedAmount, String accumulativeDeliveryMoney, int sellerOrderId, final Handler handler) {
        Log.e("传入的参数1111--",profitIncludingAmount+"\n"+breedingCount+"\n"+initialDeliveryMoney+"\n"+accumulativeWeanedAmount+"\n"+accumulativeDeliveryMoney+"\n"+sellerOrderId);
        HttpUtil.sendPost(ParamHelper.advanceDeliver(profitIncludingAmount, breedingCount, initialDeliveryMoney, accumulativeWeanedAmount, accumulativeDeliveryMoney, sellerOrderId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("后台返回数据",data);
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    int code=Integer.parseInt((String) jsonObject.get("returnCode"));
                    Message message=new Message();
                    if (code==0){
                        message.what= HandlerConstant.ADVANCE_DELIVER_SUCCESSFUL;
                        message.arg1=position;
                    }else {
                        String returnMsg= jsonObject.getString("returnMsg");
                        message.obj=returnMsg;
                        message.what= HandlerConstant.ADVANCE_DELIVER_FAILED;
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                ToastUtils.showShort("网络异常");
            }
        });
    }



    /**
     * Checks real-name status for useid and acts on it directly instead of posting to the handler.
     * On "0000" with data, the name is cached as "realName". If isRealName is 1, the balance
     * string decides: a parsed value of 0.0 or less, such as "0.00", shows a toast, while a
     * positive one like "12.5" opens WithdrawAsureActivity with it as "balance". Other isRealName
     * values open VerifiedActivity with FROM set to FundActivity.
     */
    public static void certification(final FundActivity fundActivity, int useid, final Handler handler,String blance) {
        HttpUtil.sendPost(ParamHelper.getcertification(useid), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("认证 获取的结果===", data);
                RealNameCheckBean realNameCheckBean = new Gson().fromJson(data, RealNameCheckBean.class);

                if (realNameCheckBean.getReturnCode().equals("0000")) {
                    RealNameCheckBean.DataBean dataBean = realNameCheckBean.getData();
                    if (dataBean != null) {
                        int isRealName = dataBean.getIsRealName();
                        String name = dataBean.getName();
                        CacheUtil.putString(fundActivity, "realName", name);
                        if (isRealName==1){//通过认证
                            try {
                                // A balance that does not parse as a double throws
                                // NumberFormatException here. The catch prints it, and no screen
                                // opens.
                                if (Double.parseDouble(blance)<=0.0){
                                    ToastUtils.showShort("您的资金不足，暂时无法提现");
                                }else {
                                    Intent intent = new Intent(fundActivity, WithdrawAsureActivity.class);
                                    intent.putExtra("balance", blance);
                                    fundActivity.startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {//未通过
                            Intent intent=new Intent(fundActivity, VerifiedActivity.class);
                            intent.putExtra("FROM","FundActivity");
                            fundActivity.startActivity(intent);
                        }
                    }
                }else if (realNameCheckBean.getReturnCode().equals("8001")){
                    ToastUtils.showShort(realNameCheckBean.getReturnMsg());
                }

            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                    ToastUtils.showShort("网络异常");
            }
        });
    }


    /**
     * Withdraws to the described card with amsg. "0000" gives WITHDRAW_SUCCEED, "8003" gives
     * WITHDRAW_NOTENOUGH, and any other code gives WITHDRAW_FAILED. A network failure gives
     * WITHDRAW_NTE_FAILED.
     */
    public static void withdraw1(int userId, String cardNo, String cardName, String bankName, String userPhone, String amsg, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getWithdrawUrl1(userId, cardNo, cardName, bankName, userPhone,amsg), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("提现的结果---》",data);
                Message m = new Message();

                WithdrawBean withdrawBean=new Gson().fromJson(data,WithdrawBean.class);

                if (withdrawBean.getReturnCode().equals("0000")) {
                    Log.e("111","11111111");
                    m.what = HandlerConstant.WITHDRAW_SUCCEED;
                }else if (withdrawBean.getReturnCode().equals("8003")){
                    m.what = HandlerConstant.WITHDRAW_NOTENOUGH;
                }
                else
                {
                    m.what = HandlerConstant.WITHDRAW_FAILED;
                }

                handler.sendMessage(m);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.WITHDRAW_NTE_FAILED;
                handler.sendMessage(m);
            }
        });
    }


    /**
     * Same success and failure codes as getWithdrawInfo, but obj here is a WithdrawDetails
     * DataBean page, not a WithdrawInfo. A "0000" reply with null data leaves what at 0.
     */
    public static void getWithdrawInfo1(int userId,int pageNO,int numPage, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.getWithdrawMoneyById1(userId, pageNO, numPage), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("获取明细结果-->",data);

                Message m=new Message();

                WithdrawDetails withdrawDetails=new Gson().fromJson(data,WithdrawDetails.class);

                WithdrawDetails.DataBean dataBean=withdrawDetails.getData();

                if (withdrawDetails.getReturnCode().equals("0000")){
                    if (dataBean!=null){
                        m.what=HandlerConstant.GET_WITHDRAW_MONEY_BY_USER_ID_SUCCESSFUL;
                        m.obj=dataBean;
                    }
                }else {
                    m.what = HandlerConstant.GET_WITHDRAW_MONEY_BY_USER_ID_FAILED;
                }
                handler.sendMessage(m);

                }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message m = new Message();
                m.what = HandlerConstant.GET_WITHDRAW_MONEY_BY_USER_ID_FAILED;
                handler.sendMessage(m);
            }
        });
    }

    /**
     * The reply is only logged; neither branch posts anything to the handler.
     */
    public static void getUnReadMessage(int userId, Handler handler) {
        HttpUtil.sendPost(ParamHelper.getUnReadMessage(userId), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {

                Log.e("获取未读信息---",data);

            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {

            }
        });

    }

    /**
     * On "0000", obj is the same record the caller passed in, so the receiver knows which entry to
     * mark as read. Otherwise what stays 0 and the message still goes out.
     */
    public static void readMessage(int userId, final Handler handler, final InfoCenterBean.DataBean.RecordListBean recordListBean) {
        HttpUtil.sendPost(ParamHelper.readMessageById(userId, recordListBean), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("阅读消息--",data);
                Message message=new Message();
                ReadInfoBean readInfoBean=new Gson().fromJson(data,ReadInfoBean.class);
                if (readInfoBean!=null){
                    if(readInfoBean.getReturnCode().equals("0000")){
                        message.what= HandlerConstant.READ_INFO_SUCCESS;
                        message.obj=recordListBean;
                    }
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what=HandlerConstant.READ_INFO_FAIL;
                handler.sendMessage(message);
            }
        });
    }
    /**
     * Sends an invite code, reading the reply as SaveImg. Success gives SUCCESS_EDIT_CODE, failure
     * gives FAIL_EDIT_CODE with returnMsg, and a network failure gives FAIL_NET_EDIT_CODE.
     */
    public static void editInviteCode(String invitateCode, final Handler  handler) {

        HttpUtil.sendPost(ParamHelper.getChangeInviteCodeUrl(invitateCode), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("填写邀请码返回--》",data);
                SaveImg saveImg = new Gson().fromJson(data, SaveImg.class);

                Message msg=new Message();
                if(saveImg.getReturnCode().equals("0000")){
                    msg.what=HandlerConstant.SUCCESS_EDIT_CODE;
                }else {
                    msg.what = HandlerConstant.FAIL_EDIT_CODE;
                    msg.obj=saveImg.getReturnMsg();
                }
                handler.sendMessage(msg);

            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= HandlerConstant.FAIL_NET_EDIT_CODE;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Sends nickname and register code. The results are the literal what values 1111 for success,
     * 1112 with returnMsg for failure, and 1113 for a network failure.
     */
    public static void updateUserInfo1(String nickname, String registerCode, final Handler handler) {
        HttpUtil.sendPost(ParamHelper.updateUserInfo1(nickname,registerCode), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String data) {
                Log.e("result-->",data);
                SaveImg saveImg = new Gson().fromJson(data, SaveImg.class);

                Message msg=new Message();
                if(saveImg.getReturnCode().equals("0000")){
                    msg.what= 1111;
                }else {
                    msg.what = 1112;
                    msg.obj=saveImg.getReturnMsg();
                }
                handler.sendMessage(msg);

            }

            @Override
            public void onFailed(int code, String errMsg,String errorData) {
                Message message=new Message();
                message.what= 1113;
                handler.sendMessage(message);
            }
        });
    }

}
