/*
 * Collects the request paths for the app's features, from login, registration and SMS codes
 * through cart, orders, addresses, payment, bank cards, withdrawals, counselor applications, pig
 * species and messages. Each path is relative, with no scheme or host, so it forms a full address
 * only once joined with a base such as URL or URL_PIG. Several constants hold identical strings:
 * GET_SEND_CODE, FORGET_PASSWD_SEND and GET_PIG_MESSAGE_CODE all hold the SMS send path, and
 * GET_PIG_SPECIES equals GET_PIG_LIST. Because each is its own constant, changing one copy leaves
 * the others on the old path, so an edit must be repeated across the duplicates.
 */
package com.torvevik.android.constant;

/**
 * Every field is implicitly public static final, and each is initialized with a string literal.
 * That makes it a compile-time constant, which the compiler copies into each class that reads it.
 * After a value is edited, every class that uses it must be recompiled, or it keeps the old
 * string. Other duplicate pairs are CHANGE_PASSWD and NEW_CHANGE_PASSWD, GET_RECEIPT_INFO and
 * GET_ORDER_RECORD_DETAIL, and SET_DEFAULT_ADDRESS and PIG_SET_DEFAULT_ADDRESS.
 */
public interface URLConstant {

    /**
     * Ends with a slash while the paths in this interface start without one, so plain
     * concatenation such as URL + LOGIN gives exactly one separator between host and path.
     * PigURLConstant also declares a field named URL with a different value. A class that
     * implements both interfaces and uses URL unqualified fails to compile because the reference
     * is ambiguous, so write URLConstant.URL there.
     */
    String URL = "http://api.example/";

    /**
     * Holds the same string as URL but is a separate constant. Changing just this line sends
     * whichever callers use URL_PIG to another host without touching those that use URL. Nothing
     * in this interface pairs a path with one base or the other, so that choice is made wherever
     * the two strings are joined.
     */
    String URL_PIG = "http://api.example/";

    //发送短信
    String GET_SEND_CODE = "sms/send.do";

    //用户注册
    String REGISTER = "front/reg.do";

    //检查验证码
    String CHECK_CODE = "front/validateForgetCode.do";

