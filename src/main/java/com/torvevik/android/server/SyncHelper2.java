/*
 * Runs three POST requests through HttpUtil.sendPost and reports each result to the caller's
 * Handler as a Message. Each success callback parses the body with Gson and treats returnCode
 * "0000" as success, sending the matching SUCCESS code with the parsed data in obj. Any other code
 * sends the FAIL code with returnMsg in obj. A parse error or a missing returnCode ends in the
 * catch block, which sends the FAIL code with obj left null, so receivers must check what before
 * casting obj.
 */
package com.torvevik.android.server;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torvevik.android.Interface.UtilHttpListenerInterface;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.wzy_bean.BreedInfo;
import com.torvevik.android.entity.wzy_bean.HomePageData;
import com.torvevik.android.entity.wzy_bean.PicInfo;
import com.torvevik.android.tools.HttpUtil;

import java.util.List;

public class SyncHelper2 {

    /**
     * On success obj holds a HomePageData.DataBean; on failure it holds returnMsg or null.
     */
    public static void getCublist(final Handler handler,int pageNum,final int numPerPage){
        HttpUtil.sendPost(ParamHelper1.getCublist(pageNum, numPerPage), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                try {
                    Log.e("幼崽列表数据--》",result);
                    Message message = handler.obtainMessage();
                    HomePageData homePageData = new Gson().fromJson(result, HomePageData.class);

                    // A null returnCode throws here and is handled by the catch as a failure.
                    if (homePageData.getReturnCode().equals("0000")){
                        message.what=HandlerConstant.GET_CUBLIST_SUCCESS;
                        HomePageData.DataBean dataBean = homePageData.getData();
                        message.obj=dataBean;
                    }else {
                        message.what=HandlerConstant.GET_CUBLIST_FAIL;
                        message.obj=homePageData.getReturnMsg();
                    }
                    message.sendToTarget();

                } catch (Exception e) {
                    e.printStackTrace();
                    // A new Message is obtained because the one taken above may never have been
                    // sent; this one carries no obj.
                    handler.obtainMessage(HandlerConstant.GET_CUBLIST_FAIL).sendToTarget();
                }
            }

            @Override
            public void onFailed(int icode, String msg, String Result) {
                // Transport failures send the FAIL code with no obj, so icode, msg and Result are
                // not passed on.
                Message message = handler.obtainMessage();
                message.what=HandlerConstant.GET_CUBLIST_FAIL;
                message.sendToTarget();
            }
        });
    }

    public static void getBreed(final Handler handler){
        HttpUtil.sendPost(ParamHelper1.getBreed(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String Result) {
                Log.e("获取结果--》",Result);
               try {
                   Message message = handler.obtainMessage();
                   BreedInfo breedInfo = new Gson().fromJson(Result, BreedInfo.class);
                   if (breedInfo.getReturnCode().equals("0000")){
                       message.what=HandlerConstant.GET_BREED_SUCCESS;
                       // On success obj is the list of BreedInfo.DataBean, which Gson leaves null
                       // if the body has no data field.
                       List<BreedInfo.DataBean> breedInfos = breedInfo.getData();
                       message.obj=breedInfos;
                   }else {
                       message.what=HandlerConstant.GET_BREED_FAIL;
                       message.obj=breedInfo.getReturnMsg();
                   }
                   message.sendToTarget();

               } catch (Exception e) {
                   e.printStackTrace();
                   handler.obtainMessage(HandlerConstant.GET_BREED_FAIL).sendToTarget();
               }

            }

            @Override
            public void onFailed(int icode, String msg, String Result) {
                // Unlike the other two methods, a transport failure here only shows a toast and
                // sends nothing to the handler, so no GET_BREED_FAIL message arrives.
                ToastUtils.showShort("网络异常");
            }
        });
    }

    public static void getPic(final Handler handler){
        HttpUtil.sendPost(ParamHelper1.getPic(), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String Result) {
               try {
                   Log.e("首页图片",Result);
                   Message message = handler.obtainMessage();
                   PicInfo picInfo = new Gson().fromJson(Result, PicInfo.class);
                   if (picInfo.getReturnCode().equals("0000")){
                       message.what=HandlerConstant.PIC_SUCCESS;
                       // On success obj is the list of strings from data.
                       List<String> data = picInfo.getData();
                       message.obj=data;
                   }else {
                       message.what=HandlerConstant.PIC_FAIL;
                       message.obj=picInfo.getReturnMsg();
                   }
                   message.sendToTarget();

               } catch (Exception e) {
                   e.printStackTrace();
                   handler.obtainMessage(HandlerConstant.PIC_FAIL).sendToTarget();
               }

            }

            @Override
            public void onFailed(int icode, String msg, String Result) {
                Message message = handler.obtainMessage();
                message.what=HandlerConstant.PIC_FAIL;
                message.sendToTarget();
            }
        });
    }
}
