/*
 * Builds xUtils RequestParams objects for the shop server's HTTP endpoints, one static method per
 * call. Each method joins APP_BASE_URL with a relative endpoint path, then hands that object and a
 * run of alternating name and value strings to RequestParamsHelper.pubParaConvert. It returns what
 * that helper gives back. The class shares no mutable state, so the methods can be called in any
 * order. Optional inputs are handled by branching on plain markers: 0 or -1 ids, null or blank
 * strings, and the placeholder text 未填写. Those branches pick which name and value pairs are sent.
 */
package com.torvevik.android.server;

import android.util.Log;

import com.google.gson.Gson;
import com.torvevik.android.entity.AddressItem;
import com.torvevik.android.entity.wzy_bean.InfoCenterBean;
import com.torvevik.android.helper.RequestParamsHelper;
import com.torvevik.android.server.entity.MoneyOff;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

 /**
  * Every member is static and the only shared value is the constant base URL. Callers never need
  * an instance, and no call depends on an earlier one.
  */
 public class ParamHelper {

    /**
     * Prefix for every endpoint below. Each builder appends a path with no leading slash, so this
     * value must keep its trailing slash or the joined URLs break.
     */
    private static final String APP_BASE_URL = "https://api.shop.example/";

    /**
     * Sends the account under the server name loginName and the password under password. Both
     * strings are forwarded exactly as the caller passed them.
     */
    public static RequestParams getLoginUrl( String account , String passwd ){
        RequestParams params 		= 	new RequestParams( APP_BASE_URL + "login/loginByPwd.do" );
        // pubParaConvert takes the base RequestParams followed by strings read as name, value,
        // name, value. The object it returns, not params, is what the caller receives.
        RequestParams targetParam 	=	RequestParamsHelper.pubParaConvert( 
        		params , "loginName" , account , "password" , passwd );
        return targetParam;
    }

    // 第三方登录接口
    public static RequestParams getAuthorizeLoginUrl(String uid) {
        // Only the third-party uid is sent. The account is matched on that single value.
        RequestParams params = new RequestParams(APP_BASE_URL + "front/loginByUid.do" );
        RequestParams targetParam	=	RequestParamsHelper.pubParaConvert(
                params , "uid" , uid  );
        return targetParam;
    }

    // 登出接口
    public static RequestParams getLogoutUrl() {
        // No name and value pairs are passed, so the request carries only the base URL plus
        // whatever pubParaConvert adds itself.
        RequestParams logoutParams = new RequestParams(APP_BASE_URL + "login/logout.do");
        RequestParams postParams = RequestParamsHelper.pubParaConvert(logoutParams);
        return postParams;
    }

    /**
     * The phone number goes out as loginName, the same key login uses. The verification code is
     * forwarded unchanged under code.
     */
    public static RequestParams getRegisterUrl( String phone , String passwd , String code ){
        RequestParams params 		= 	new RequestParams( APP_BASE_URL + "regist/regist.do" );
        RequestParams targetParam 	=	RequestParamsHelper.pubParaConvert( 
        		params , "loginName" , phone , "password" , passwd , "code" , code );
        return targetParam;
    }

    // 第三方登录注册接口
    public static RequestParams getAuthorizeRegisterUrl(String userId, String userPortait, String userName) {
        // The Java argument names differ from the wire names: userId is sent as uid, userPortait
        // as headUrl and userName as nickname.
        RequestParams params 		= 	new RequestParams( APP_BASE_URL + "front/regByUid.do" );
        RequestParams targetParam 	=	RequestParamsHelper.pubParaConvert(
                params , "uid" , userId , "headUrl" , userPortait , "nickname" , userName );
        return targetParam;
    }

    /**
     * Posts to the same SMS endpoint as getForgetPasswdUrl. Only the flag value differs, REGIST
     * here against FORGET there, and that value selects the purpose of the code.
     */
    public static RequestParams getCodeUrl( String phone ){
        RequestParams params 		= 	new RequestParams( APP_BASE_URL + "sms/send.do" );
        RequestParams targetParam 	=	RequestParamsHelper.pubParaConvert( 
        		params , "loginName" , phone , "flag" , "REGIST" );
        return targetParam;
    }

    /**
     * item must be non-null because its getters are called directly. The area and the detail are
     * sent as separate fields, local and address.
     */
    public static RequestParams getAddAddressUrl( AddressItem item ){
        RequestParams addAddressParams = new RequestParams( APP_BASE_URL + "address/add.do" );
        RequestParams params;
        // The two branches differ only in isDefault: true becomes "1" and false becomes "0". All
        // other pairs are identical and appear in the same order.
        if ( item.isDefault() ){
            params = RequestParamsHelper.pubParaConvert(
            		addAddressParams , "address" , item.getAddressDetail() , 
            		"mobile" , item.getPhoneNumber() , "name" , item.getName() ,
                    "local" , item.getAddressArea() , "isDefault" , "1" );
            return params;
        } else {
            params = RequestParamsHelper.pubParaConvert( 
            		addAddressParams , "address" , item.getAddressDetail() ,
                    "mobile" , item.getPhoneNumber() , "name" , item.getName() , 
                    "local" , item.getAddressArea() , "isDefault" , "0" );
            return params;
        }
    }

    /**
     * Same fields and same isDefault mapping as getAddAddressUrl, plus the record id first. It
     * targets the update endpoint, so for example addressId 7 is sent as id "7".
     */
    public static RequestParams getChangeAddressUrl( AddressItem item ){
        RequestParams changeAddressParams = new RequestParams( APP_BASE_URL + "address/update.do" );
        RequestParams params;
        if ( item.isDefault() ){
            params = RequestParamsHelper.pubParaConvert( 
            		changeAddressParams , "id" , "" + item.getAddressId() , 
            		"address" , item.getAddressDetail() , "mobile" , item.getPhoneNumber() ,
                    "name" , item.getName() , "local" , item.getAddressArea() , "isDefault" , "1" );
            return params;
        } else {
            params = RequestParamsHelper.pubParaConvert( 
            		changeAddressParams , "id" , "" + item.getAddressId() , 
            		"address" , item.getAddressDetail() , "mobile" , item.getPhoneNumber() ,
                    "name" , item.getName() , "local" , item.getAddressArea() , "isDefault" , "0" );
            return params;
        }
    }

    /**
     * The int id is turned into text by string concatenation, so 12 becomes "12" and -1 becomes
     * "-1". No range check is made.
     */
    public static RequestParams getDeleteAddressUrl( int id ){
        RequestParams deleteAddressParams = new RequestParams(APP_BASE_URL + "address/delete.do");
        return RequestParamsHelper.pubParaConvert( deleteAddressParams , "id" , "" + id );
    }

    public static RequestParams getSetDefaultAddressUrl( int id ){
        // Sends the same single id pair as delete, but to user/setDefault.do rather than an
        // address path.
        RequestParams deleteAddressParams = new RequestParams(APP_BASE_URL + "user/setDefault.do");
        return RequestParamsHelper.pubParaConvert( deleteAddressParams , "id" , "" + id );
    }


    /** 获取地址列表
     */
    public static RequestParams getAddressUrl(){
        // Takes no arguments; the address list is requested without paging values.
        RequestParams getAddressParams = new RequestParams( APP_BASE_URL + "address/getAddress.do" );
        return RequestParamsHelper.pubParaConvert( getAddressParams );
    }

    /**
     * Paging is sent as text. For example, pageNum 2 with numPerPage 10 sends pageNum "2" and
     * numPerPage "10".
     */
    public static RequestParams getActivityUrl(int pageNum, int numPerPage) {
        RequestParams getGoodsUrlParams = new RequestParams( APP_BASE_URL + "goods/getActivity.do" );
        return RequestParamsHelper.pubParaConvert( getGoodsUrlParams
                , "pageNum", "" + pageNum,
                "numPerPage" , "" + numPerPage);
    }

    public static RequestParams getGoods1Url( int goodsId ){
        // getGoods1Url and getGoodsInfoUrl both send goodsId, but to two different endpoints,
        // goods/getDetailInfo.do and front/getGoods.do.
        RequestParams getGoodsUrlParams = new RequestParams( APP_BASE_URL + "goods/getDetailInfo.do" );
        return RequestParamsHelper.pubParaConvert( getGoodsUrlParams , "goodsId", "" + goodsId );
    }

    public static RequestParams getGoodsInfoUrl( int goodsId ){
        RequestParams getGoodsUrlParams = new RequestParams( APP_BASE_URL + "front/getGoods.do" );
        return RequestParamsHelper.pubParaConvert( getGoodsUrlParams , "goodsId", "" + goodsId );
    }

    public static RequestParams getGoodsUrl( int goodsId ){
        RequestParams getGoodsUrlParams = new RequestParams( APP_BASE_URL + "pigGift/getInfo.do" );
        return RequestParamsHelper.pubParaConvert( getGoodsUrlParams , "orderId", "" + goodsId );
    }

    public static RequestParams confirmGoodsUrl(int orderId) {
        // Sends the order id as text under orderId to the finish endpoint.
        RequestParams confirmGoodsUrlParams = new RequestParams(APP_BASE_URL + "pigGift/finish.do");
        return RequestParamsHelper.pubParaConvert(confirmGoodsUrlParams, "orderId", "" + orderId);
    }

    public static RequestParams getFaXianUrl( int id ){
        // The single id is sent as text under the name id.
        RequestParams faXianurlParams = new RequestParams( APP_BASE_URL + "front/getFaxianActivity.do" );
        return RequestParamsHelper.pubParaConvert( faXianurlParams , "id" , ""+id );
    }

    /**
     * orderId works as a marker: 0 means a new cart entry and any other value updates that
     * existing entry.
     */
    public static RequestParams getAddOrEditCartUrl(int orderId, int goodsId, String payMsg) {
        RequestParams addGoodsParams = new RequestParams( APP_BASE_URL + "user/saveOrUpdateCart.do" );
        RequestParams params;
        // Nonzero case. For example, orderId 5 and goodsId 9 send cartId "5", goodsId "9" and
        // payMsg. With orderId 0 the cartId pair is left out entirely.
        if (orderId != 0) {
            params = RequestParamsHelper.pubParaConvert( addGoodsParams , "cartId", "" + orderId, "goodsId" ,
                    "" + goodsId, "payMsg", payMsg );
        } else {
            params = RequestParamsHelper.pubParaConvert( addGoodsParams, "goodsId", "" + goodsId,
                    "payMsg" , payMsg );
        }
        return params;
    }

    public static RequestParams getCartUrl(){
        RequestParams cartUrlParams = new RequestParams( APP_BASE_URL + "user/getMycart.do" );
        return RequestParamsHelper.pubParaConvert( cartUrlParams );
    }

    public static RequestParams getDeleteCartUrl( int orderId ){
        RequestParams deleteCartUrlParams = new RequestParams( APP_BASE_URL + "user/delCart.do" );
        return RequestParamsHelper.pubParaConvert( deleteCartUrlParams  , "cardId" , "" + orderId );
    }

    public static RequestParams getAddCollectionUrl( int id ){
        // Adding, checking and deleting a collection entry all key on goodsId. Only the endpoint
        // path tells the three requests apart.
        RequestParams addCollectionUrlParams = new RequestParams( APP_BASE_URL + "user/addCollect.do" );
        return RequestParamsHelper.pubParaConvert( addCollectionUrlParams  , "goodsId" , "" + id );
    }

    public static RequestParams getCollectionUrl(){
        // Takes no arguments; the whole collection list is fetched in one request.
        RequestParams collectionUrlParams = new RequestParams( APP_BASE_URL + "user/getCollect.do" );
        return RequestParamsHelper.pubParaConvert( collectionUrlParams );
    }

    public static RequestParams getIsCollectUrl( int id ){
        RequestParams collectionUrlParams = new RequestParams( APP_BASE_URL + "user/isCollected.do" );
        return RequestParamsHelper.pubParaConvert( collectionUrlParams  , "goodsId" , "" + id );
    }

    public static RequestParams getDeleteCollectionUrl( int id ){
        RequestParams deleteCollectionUrlParams = new RequestParams( APP_BASE_URL + "user/deleteCollect.do" );
        return RequestParamsHelper.pubParaConvert( deleteCollectionUrlParams  , "goodsId" , "" + id );
    }

    /**
     * Builds the payment request. payMethod, receiptAddressId and payMsg are always sent. At most
     * one of voucher, fapiao, memo, promotion code or money-off is added, plus cartIds when it is
     * not empty.
     */
    public static RequestParams getPayUrl(String payMethod, int receiptAddressId, int voucherId, 
    		String fapiao , String memo , String code, MoneyOff moneyOff, String payMsg, String cartIds ) {

        RequestParams payParams = new RequestParams( APP_BASE_URL + "user/pay.do" );
        RequestParams params = null;
        // The checks run in priority order and only the first match is sent. With voucherId 5 and
        // a non-blank fapiao, only voucherId goes out and the fapiao text is dropped.
        if ( voucherId != 0 ) { // 选择了代金券
            // cartIds must be non-null because equals is called on it in every branch. An empty
            // string leaves the cartIds pair out, and any other value is sent.
            if ( cartIds.equals( "" ) ) {
            	params = RequestParamsHelper.pubParaConvert(payParams , 
            			"payMethod" , payMethod , "receiptAddressId" , "" + receiptAddressId ,
            			"voucherId" , "" + voucherId, "payMsg", payMsg );
            } else {
            	params = RequestParamsHelper.pubParaConvert( payParams , "payMethod" , payMethod , 
            			"receiptAddressId" , "" + receiptAddressId ,  "voucherId" , "" + voucherId , 
            			"payMsg", payMsg, "cartIds" , "" + cartIds  );
            }
        } else if ( fapiao.trim().length() != 0 ) { // 有填写发票信息
            if ( cartIds.equals( "" ) ) {
            	params = RequestParamsHelper.pubParaConvert(payParams , "payMethod" , payMethod , 
            			"receiptAddressId" , "" + receiptAddressId,"fapiao" , "" + fapiao , "payMsg", payMsg );
            } else {
            	params = RequestParamsHelper.pubParaConvert( payParams , "payMethod" , payMethod , 
            			"receiptAddressId" , "" + receiptAddressId ,  "fapiao" , "" + fapiao , 
            			"payMsg", payMsg, "cartIds" , "" + cartIds );
            }
        } else if ( memo.trim().length() != 0 && !memo.equals( "未填写" ) ) { // 有留言
            if ( cartIds.equals( "" ) ) {
                params = RequestParamsHelper.pubParaConvert( payParams , 
                		"payMethod" , payMethod ,"receiptAddressId" , "" + receiptAddressId ,  
                		"memo" , memo, "payMsg", payMsg );
            } else {
                params = RequestParamsHelper.pubParaConvert( payParams , 
                		"payMethod" , payMethod ,"receiptAddressId" , "" + receiptAddressId ,  
                		"memo" , memo, "payMsg", payMsg, "cartIds" , "" + cartIds );
            }
        } else if ( code.trim().length() != 0 && !code.equals( "未填写" ) ) { // 填写了优惠码
            if ( cartIds.equals( "" ) ) {
                params = RequestParamsHelper.pubParaConvert( payParams , 
                		"payMethod" , payMethod , "receiptAddressId" , "" + receiptAddressId ,  
                		"promotionCode" , code, "payMsg", payMsg );
            } else {
                params = RequestParamsHelper.pubParaConvert( payParams , 
                		"payMethod" , payMethod , "receiptAddressId" , "" + receiptAddressId ,  
                		"promotionCode" , code, "payMsg", payMsg, "cartIds" , "" + cartIds );
            }
        } else if (moneyOff != null) {	// 满减优惠
        	// A new Gson is built on each call and writes the MoneyOff fields into one JSON
        	// string. That string is then sent under moneyOffJson.
        	String moneyOffJson = new Gson().toJson(moneyOff);
            if ( cartIds.equals( "" ) ) {
                params = RequestParamsHelper.pubParaConvert( payParams, 
                		"payMethod", payMethod, "receiptAddressId" , "" + receiptAddressId ,
                		"moneyOffJson", moneyOffJson, "payMsg", payMsg );
            } else {
                params = RequestParamsHelper.pubParaConvert( payParams, 
                		"payMethod", payMethod, "receiptAddressId" , "" + receiptAddressId , "moneyOffJson", 
                		moneyOffJson, "payMsg", payMsg, "cartIds" , "" + cartIds );
            }
        } else {
            if ( cartIds.equals( "" ) ) {
                params = RequestParamsHelper.pubParaConvert( payParams, 
                		"payMethod", payMethod, "receiptAddressId" , "" + receiptAddressId, 
                		"payMsg", payMsg );
            } else {
                params = RequestParamsHelper.pubParaConvert( payParams, 
                		"payMethod", payMethod, "receiptAddressId" , "" + receiptAddressId, 
                		"payMsg", payMsg, "cartIds" , "" + cartIds );
            }
        }
        // params starts as null, but every branch above assigns it, so the value returned always
        // comes from pubParaConvert.
        return params;
    }
    
    public static RequestParams getMoneyOffUrl(int money) {
    	RequestParams moneyOffParams = new RequestParams( APP_BASE_URL + "moneyOff/useMoneyOff.do" );
    	return moneyOffParams;
    }

    // 获取个人信息
    public static RequestParams getMyInfoUrl() {
        // Takes no arguments; the user is not named in the request.
        RequestParams infoParams = new RequestParams(APP_BASE_URL + "user/getInfo.do");
        return RequestParamsHelper.pubParaConvert( infoParams );
    }

    // 更改头像
    public static RequestParams getChangePortraitUrl( String baseStr ) {
        // Shares user/saveInfo.do with the nickname and invite code updates. Each call sends only
        // its own field, here the image string under img.
        RequestParams changePortraitParams = new RequestParams(APP_BASE_URL + "user/saveInfo.do");
        return RequestParamsHelper.pubParaConvert( changePortraitParams , "img" , baseStr );
    }
    
    public static RequestParams getChangeNickNameUrl(String nickname) {
        // Same saveInfo endpoint as the portrait change, but only nickName is sent.
        RequestParams changeNickNameParams = new RequestParams(APP_BASE_URL + "user/saveInfo.do");
        return RequestParamsHelper.pubParaConvert(changeNickNameParams, "nickName", nickname);
    }

    // 筛选
    public static RequestParams getSceneUrl() {
        // The scene, type and color list requests send no arguments; each differs from the others
        // only in its path.
        RequestParams sceneParams = new RequestParams( APP_BASE_URL + "front/getSceneList.do" );
        return RequestParamsHelper.pubParaConvert( sceneParams );
    }
    public static RequestParams getTypeUrl() {
        RequestParams typeParams = new RequestParams( APP_BASE_URL + "front/getTypeList.do" );
        return RequestParamsHelper.pubParaConvert(typeParams);
    }
    public static RequestParams getColorUrl() {
        RequestParams colorParams = new RequestParams( APP_BASE_URL + "front/getColorList.do" );
        return RequestParamsHelper.pubParaConvert( colorParams );
    }
    /**
     * Builds a goods search in which each filter is optional. Only the filters actually set are
     * added as name and value pairs.
     */
    public static RequestParams getSearchGoodsUrl( String title, int sceneId , int typeId , int colorId ) {
        RequestParams searchParams = new RequestParams( APP_BASE_URL + "front/getGoodsList.do" );
        List< String > datas = new ArrayList< String >();
        // A null or empty title is left out, so the search then runs on the numeric filters alone.
        if ( title != null && !title.equals("") ) {
        	datas.add("title" );
        	datas.add(title);
        }
        // -1 is the marker for no filter. A value of 0 is not -1, so it is still sent as "0".
        if ( sceneId != - 1 ) {
        	datas.add("sceneId" );
        	datas.add("" + sceneId );
        }
        if ( typeId != - 1 ) {
        	datas.add("typeId" );
        	datas.add("" + typeId);
        }
        if ( colorId != -1 ) {
        	datas.add("colorId" );
            datas.add("" + colorId );
        }
        // Copies the pairs into an array for the varargs call. For example, title "a", typeId 3
        // and the others -1 give ["title","a","typeId","3"].
        String [] array = new String[datas.size()];
        for (int i = 0; i < datas.size(); i ++) {
        	array[i] = datas.get(i);
        }
        // With no filters set, the array is empty and the request carries no search pairs.
        return RequestParamsHelper.pubParaConvert(searchParams, array);
    }

    // 修改密码
    public static RequestParams getChangePasswdUrl( String oldPasswd , String newPasswd ) {
        // Both the old and the new password are forwarded unchanged under oldPasswd and newPasswd.
        RequestParams changePasswdParams = new RequestParams(APP_BASE_URL + "user/updatePassword.do");
        return RequestParamsHelper.pubParaConvert( 
        		changePasswdParams , "oldPasswd" , oldPasswd , "newPasswd" , newPasswd );
    }

    // 获取忘记密码短信验证码
    public static RequestParams getForgetPasswdUrl( String phone ) {
        RequestParams forgetPasswdParams = new RequestParams( APP_BASE_URL + "sms/send.do" );
        // Same SMS endpoint as registration, with flag FORGET instead of REGIST.
        return RequestParamsHelper.pubParaConvert( 
        		forgetPasswdParams , "loginName" , phone , "flag" , "FORGET" );
    }
    public static RequestParams checkCode(String mobile, String registCode) {
        RequestParams CheckCodeRUL = new RequestParams( APP_BASE_URL + "user/forgetVerify.do" );
        // The phone is sent as loginName and the SMS code as code, on the forgetVerify endpoint.
        return RequestParamsHelper.pubParaConvert(CheckCodeRUL,
                "loginName", mobile,
                "code", registCode);
    }
    // 忘记密码重置密码
    public static RequestParams getResetPasswdUrl( String user_telephone , String forgetSign , String password ) {
        Log.e( "user_Phone" , user_telephone );
        RequestParams resetPasswdParams = new RequestParams( APP_BASE_URL + "user/alterPwd.do" );
        // The name of the middle pair is built from the phone itself. For example, phone "123"
        // sends forgetSign under the name "123tempkey".
        return RequestParamsHelper.pubParaConvert( 
        		resetPasswdParams , "loginName" , user_telephone ,
                user_telephone + "tempkey" , forgetSign , "password" , password );
    }

    // 反馈意见
    public static RequestParams getFeedbackUrl(String content) {
        RequestParams feedbackParams = new RequestParams(APP_BASE_URL + "user/addFeedback.do" );
        // The feedback text is sent unchanged under content.
        return RequestParamsHelper.pubParaConvert(feedbackParams, "content", content);
    }

    // 获取Discount
    public static RequestParams getDiscountUrl() {
        RequestParams discountParams = new RequestParams( APP_BASE_URL + "user/getVoucher.do" );
        // Takes no arguments; the user's vouchers are requested without paging.
        return RequestParamsHelper.pubParaConvert( discountParams );
    }
    // 订单
    public static RequestParams getOrderGroupUrl() {
        RequestParams ordersParams = new RequestParams( APP_BASE_URL + "user/getAllReceipt.do" );
        // Takes no arguments; all receipts are requested in one call without paging.
        return RequestParamsHelper.pubParaConvert( ordersParams );
    }
    // 确认收货
    public static RequestParams getAsureReceivedUrl(int id) {
    	RequestParams url = new RequestParams( APP_BASE_URL + "user/shouhuo.do" );
    	// The order is identified by receiptId, the same key used by repay, cancel and order
    	// comments.
    	return RequestParamsHelper.pubParaConvert( url , "receiptId" , "" + id );
    }

    // 重新支付
    public static RequestParams getRepayUrl( String payMethod , int id ) {
    	RequestParams url = new RequestParams( APP_BASE_URL + "user/repay.do" );
    	// The payment method is sent again together with the receiptId of the order being paid.
    	return RequestParamsHelper.pubParaConvert( url , 
    			"payMethod" , payMethod , "receiptId" , "" + id );
    }
    // 取消订单
    public static RequestParams getCancelReceiptUrl(int id) {
    	RequestParams url = new RequestParams( APP_BASE_URL + "user/cancelReceipt.do" );
    	// Only the receiptId is sent to cancel an order.
    	return RequestParamsHelper.pubParaConvert( url , "receiptId", "" + id );
    }

    // 发表创艺评论
    public static RequestParams getAddChuangyiCommentUrl(int id, String content) {
    	RequestParams url = new RequestParams( 
    			APP_BASE_URL + "user/addChuanyiComment.do" );
    	// The id argument is sent under commentTypeId and the text under commentContent.
    	return RequestParamsHelper.pubParaConvert( 
    			url , "commentTypeId", "" + id ,"commentContent", content );
    }
    // 发表商品评论
    public static RequestParams getAddGoodsCommentUrl(int receiptId, String commentJson) {
    	RequestParams url = new RequestParams( APP_BASE_URL + "user/addGoodsComment.do" );
    	// commentJson must already be a JSON string, because it is forwarded as is. This differs
    	// from getPayUrl, which builds its own JSON with Gson.
    	return RequestParamsHelper.pubParaConvert( 
    			url , "receiptId", "" + receiptId, "commentJson", commentJson);
    }

    // 获取订单评论
    public static RequestParams getOrderGroupCommentIdUrl( int id ) {
    	RequestParams url = new RequestParams( APP_BASE_URL + "user/getReceiptComment.do" );
    	// Fetches the comments of one order, keyed by receiptId.
    	return RequestParamsHelper.pubParaConvert
    			(  url , "receiptId" , "" + id );
    }
    
    // 评论模块,上传图片
    public static RequestParams getUploadImageUrl( String baseStr ) {
    	RequestParams url = new RequestParams( APP_BASE_URL + "user/uploadCommentPic.do");
    	// The image string is sent under baseStr, unlike the portrait upload, which uses img.
    	return RequestParamsHelper.pubParaConvert( url , "baseStr", baseStr );
    }
    
    public static RequestParams getChuangYi( int id ) {
    	RequestParams chuangyiParams = new RequestParams( APP_BASE_URL + "front/getChuanyiActivity.do" );
    	// Here the id is turned into text with id + "", which gives the same result as "" + id.
    	RequestParams param =  RequestParamsHelper.pubParaConvert( chuangyiParams , "id" , id + "" );
    	return param;
    }
    public static RequestParams getOrderGroupDetail(int receiptId) {
    	RequestParams getOrderGroupDetailParams = new RequestParams( APP_BASE_URL + "user/getReceiptInfo.do" );
    	// Same endpoint as getOrderRecordDetailUrl, but the id is sent under receiptId rather than
    	// id.
    	RequestParams param =  RequestParamsHelper.pubParaConvert( getOrderGroupDetailParams , "receiptId" , receiptId + "" );
    	return param;
    }

    /**
     * 兑换优惠券
     */
    public static RequestParams getExchangeDiscountUrl(String code) {
    	RequestParams exchangeParams =  new RequestParams( APP_BASE_URL + "user/validateCode.do?" );
    	RequestParams param =  RequestParamsHelper.pubParaConvert( exchangeParams , "code" , code );
    	return param;
    }

    // 获取广覆现状
    public static RequestParams getSpreadUrl() {
    	RequestParams getSpreadParams =  new RequestParams( APP_BASE_URL + "common/getSpread.do" );
    	// Takes no arguments and builds a common endpoint request with no pairs.
    	RequestParams param =  RequestParamsHelper.pubParaConvert( getSpreadParams );
    	return param;
    }

    public static RequestParams getInfomationUrl(int userid , int pageNum , int numPerpage) {
        RequestParams infomationParams = new RequestParams(APP_BASE_URL +"message/getMessageList.do");
        // The userId is sent along with the paging values, all as text. For example, 3, 1 and 20
        // send "3", "1" and "20".
        return RequestParamsHelper.pubParaConvert(infomationParams,
                "userId", "" + userid,
                "pageNum" , "" + pageNum,
                "numPerPage","" + numPerpage);
    }
    public static RequestParams readInfomationUrl(int id) {
        RequestParams readInfomationParams = new RequestParams(APP_BASE_URL + "user/readMsg.do");
        // Sends the message id to user/readMsg.do. readMessageById uses a separate
        // message/readMessage.do path.
        return RequestParamsHelper.pubParaConvert(readInfomationParams , "id",""+id);
    }

    public static RequestParams getDesignerAuthUrl(int id,String card,String certification,String license) {
        RequestParams tansForApplyParams = new RequestParams( APP_BASE_URL + "stylist/authentication.do" );
        // The id is sent as userId and the three document strings go out unchanged under their
        // stylist and business names.
        return RequestParamsHelper.pubParaConvert
                (  tansForApplyParams , "userId" , "" + id , "stylistCard" , card , "stylistCertificate" , certification ,
                        "businessLicense" , license);
    }
    public static RequestParams getDesignerInformationUrl(int id) {
        // Looks up the stylist record by userId rather than by a stylist id.
        RequestParams designerParams = new RequestParams( APP_BASE_URL + "stylist/getStylistInfoByUserId.do");
        return RequestParamsHelper.pubParaConvert
                (  designerParams , "userId" , "" + id );
    }

    public static RequestParams getOrderRecordUrl(int id) {
        // The list of receipts is keyed by userId.
        RequestParams orderParams = new RequestParams( APP_BASE_URL + "stylist/getReceiptListByUserId.do");
        return RequestParamsHelper.pubParaConvert
                ( orderParams , "userId" , "" + id );
    }
    public static RequestParams getOrderRecordDetailUrl(int id) {
        RequestParams getOrderRecordDetailParams = new RequestParams( APP_BASE_URL + "user/getReceiptInfo.do");
        // Shares the receipt info endpoint with getOrderGroupDetail but names the key id.
        return RequestParamsHelper.pubParaConvert
                ( getOrderRecordDetailParams , "id" , "" + id );
    }
    public static RequestParams getBankCardUrl(int id) {
        RequestParams bankCardParams = new RequestParams( APP_BASE_URL + "withdraw/getBankCards.do");
        // Paging is fixed here: page "1" with "20" per page. Cards beyond the first twenty are
        // never asked for.
        return RequestParamsHelper.pubParaConvert
                ( bankCardParams , "userId" , "" + id , "pageNum",1 + "","numPerPage", "20");
    }
    public static RequestParams getAddBankCardUrl(int id,String name,String code,String bank,String telephone,int isDefault) {
        RequestParams getAddBankCardParams = new RequestParams( APP_BASE_URL + "withdraw/addBankCard.do");
        // isDefault is an int, and only 1 maps to "1". Any other value, such as 0 or 2, is sent as
        // "0".
        return RequestParamsHelper.pubParaConvert
                ( getAddBankCardParams , "userId" , "" + id , "name", name,"number", code,
                        "bank", bank,"phone", telephone,"isDefault", isDefault == 1?"1":"0");
    }

    public static RequestParams getChangeBankCardUrl(int cardId,int user_Id,String name,String code, String bank, String telephone ,int isDefault) {
        RequestParams getChangeBankCardParams = new RequestParams( APP_BASE_URL + "withdraw/updateBankCard.do");
        // Same fields and isDefault mapping as adding a card, with the card id first so the server
        // updates that record.
        return RequestParamsHelper.pubParaConvert(
                getChangeBankCardParams,"id",""+cardId,"userId", "" + user_Id, "name", name, "number", code , "bank", bank, "phone", telephone ,
                "isDefault", isDefault == 1?"1":"0");
    }

    public static RequestParams getDeleteBankCardUrl(int cardId) {
        RequestParams deleteCardParams = new RequestParams( APP_BASE_URL + "withdraw/deleteBankCard.do");
        // Removes one card, identified only by its id.
        return RequestParamsHelper.pubParaConvert(deleteCardParams, "id", "" + cardId);
    }

    public static RequestParams getSetDefaultBankCardUrl(int cardId , boolean isDefault) {
        RequestParams changeCardParams = new RequestParams( APP_BASE_URL + "bankCard/setDefault.do");
        // Concatenating a boolean gives "true" or "false". The other card and address builders
        // send "1" or "0" instead.
        return RequestParamsHelper.pubParaConvert
                (changeCardParams, "id", "" + cardId , "isDefault" , "" + isDefault);
    }

    public static RequestParams getBankCardByIdUrl(int cardId) {
        // Fetches a single card from the bankCard path by its id.
        RequestParams getCardByIdParams = new RequestParams( APP_BASE_URL + "bankCard/getById.do");
        return RequestParamsHelper.pubParaConvert(getCardByIdParams, "id", "" + cardId );
    }

    /**
     * The first of three getWithdrawUrl overloads; Java picks one by how many arguments are given
     * and their types. orderId is a string forwarded unchanged as receiptIdList, so any list
     * formatting is up to the caller.
     */
    public static RequestParams getWithdrawUrl(int userId , String orderId , int cardId , int money) {
        RequestParams withdrawParams = new RequestParams( APP_BASE_URL + "withdrawMoney/doWithdrawMoney.do");
        return RequestParamsHelper.pubParaConvert
                ( withdrawParams, "userId" , "" + userId , "receiptIdList" , orderId,"bankCardId", ""+cardId,"totalMoney", ""+money);
    }

    /**
     * Same endpoint as the four-argument overload, but the amount goes under money instead of
     * totalMoney and no userId is sent.
     */
    public static RequestParams getWithdrawUrl(int cardId , int money) {
        RequestParams withdrawParams = new RequestParams( APP_BASE_URL + "withdrawMoney/doWithdrawMoney.do");
        return RequestParamsHelper.pubParaConvert
                ( withdrawParams, "bankCardId",""+cardId,"money", ""+money);
    }

    /**
     * Despite the shared name, this one-argument overload requests the stylist withdrawal list
     * rather than making a withdrawal.
     */
    public static RequestParams getWithdrawUrl(int userId) {
        RequestParams withdrawParams = new RequestParams( APP_BASE_URL +
                "stylist/getWithdrawMoneyListByUserId.do");
        return RequestParamsHelper.pubParaConvert
                ( withdrawParams, "userId" , "" + userId );
    }

    public static RequestParams getWithdrawRecordUrl(int userId) {
        // Lists withdrawal records by userId on the withdrawMoney path.
        RequestParams withdrawParams = new RequestParams( APP_BASE_URL + "withdrawMoney/getWithdrawMoneyList.do");
        return RequestParamsHelper.pubParaConvert
                ( withdrawParams, "userId" , "" + userId );
    }

    public static RequestParams getWithdrawRecordByIdUrl(int orderId) {
        // Fetches one withdrawal record; the argument is sent under id.
        RequestParams withdrawParams = new RequestParams( APP_BASE_URL + "withdrawMoney/getWithdrawMoneyById.do");
        return RequestParamsHelper.pubParaConvert
                ( withdrawParams, "id" , "" + orderId);
    }

    public static RequestParams getAddDiscountCodeUrl(int userId , String name , String address , String community , String telephone) {
        // The telephone argument is sent under cellphone. The other strings go out unchanged under
        // their own names.
        RequestParams addDiscountCodeParams = new RequestParams( APP_BASE_URL + "promotionCode/addPromotionCode.do");
        return RequestParamsHelper.pubParaConvert
                ( addDiscountCodeParams, "userId" , "" + userId , "name" , name, "address", address,"community",
                        community,"cellphone",telephone);
    }
    public static RequestParams getDiscountCodeUrl(int userId) {
        // Lists promotion code records by userId.
        RequestParams discountParams = new RequestParams( APP_BASE_URL + "promotionCode/getPromotionCodeRecord.do");
        return RequestParamsHelper.pubParaConvert
                ( discountParams, "userId" , "" + userId);
    }
    public static RequestParams getDiscountCodeByIdUrl(int id) {
        // Fetches a single promotion code record by its id.
        RequestParams discountParams = new RequestParams( APP_BASE_URL + "promotionCode/getPromotionCodeById.do");
        return RequestParamsHelper.pubParaConvert
                ( discountParams, "id" , "" + id);
    }
    public static RequestParams getXiJuInfoUrl() {
        // The client info, about-us and user agreement requests all take no arguments and differ
        // only in path.
        RequestParams xijuParams = new RequestParams( APP_BASE_URL + "front/getClientInfo.do");
        return RequestParamsHelper.pubParaConvert
                ( xijuParams );
    }
    public static RequestParams getXiJuIntroUrl() {
        RequestParams xijuParams = new RequestParams( APP_BASE_URL + "front/getAboutUs.do");
        return RequestParamsHelper.pubParaConvert
                ( xijuParams );
    }
    public static RequestParams getUserProtocolUrl() {
        RequestParams userParams = new RequestParams( APP_BASE_URL + "front/getUserAgreement.do");
        return RequestParamsHelper.pubParaConvert
                ( userParams );
    }


    public static RequestParams getMyInviter() {
    	// Takes no arguments; the inviter is looked up without an explicit user id.
    	RequestParams inviterParams = new RequestParams( APP_BASE_URL + "user/getMyInviter.do");
        return RequestParamsHelper.pubParaConvert
                ( inviterParams );
    }
    public static RequestParams getUserProfitHistory(int pageNum, int numPerPage) {
    	// Paging is forwarded as text in the same form as the other paged lists.
    	RequestParams profitParams = new RequestParams( APP_BASE_URL + "money/getFeeRecord.do");
    	return RequestParamsHelper.pubParaConvert
                ( profitParams , "pageNum" , "" + pageNum , "numPerPage" , "" + numPerPage);
    }
    
    public static RequestParams getWithdrawMoneyById(int userId) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "withdrawMoney/getWithdrawMoneyByUserId.do");
    	// userId + "" gives the same decimal text as the "" + userId form used elsewhere.
    	RequestParams param = RequestParamsHelper.pubParaConvert(params, "userId", userId + "");
        return param;
    }

    public static RequestParams getReceiptRefundHistoryByUserId(int userId) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "user/getAllReceiptRefundHistory.do");
    	// Lists the user's refund history by userId.
    	RequestParams param = RequestParamsHelper.pubParaConvert(params, "userId", userId + "");
        return param;
    }
    
    // 第三方登录更改用户名的接口
    public static RequestParams updateUserInfo(String nickname, String useInvitationCode) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "user/updatUserInfo.do");
    	RequestParams param;
    	// Only null leaves the invitation code out. An empty string is not null, so it is still
    	// sent as useInvitationCode.
    	if (useInvitationCode != null) {
    		param = RequestParamsHelper.pubParaConvert(params, 
    				"username", nickname, "useInvitationCode", useInvitationCode);
    	} else {
    		param = RequestParamsHelper.pubParaConvert(params, "username", nickname);
    	}
        return param;
    }
    
 // 获取OSS上传信息
    public static RequestParams getOOSInfo(int type) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "oss/token.do");
    	// The upload type is sent as its decimal text; for example, 2 becomes "2".
    	RequestParams param = RequestParamsHelper.pubParaConvert(params, "type", type + "");
        return param;
    }
    
 // 提交申请退货和提交换货信息
    public static RequestParams getReturnOrExchangeReceipt(String receiptId, String companyNum, 
    		String waybillNumber, String payMsg, String refundReason, String type, String money) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "user/returnOrExchangeReceipt.do");
    	RequestParams param;
    	// All seven strings are forwarded unchanged. companyNum is sent as companyNo, and type and
    	// money arrive already as text.
    	param = RequestParamsHelper.pubParaConvert(params, 
    					"receiptId", receiptId, 
    					"companyNo", companyNum, 
    					"waybillNumber", waybillNumber, "payMsg", payMsg, 
    					"refundReason", refundReason, 
    					"type", type, 
    					"money", money);
    	
        return param;
    }

    // 申请换货或者退货历史
    public static RequestParams getAllReceiptRefund() {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "user/getAllReceiptRefund.do");
    	// Takes no arguments and lists all refund and exchange requests.
    	RequestParams param = RequestParamsHelper.pubParaConvert(params);
    	
        return param;
    }

    // 确认退换货
    public static RequestParams affirmReturnOrExchange(String id) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "user/affirmReturnOrExchange.do");
    	RequestParams param;
    	// The refund record id is sent under receiptRefundId.
    	param = RequestParamsHelper.pubParaConvert(params, 
    					"receiptRefundId", id);
        return param;
    }

    // 品种列表
    public static RequestParams getPigSpecies(int bizType) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "pigSpecies/pigList.do");
    	RequestParams param;
    	// String.valueOf(int) gives the same decimal text as concatenation; for example, 1 becomes
    	// "1".
    	param = RequestParamsHelper.pubParaConvert(params, 
    					"bizType" , String.valueOf(bizType));
        return param;
    }
    //  品种删除
    public static RequestParams getSpeciesDelete(int id) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "pigSpecies/del.do");
    	RequestParams param;
    	// Deletes one species entry, identified by its id.
    	param = RequestParamsHelper.pubParaConvert(params, 
    					"id" ,  id + "");
        return param;
    }

    // 申请托管(申请条件)
    public static RequestParams getApplyCondition(int userId ) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "counselor/judge.do");
    	RequestParams param;
    	// Sends the userId to the counselor judge endpoint.
    	param = RequestParamsHelper.pubParaConvert(params, 
    					"userId" ,  userId + "");
        return param;
    }
    // 申请托管(托管模式)
    public static RequestParams getApplyCondition1() {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "counselor/getIntroductionUrl.do");
    	RequestParams param;
    	// Same endpoint as getCounselorIntroductionUrl and sends no pairs either, so the two
    	// builders make the same request.
    	param = RequestParamsHelper.pubParaConvert(params);
        return param;
    }
    // 申请托管(托管申请)
    public static RequestParams applyBecomeCounselor(int userId , AddressItem item) {
        RequestParams getAddressParams = new RequestParams( APP_BASE_URL
                + "counselor/apply.do");
        // Area and detail are joined with no separator. For example, area "A" and detail "B" send
        // address "AB". item must be non-null.
        return RequestParamsHelper.pubParaConvert(getAddressParams,
                "userId", "" + userId, "consignee", item.getName() , "consigneePhone", item.getPhoneNumber() ,
                "address",item.getAddressArea() +  item.getAddressDetail());
    }
    // 获取托管信息
    public static RequestParams getApplyTrusteeshipInfo(int userId) {
        RequestParams getAddressParams = new RequestParams( APP_BASE_URL
                + "counselor/getApplyInfo.do");
        // Reads the counselor application info for the given userId.
        RequestParams param = RequestParamsHelper.pubParaConvert(getAddressParams,"userId",""+userId);
        return param;
    }
    // 赊猪券总数
    public static RequestParams getCreditLimit() {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "credit/getCount.do");
    	// Takes no arguments and requests the credit total.
    	RequestParams param = RequestParamsHelper.pubParaConvert(params);
        return param;
    }
    // 赊猪券可用数
    public static RequestParams getCreditInfo(int limitCount ) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "credit/getInfo.do");
    	RequestParams param = RequestParamsHelper.pubParaConvert(params);
        return param;
    }
    // 赊猪券获取记录
    public static RequestParams getCreditMoneyRecord(int pageCount, int limitCount) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "credit/getMonryRecord.do");
    	// pageCount is sent under pageNum and limitCount under numPerPage.
    	RequestParams param = RequestParamsHelper.pubParaConvert(params,
    			"pageNum", "" + pageCount, "numPerPage", "" + limitCount);
        return param;
    }
    
    public static RequestParams getOrderByTrace(String companyNo, String logisticNo) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "front/getOrderTracesByJson.do");
    	// logisticNo is sent under the name waybillNumber, which matches the key used when
    	// submitting a return.
    	RequestParams param = RequestParamsHelper.pubParaConvert(params,
    			"companyNo", companyNo, "waybillNumber", logisticNo);
        return param;
    }

    // 所有订单信息(退货或换货中的收货)
    public static RequestParams getAllReceiptHistory() {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "user/getAllReceiptHistory.do");
    	// Takes no arguments and lists all receipt history.
    	RequestParams param = RequestParamsHelper.pubParaConvert(params);
    	
        return param;
    }
    // 托管说明
    public static RequestParams getCounselorIntroductionUrl() {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "counselor/getIntroductionUrl.do");
    	// Takes no arguments and requests the counselor introduction path.
    	RequestParams param = RequestParamsHelper.pubParaConvert(params);
        return param;
    }
    // 托管协议
    public static RequestParams getCounselorAgreementUrl() {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "counselor/getAgreementUrl.do");
    	// Takes no arguments and requests the counselor agreement path.
    	RequestParams param = RequestParamsHelper.pubParaConvert(params);
        return param;
    }

    // 提前送货申请
    public static RequestParams advanceDeliver(
    		double ratio, int count, String deliveryAmount, String confirm, String over, int orderId) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "pigSpecies/preCut.do");
    	// Numbers become text through concatenation: ratio 0.5 gives "0.5" and count 3 gives "3".
    	// A null string argument would be sent as the text "null".
    	RequestParams param = RequestParamsHelper.pubParaConvert(params, "ratio", ratio + "", 
    			"count", count + "", 
    			"deliveryAmount", deliveryAmount + "", 
    			"confirm", confirm + "","over", over + "","orderId", orderId + "");
        return param;
    }

    public static RequestParams advanceDeliver1(
    		double ratio, double deliveryAmount, double confirm, double over, int orderId) {
    	RequestParams params = new RequestParams( 
    			APP_BASE_URL + "pigSpecies/preCut.do");
    	// Same preCut endpoint as advanceDeliver but without count. The doubles use Java's default
    	// text form, so 3 is sent as "3.0" and 12.5 as "12.5".
    	RequestParams param = RequestParamsHelper.pubParaConvert(params, 
    			"ratio", ratio + "", 
    			"deliveryAmount", deliveryAmount + "", 
    			"confirm", confirm + "","over", over + "","orderId", orderId + "");
        return param;
    }

    // 佣金总数
    public static RequestParams getUserTotalCommission() {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "money/getTotalFee.do");
    	// Takes no arguments and requests the total fee.
    	RequestParams param = RequestParamsHelper.pubParaConvert(params);
        return param;
    }
    
    // 获取默认银行卡
    public static RequestParams getcertification(int user_id) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "withdraw/getDefaultBankCard.do");
    	// Requests the default bank card for the given userId.
    	RequestParams param = RequestParamsHelper.pubParaConvert(params, 
    			"userId", user_id + "");
        return param;
    }
    
    

    // 提交提现申请
    public static RequestParams getWithdrawUrl1(
    		int userId, String name, String number, String bank, String phone, String money) {
        RequestParams withdrawParams = new RequestParams(
        		APP_BASE_URL + "withdraw/addWithdrawApply.do");
        // money is already a String, so String.valueOf passes it through unchanged. The other
        // fields go out under their own names.
        return RequestParamsHelper.pubParaConvert(withdrawParams, 
        		"userId" , "" + userId, 
        		"name" , name, 
        		"number", number,
        		"bank", bank,
        		"phone", phone, 
        		"money", String.valueOf(money));
    }

    // 获取提现记录
    public static RequestParams getWithdrawMoneyById1(int userId, int pageNum, int numPageCount) {
    	Log.e("参数id===", String.valueOf(userId));
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "withdraw/myWithdraws.do");
    	// userId and the paging values are sent as their decimal text.
    	RequestParams param = RequestParamsHelper.pubParaConvert(params, 
    			"userId", userId + "",
    			"pageNum", pageNum + "",
    			"numPerPage", numPageCount + "");
        return param;
    }

    // 支付宝支付完成
    public static RequestParams getAliPayUrl(String orderNo) {
        Log.e("参数id===", String.valueOf(orderNo));
        RequestParams getAliPayUrl = new RequestParams( 
        		APP_BASE_URL + "pay/finish.do");
        // The order number is sent unchanged under orderNo to the pay finish endpoint.
        return RequestParamsHelper.pubParaConvert(getAliPayUrl, "orderNo", orderNo);
    }

    // 获取未读消息

    public static RequestParams getUnReadMessage(int userId) {
        Log.e("参数id===", String.valueOf(userId));
        RequestParams getUnReadMessage = new RequestParams( 
        		APP_BASE_URL + "message/getUnReadMessage.do");
        // Requests the unread messages for the given userId.
        return RequestParamsHelper.pubParaConvert(getUnReadMessage, "userId" , userId + "");
    }

    // 将消息变为已读状态
    public static RequestParams readMessageById(int id, InfoCenterBean.DataBean.RecordListBean item) {
    	RequestParams getUnReadMessage = new RequestParams( 
        		APP_BASE_URL + "message/readMessage.do");
        // Only the id is sent; the message is marked read by that id alone.
        return RequestParamsHelper.pubParaConvert(getUnReadMessage, 
        		"id" , "" + id);
    }

    // 邀请码的修改
    public static RequestParams getChangeInviteCodeUrl(String invitecode) {
        RequestParams changeNickNameParams = new RequestParams(
        		APP_BASE_URL + "user/saveInfo.do");
        // The invite code is sent under userCode to the shared saveInfo endpoint.
        return RequestParamsHelper.pubParaConvert(changeNickNameParams, "userCode", invitecode);
    }
    
    // 第三方登录更改用户名的接口
    public static RequestParams updateUserInfo1(String nickName, String useInvitationCode) {
    	RequestParams params = new RequestParams( APP_BASE_URL 
    			+ "user/saveInfo.do");
    	RequestParams param;
    	// As in updateUserInfo, only null leaves the code out. This version goes to saveInfo and
    	// uses nickName and userCode as the names.
    	if (useInvitationCode != null) {
    		param = RequestParamsHelper.pubParaConvert(params, 
    				"nickName", nickName, "userCode", useInvitationCode);
    	} else {
    		param = RequestParamsHelper.pubParaConvert(params, "nickName", nickName);
    	}
        return param;
    }
}
