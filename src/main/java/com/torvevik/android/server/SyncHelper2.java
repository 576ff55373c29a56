package com.torvevik.android.server;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torvevik.android.Interface.UtilHttpListenerInterface;
import com.torvevik.android.entity.wzy_bean.BreedInfo;
import com.torvevik.android.entity.wzy_bean.HomePageData;
import com.torvevik.android.entity.wzy_bean.PicInfo;
import com.torvevik.android.tools.HttpUtil;

import java.util.List;

public class SyncHelper2 {

    public static void getCublist(final Handler handler,int pageNum,final int numPerPage){
        HttpUtil.sendPost(ParamHelper1.getCublist(pageNum, numPerPage), new UtilHttpListenerInterface() {
            @Override
            public void onSucceed(String result) {
                try {
                    Log.e("幼崽列表数据--》",result);
                    Message message = handler.obtainMessage();
                    HomePageData homePageData = new Gson().fromJson(result, HomePageData.class);

                    if (homePageData.getReturnCode().equals("0000")){
                        message.what=3333;
                        HomePageData.DataBean dataBean = homePageData.getData();
                        message.obj=dataBean;
                    }else {
                        message.what=3334;
                        message.obj=homePageData.getReturnMsg();
                    }
                    message.sendToTarget();

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(3334).sendToTarget();
                }
            }

            @Override
            public void onFailed(int icode, String msg, String Result) {
                Message message = handler.obtainMessage();
                message.what=3334;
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
                       message.what=3335;
                       List<BreedInfo.DataBean> breedInfos = breedInfo.getData();
                       message.obj=breedInfos;
                   }else {
                       message.what=3336;
                       message.obj=breedInfo.getReturnMsg();
                   }
                   message.sendToTarget();

               } catch (Exception e) {
                   e.printStackTrace();
                   handler.obtainMessage(3336).sendToTarget();
               }

            }

            @Override
            public void onFailed(int icode, String msg, String Result) {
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
                       message.what=3337;
                       List<String> data = picInfo.getData();
                       message.obj=data;
                   }else {
                       message.what=3338;
                       message.obj=picInfo.getReturnMsg();
                   }
                   message.sendToTarget();

               } catch (Exception e) {
                   e.printStackTrace();
                   handler.obtainMessage(3338).sendToTarget();
               }

            }

            @Override
            public void onFailed(int icode, String msg, String Result) {
                Message message = handler.obtainMessage();
                message.what=3338;
                message.sendToTarget();
            }
        });
    }
}
