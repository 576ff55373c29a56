/*
 * Collects user, session, device and app fields, a scrambled random number and the caller's
 * key/value pairs into one map, then signs it. sortAndMd5 has sortHashMap join APPKEY and each
 * entry except sign in ascending key order. It hashes that text with getMD5 and writes the
 * uppercase hex into sign. The same map object is filled, signed and returned.
 */
package com.torvevik.android.server;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.tools.SystemUtil;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class PublicPara {
    private static final String TAG = "PublicPara";

    //签名密钥
    private static final String APPKEY = "YOUR_APP_KEY";

    /**
     * @param para 业务参数
     * @return 公共参数
     */
    public static Map<String, Object> getPubPara(String...para) throws Exception{
        Map<String, Object> mPublic = new HashMap<>();//返回的map

        //用户ID
        String userID = MyApplication.getUserIdString(); //是"-1"直接变成"0"
        if(userID.equals("-1")){userID = "0";}
        //令牌
        String token = MyApplication.getToken();
        String sessionId = MyApplication.getSessionId();
        String sessionTime = MyApplication.getSessionTime();
        // isEmpty also catches null, so these two fields enter the map and the signed text as
        // empty strings rather than null.
        if(TextUtils.isEmpty(sessionId)){sessionId = "";}
        if(TextUtils.isEmpty(sessionTime)){sessionTime = "";}

        //时间戳(毫秒)
        long timeMillis = System.currentTimeMillis();//本地的时间戳

        // timeMillis is positive, so result is 0 to 7, and 7-result is always a different slot
        // because the two could only meet at 3.5.
        int result = (int)(timeMillis % 8);//混淆字符串占据的位置
        //随机数(100000-999999)
        String random = String.valueOf((int)(100000.0 + Math.random() * 900000.0));
        //随机数的字符数组
        char[] tempC = random.toCharArray();
        char[] cs = new char[8];
        cs[result] = 's';//混淆字符串的位置
        cs[7-result] = 'k';
        //把随机数依次填入剩余的空位
        for(int i = 0, j = 0; i < tempC.length; j++){
            if(cs[j] == '\0'){
                cs[j] = tempC[i];
                i++;
            }
        }

        String myUUID = MyApplication.getMyUUID();

        if(TextUtils.isEmpty(myUUID)){
            myUUID = UUID.randomUUID().toString().replaceAll("-", "");
        }
        Log.e("myUUID-->", myUUID);
        Log.e("userID====>", userID);

        String randomResult = String.valueOf(cs);
        mPublic.put("userId",userID);
        Log.e("appversion---->", AppUtils.getAppVersionName());//版本号
        mPublic.put("appversion", AppUtils.getAppVersionName());
        mPublic.put("machinemodel", DeviceUtils.getModel());//设备型号
        mPublic.put("platformtype", "2");//平台类型-安卓
        String systemVersion = SystemUtil.getSystemVersion();
        Log.e("systemVersion", systemVersion);
        mPublic.put("osversion", systemVersion);//系统版本
        mPublic.put("clientId", myUUID);
        mPublic.put("clientTimestamp", String.valueOf(timeMillis));
        // sign is present but empty while signing; sortHashMap skips it and sortAndMd5 then
        // overwrites it with the digest.
        mPublic.put("sign","");
        mPublic.put("token", token);
        mPublic.put("randomNumber", randomResult);
        mPublic.put("sessionId", sessionId);
        mPublic.put("sessionTime", sessionTime);
        mPublic.put("trench", "");
        mPublic.put("clientIp", DeviceUtils.getMacAddress());

        //把业务参数放到map里面去
        if(para != null && para.length > 0){
            // para must hold key, value pairs, since an odd count puts para[i+1] out of range;
            // pairs go in after the common fields, so a matching key replaces the common value.
            for(int i=0;i<para.length;i+=2){
                mPublic.put(para[i],para[i+1]);
            }
        }

        return sortAndMd5(mPublic);
    }

    /**
     * 按键排序后计算签名并放入 sign
     * @param mMap  业务处理后的map
     * @return 加上 sign 后的map
     */
    public static Map<String, Object> sortAndMd5(Map<String, Object> mMap) {
        StringBuffer sb = sortHashMap(mMap);//排序

        String s = sb.toString();
        String md5 = getMD5(s);
        Log.e(TAG, "加密后" + md5);
        mMap.put("sign",md5);
        return mMap;
    }

    public static StringBuffer sortHashMap(Map<String, Object> map){
        // For example, entries a=1, b=null and sign=x give appKey, then APPKEY, then
        // &showki&a1&showki&b, because a null value adds nothing after its key.
        StringBuffer signed = new StringBuffer("appKey" + APPKEY);// 待加密字符串
        TreeMap<String, Object> sortedMap = new TreeMap<>();// 将排序数据按从小到大放进TreeMap
        sortedMap.putAll(map);
        Set<String> keySet = sortedMap.keySet();// 遍历
        for (String key : keySet) {
            if (!"sign".equals(key)) {//排除签名字段
                signed.append("&showki&"+key+(sortedMap.get(key)==null?"":sortedMap.get(key)));
            }
        }
        return  signed;
    }

    /**
     * MD5加密，返回大写十六进制
     */
    public static String getMD5(String pwd) {
        // 十六进制结果
        StringBuffer md5StrBuff = new StringBuffer();
        try{
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(pwd.getBytes("UTF-8"));
            byte[] byteArray = messageDigest.digest();


            for (int i = 0; i < byteArray.length; i++) {
                // Single-digit bytes get a leading 0 so each byte is two characters, 32 in all;
                // 0x0A gives a, then 0a, then 0A after upper-casing.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1){
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                }else{
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
        }catch(Throwable e) {
            Log.e(TAG, "getMD5: " + e.getMessage());
        }
        return md5StrBuff.toString().toUpperCase();
    }

}