    //重置密码
    String RESET_PASSWD = "front/forgetPass.do";
    //登陆
    String LOGIN = "front/login.do";
    //授权登陆
    String AUTHORIZE_LOGIN = "front/loginByUid.do";
    //授权注册
    String AUTHORIZE_REGISTER = "front/regByUid.do";
    //获取用户协议
    String GET_USER_PROTOCOL = "front/getUserAgreement.do";
    //退出登陆
    String LOGOUT = "user/logout.do";
    //获取验证码
    String GET_CODE = "front/getCode.do";
    //获取场景
    String GET_SCENE = "front/getSceneList.do";
    //忘记密码
    String FORGET_PASSWD = "front/getForgetCode.do";
    //忘记密码发送短信
    String FORGET_PASSWD_SEND = "sms/send.do";
    //获取类型
    String GET_TYPE = "front/getTypeList.do";
    //获取颜色列表
    String GET_COLOR = "front/getColorList.do";
    //获取商品列表（针对其他）
    String GET_GOODS = "front/getGoods.do";
    //获取商品列表（针对搜索）
    String GET_SEARCH_GOODS = "front/getGoodsList.do";
    //获取活动商品列表
    String PIG_GET_ACTIVITY = "goods/getActivity.do";
    //发送短信
    String GET_PIG_MESSAGE_CODE = "sms/send.do";
    //获取猪种列表
    String GET_PIG_SPECIES = "pigSpecies/pigList.do";
    //获取猪种列表
    String GET_PIG_LIST = "pigSpecies/pigList.do";
    //删除猪种
    String GET_SPECIES_DELETE = "pigSpecies/del.do";
    //获取商品具体信息
    String PIG_GET_GOODS = "goods/getDetailInfo.do";
    //获取事件
    String GET_ACTIVITY = "front/getActivity.do";
    //获取船遗
    String GET_CHUANGYI = "front/getChuanyiActivity.do";
    //获取发现
    String GET_FAXIAN = "front/getFaxianActivity.do";
    //获取文化传播
    String GET_SPREAD = "front/getSpread.do";
    //猪种传播
    String PI_GET_SPREAD = "common/getSpread.do";
    //获取客户信息
    String GET_XIJU_INFO = "front/getClientInfo.do";
    //获取关于我们
    String GET_XIJU_INTRO = "front/getAboutUs.do";
    //猪种获取用户信息
    String PIG_GET_INFO = "user/getInfo.do";
    //获取搜索
    String GET_GOODS_SEARCH = "goods/getGoods.do";
    //加入购物车
    String ADD_OR_EDIT_CART = "user/saveOrUpdateCart.do";
    //获取购物车
    String GET_CART = "user/getMycart.do";
    //删除购物车
    String DELETE_CART = "user/delCart.do";
    //获取用户信息
    String GET_MY_INFO = "user/getMyInfo.do";
    //获取订单
    String GET_ORDER_GROUP = "user/getAllReceipt.do";
    //获取订单详情
    String GET_RECEIPT_INFO = "user/getReceiptInfo.do";
    //取消订单
    String CANCEL_ORDER_GROUP = "user/cancelReceipt.do";
    //删除订单
    String DEL_MY_ORDER = "receipt/delete.do";
    //历史提成
    String GET_USER_PROFIT_HISTORY = "user/getUserProfitHistory.do";
    //上传图片
    String UPLOAD_IMAGE = "user/uploadCommentPic.do";
    //添加商品评价
    String ADD_GOODS_COMMENT = "user/addGoodsComment.do";
    //添加搭配师评价
    String ADD_CHUANGYI_COMMENT = "user/addChuanyiComment.do";
    //历史订单
    String GET_ALL_RECEIPT_HISTORY = "user/getAllReceiptHistory.do";
    //获取商品是否收藏
    String IS_COLLECT = "user/isCollected.do";
    //获取全部售后
    String GET_ALL_RECEIPT_REFUND = "user/getAllReceiptRefund.do";
    //添加收藏
    String ADD_COLLECTION = "user/addCollect.do";
    //取消收藏
    String DELETE_COLLECTION = "user/deleteCollect.do";
    //获取收藏
    String GET_COLLECTION = "user/getCollect.do";
    //查看订单详情
    String LOOK_ORDER_DETAIL = "receipt/getInfo.do";
    //支付
    String PAY = "user/pay.do";
    //添加地址
    String ADD_ADDRESS = "user/addReceiptAddress.do";
    //我的地址列表
    String GET_ADDRESS = "user/getReceiptAddress.do";
    //我的邀请好友列表
    String GET_MY_INVITER = "user/getMyInviter.do";
    //设置默认地址
    String SET_DEFAULT_ADDRESS = "user/setDefault.do";
    //修改地址
    String CHANGE_ADDRESS = "user/updateReceiptAddress.do";
    //删除地址
    String DELETE_ADDRESS = "user/deleteReceiptAddress.do";
    //修改头像
    String CHANGE_PORTRAIT = "user/updateHeadUrl.do";
    //保存用户基本信息
    String SAVE_USERINFO = "user/saveInfo.do";
    //修改用户名
    String CHANGE_NICKNAME = "user/updatUserName.do";
    //修改密码
    String CHANGE_PASSWD = "user/updatePassword.do";
    //New修改密码
    String NEW_CHANGE_PASSWD = "user/updatePassword.do";
    //我的邀请码信息
    String MY_USERCODE_INFO = "user/getMyUserCodeInfo.do";
    //获取邀请人
    String GET_OTHERUSER_CODE_INFO = "user/getOtherUserCodeInfo.do";
    //兑换码兑换
    String EXCHANGE_DISCOUT = "user/validateCode.do?";
    //获取所有可用代金码
    String GET_DISCOUT = "user/getVoucher.do";
    //删除购物车商品
    String DEL_MY_CART = "goods/deleteCart.do";
    //编辑我的购物车添加（增减）
    String EDIT_MY_CART = "goods/editCart.do";
    //获取我的购物车
    String GET_MY_CART ="goods/getMyCart.do";
    //获取sku信息
    String GET_SKU ="goods/getSku.do";
    //插入购物车
    String INSERT_CART ="goods/insertCart.do";
    //获取OSS上传凭证
    String OSS_UPLOAD ="oss/token.do";
    //选取商品
    String GETGOODSCHOOSE = "goods/getGoodsChoose.do";
    //是否是确认还是退货还是换货
    String AFFIRM_RETURN_OR_EXCHANGE = "user/affirmReturnOrExchange.do";
    //退货
    String RETURN_OR_EXCHANGE_RECEIPT = "user/returnOrExchangeReceipt.do";
    //订单分组评价涉及id
    String GET_ORDER_GROUP_COMMENT_ID = "user/getReceiptComment.do";
    //提交意见反馈
    String FEED_BACK = "user/addFeedback.do";
    //获取幼崽列表
    String GET_CUBLIST = "getCubs/getCublist.do";
    //品种介绍图片
    String GET_PIC ="getCubs/getPic.do";
    //种源介绍
    String GET_BREED = "getCubs/getBreed.do";
    //设计师身份验证
    String DESIGNER_AUTHENTICATION = "stylist/authentication.do";
    //获取设计师信息
    String GET_DESIGNER_INFORMATION = "stylist/getStylistInfoByUserId.do";
    //上传设计师头像、工作室图片
    String UPDATE_USER_INFO = "user/updatUserInfo.do";
    //获取订单记录
    String GET_ORDER_RECORD = "stylist/getReceiptListByUserId.do";
    //我的接单咨询
    String RECEIVE_ORDER = "receipt/receive.do";
    //查看全部订单
    String NEW_ORDER_LIST = "receipt/getList.do";
    //获取订单记录详情
    String GET_ORDER_RECORD_DETAIL = "user/getReceiptInfo.do";
    //获取提现
    String GET_WITHDRAW = "stylist/getWithdrawMoneyListByUserId.do";
    //添加银行卡
    String ADD_BANK_CARD = "bankCard/add.do";
    //获取银行卡列表
    String GET_BANK_CARD = "bankCard/getListByUserId.do";
    //删除银行卡
    String DELETE_BANK_CARD = "bankCard/deleteById.do";
    //设为默认银行卡
    String SET_DEFAULT_BANK_CARD = "bankCard/setDefault.do";
    //获取银行卡信息
    String GET_BANK_CARD_BY_ID = "bankCard/getById.do";
    //修改银行卡信息
    String CHANGE_BANK_CARD = "bankCard/change.do";
    //获取提现记录
    String GET_WITHDRAW_RECORD = "withdrawMoney/getWithdrawMoneyList.do";
    //根据id获取提现信息
    String GET_WITHDRAW_MONEY_BY_ID = "withdrawMoney/getWithdrawMoneyByUserId.do";
    //获取提现记录详情
    String GET_WITHDRAW_RECORD_BY_ID = "withdrawMoney/getWithdrawMoneyById.do";
    //提现
    String WITHDRAW = "withdrawMoney/doWithdrawMoney.do";
    //是否能申请咨询师
    String GET_APPLY_CONDITION = "counselor/judge.do";
    //申请咨询师
    String APPLY_BECOME_COUNSELOR = "counselor/apply.do";
    //获取咨询师协议地址
    String GET_COUNSELOR_AGREEMENT_URL = "counselor/getAgreementUrl.do";
    //获取咨询师介绍地址
    String GET_COUNSELOR_INTRODUCTION_URL = "counselor/getIntroductionUrl.do";
    //获取托管申请信息
    String GET_TRUSTEESHIP_APPLY_INFO = "counselor/getApplyInfo.do";
    //获取优惠券推广
    String GET_DISCOUNT_CODE = "promotionCode/getPromotionCodeRecord.do";
    //获取优惠券
    String GET_DISCOUNT_CODE_BY_ID = "promotionCode/getPromotionCodeById.do";
    //添加优惠券
    String ADD_DISCOUNT_CODE = "promotionCode/addPromotionCode.do";
    //获取花费明细
    String GET_EXPENSES = "account/getExpenses.do";
    //获取我的消息
    String GET_INFORMATION = "user/getMyMsg.do";
    //确认收货
    String ASURE_RECEIVED = "user/shouhuo.do";
    //重新支付
    String NEW_REPAY = "pay/repay.do";
    //猪种修改密码
    String PIG_RESET_PASSWD = "user/alterPwd.do";
    //修改收货地址
    String PIG_CHANGE_ADDRESS = "address/update.do";
    //添加收货地址
    String PIG_ADD_ADDRESS = "address/add.do";
    //删除收货地址
    String PIG_DELETE_ADDRESS = "address/delete.do";
    //猪种地址默认
    String PIG_SET_DEFAULT_ADDRESS = "user/setDefault.do";
    //新获取收货地址
    String PIG_GET_ADDRESS = "address/getAddress.do";
    //猪种忘记密码
    String PIG_CHECK_CODE = "user/forgetVerify.do";
    //登陆
    String LOGIN_PIG = "login/loginByPwd.do";
    //登出
    String PIG_LOGOUT = "login/logout.do";
    //验证码登陆
    String LOGINBYCODE = "login/loginByCode.do";
    //注册
    String PIG_REGISTER = "regist/regist.do";
    //获取花费
    String PIG_GET_TOTAL_FREE = "money/getTotalFee.do";
    //获取花费历史
    String PIG_GET_USER_PROFIT_HISTORY = "money/getFeeRecord.do";
    //提前屠宰
    String ADVANCE_DELIVER = "pigSpecies/preCut.do";
    //支付
    String PAY_PIG = "pay/submit.do";
    //使用满减
    String GET_MONEY_OFF = "moneyOff/useMoneyOff.do";
    //完成支付
    String PAY_FINISH = "pay/finish.do";
    //提前屠宰历史
    String GET_PRE_CUT_RECORD = "pigSpecies/preCutRecord.do";
    //获取反馈信息
    String GET_FEEDBACK = "feedback/add.do";

    //读取消息
    String readMessage = "message/readMessage.do";

    /**
     * This name and the message, pig gift and withdraw names around it use lower camel case
     * instead of the upper case style above, so references must match this exact spelling.
     * getWithdraw and myWithdraw sit under withdraw/, a different prefix from the withdrawMoney/
     * paths such as WITHDRAW, so they are separate strings from that group.
     */
    String unReadMessage = "message/getUnReadMessageNum.do";

    /**
     * Shares the message/ prefix with readMessage and unReadMessage. Nothing here builds the three
     * from a common part, so a change to that prefix needs the same edit in each string.
     */
    String messageList = "message/getMessageList.do";
    //获取猪礼信息
    String pigGift = "pigGift/getInfo.do";
    //完成
    String pigGiftFinish = "pigGift/finish.do";
    //余额提现
    String getWithdraw = "withdraw/addWithdrawApply.do";
    //我的金额是否可提现
    String myWithdraw = "withdraw/myWithdraws.do";

}
