package com.torvevik.android.constant;

/**一些全局handler使用的constant*/
public interface HandlerConstant {
	/**登录成功  */
	public final int LOGIN_SUCCEED = 0;
	
	/**登录失败:
	 * 信息 登录失败，用户不存在或密码错误 */
	public final int LOGIN_FAILED_FOR_USER_NOT_EXIST_OR_PASSWDD_ERROR = 1;

	/**登录失败,
	 * 信息 登录失败，未知错误 */
	public final int LOGIN_FAILED = 2;
	//密码错误的返回错误码
	public final int LOGIN_FAILED_WITH_PASSWORD_ERROR = 512;
	
	
	/**注销成功:  */
	public final int LOGOUT_SUCCEED = 3;
	
	/**注销失败:
	 * 信息 未登录 */
	public final int LOGOUT_FAILED = 4;
	
	/**获取验证码失败:
	 * 信息 请不要重复发送，验证码3分钟内有效
	 *  	 */
	public final int GET_CODE_FAILED_FOR_TOO_QUICK = 8;
	
	/**获取验证码成功:  */
	public final int GET_CODE_SUCCEED = 5;
	
	/**获取验证码失败:
	 * 信息 验证码发送失败
	 *  	 */
	public final int GET_CODE_FAILED = 6;
	
	/**获取验证码失败:
	 * 信息 您输入的手机号已注册过
	 *  	 */
	public final int GET_CODE_FAILED_FOR_PHONE_HAS_REGISTER = 7;
	/**
	 * 从服务器读配置时问题
	 */
	public final int START_CONFIG_FAIL=11111;
	
	/**成功读取本配置文件 */
	public final int START_CONFIG_SUCCESS=0;
	
	/**读取配置联网失败 */
	public final int START_CONFIG_NET_FAIL=3330;
	/**
	 * 注册失败，验证码像是失效了
	 */
	public final int REGISTER_FAILED=4240;
	/**
	 * 请求服务器失败
	 */
	public final int REGISTER_NET_FAILED=444444;
	
	
	
	/**注册成功:  */
	public final int REGISTER_SUCCEED = 9;
	
	
	
	
	/**注册失败:
	 * 信息 验证码错误  */
	public final int REGISTER_FAILED_FOR_CODE_ERROR = 17;
	
	/**注册失败:
	 * 信息 您输入的手机号已注册过  */
	public final int REGISTER_FAILED_FOR_PHONE_HAS_REGISTER = 16;
	
	
	
/* start 获取我的信息*/
	/**获取用户信息成功 */
	public final int GET_MY_INFO_SUCCEED = 110;
	
	/**获取用户信息失败:
	 * 信息 获取用户信息失败*/
	public final int GET_MY_INFO_FAILED = 82;
	
	/**用户未登录
	 * */
	public final int USER_UNLOGIN=39321;
	
	//start 获取我的信息的联网
	/**
	 * 获取个人信息失败
	 */
	public final int GET_NET_MY_INFO_FAILED=6666666;
	/**
	 * 获取个人信息联网失败
	 */
	public final int GET_MY_INFO_NET_FAILED=11134;

/* end 获取我的信息*/
	
	
	


/* start 获取买家地址*/	
	/**获取买家地址成功 */
	public final int GET_ADDRESS_SUCCEED = 32;
	
	/**获取买家地址失败:
	 * 信息 获取买家地址失败 */
	public final int GET_ADDRESS_FAILED = 33;
/* end 获取买家地址*/
	
	
/* start 获取活动列表*/	
	/**获取活动列表成功 */
	public final int GET_ACTIVITY_SUCCEED = 34;
	
	/**获取活动列表失败:
	 * 信息 获取活动列表失败*/
	public final int GET_ACTIVITY_FAILED = 35;
/* end 获取活动列表*/
	
	
/* start 获取商品列表*/	
	/**获取商品列表成功 */
	public final int GET_GOODS_SUCCEED = 36;
	//search goods by key word
	public final int GET_SEARCH_GOODS_SUCCEED1 = 1111133;
	/**
	 * Like every field in this interface, this is implicitly static and a compile-time constant,
	 * so its value is copied into each class that uses it; after changing a value, all users must
	 * be recompiled. This is a separate value from GET_SEARCH_GOODS_SUCCEED1 (1111133), so a test
	 * for one never matches the other.
	 */
	public final int GET_SEARCH_GOODS_SUCCEED = 99;
	public final int GET_SEARCH_GOODS_FAILED = 100;
	//get scene
	public final int GET_SCENE_SUCCEED = 87;
	/**
	 * Scene loading has two failure codes: this one (88) and GET_SCENE_FAILED1 (24424). A check
	 * for scene failure has to name both.
	 */
	public final int GET_SCENE_FAILED = 88;
	public final int GET_SCENE_FAILED1 = 24424;
	//get type
	public final int GET_TYPE_SUCCEED = 89;
	/**
	 * GET_TYPE_FAILED is 96, not 90. The next codes up, 97 and 98, belong to the colour pair, and
	 * 99 and 100 are already taken by search.
	 */
	public final int GET_TYPE_FAILED = 96;
	
	/**获取商品列表失败:
	 * 信息 获取商品列表失败*/
	public final int GET_GOODS_FAILED = 37;
	
	/**获取商品列表成功失败:
	 * 信息 获取商品列表失败*/
	public final int GET_GOODS_SUCCEED1 = 148548;
	
/* end 获取商品列表*/

	
/* start 出现界面*/
	/**出现界面成功 */
	public final int GET_FAXIAN_SUCCEED = 38;
	
	/**出现界面失败:
	 * 信息 获取出现界面失败*/
	public final int GET_FAXIAN_FAILED = 39;
/* end 出现界面*/	
	
	
	
	/**添加(更新)购物车成功 */
	public final int ADD_OR_EDIT_CART_SUCCEED = 40;
	
	/**添加(更新)购物车失败:
	 * 信息 无此商品  */
	public final int ADD_OR_EDIT_CART_FAILED = 41;
	
	/**添加(更新)购物车失败:
	 * 信息 该商品已下线  */
	public final int ADD_OR_EDIT_CART_FAILED_FOR_GOODS_OFFLINE = 657;
	
	/**添加(更新)购物车失败:
	 * 信息 无此商品  */
	public final int ADD_OR_EDIT_CART_FAILED_FOR_NO_SUCH_GOODS = 658;
	
	/**添加(更新)购物车失败:
	 * 信息 该商品库存不足  */
	public final int ADD_OR_EDIT_CART_FAILED_FOR_GOODS_NOT_ENOUGH = 659;
	
	/* start 获取购物车*/	
	/**获取购物车成功 */
	public final int GET_CART_SUCCEED = 48;
	
	/**获取购物车失败:
	 * 信息 获取购物车列表失败*/
	public final int GET_CART_FAILED = 49;


	
	/* start 选购接口 sku*/	
	/**接口 sku 成功 */
	public final int SKU_SUCCESS = 11111111;
	/**
	 * This has seven ones and the same value as PigHandlerConstant.PIG_INFO_REFRESH_SUCCESS. A
	 * handler that gets messages from both interfaces cannot tell them apart by value.
	 * GET_PIG_LIST_NET_FAIL is one higher, at 1111112.
	 */
	public final int UN_MY_SAME_CODE = 1111111;
	public final int EXIST_BANK_CARD = 12435325;
	/**
	 * Several codes here differ only in how many ones they have: 1111 (this one), 11111
	 * (GOODSCHOOSEINFOSUCCESS), 111111 (WITHDRAW_NTE_FAILED), 1111111 (UN_MY_SAME_CODE) and
	 * 11111111 (SKU_SUCCESS). Count the digits before reusing one.
	 */
	public final int SUCCESS_EDIT_CODE = 1111;
	public final int FAIL_EDIT_CODE = 1112;
	public final int FAIL_NET_EDIT_CODE = 1113;
	/**接口 sku 失败:
	 * 信息 无此商品*/
	public final int SKU_FAIL = 122222;
	//新加 skuMsg
	/**接口 sku 失败:
	 * 信息 用户未登录*/
	public final int SKU_NOT_LOGIN = 996;
	//cut 购物车
	public final int CUTRECORDSUCCESS = 123454;
	/**
	 * The empty outcome has its own code, separate from CUTRECORDSUCCESS (123454). Code that
	 * reacts to success does not see this case unless it also matches this value.
	 */
	public final int CUTRECORDSUCCESSEMPTY = 1256654;
	public final int CUTRECORDFAIL = 12547;
	public final int CUTRECORDNETFAIL = 13658;
	
	//okhttp
	public final int GET_BREED_SUCCESS = 3335;
	/**
	 * The range 3330 to 3338 is taken almost completely: START_CONFIG_NET_FAIL is 3330,
	 * GET_CUBLIST is 3333/3334, GET_BREED is 3335/3336 and PIC is 3337/3338. A new code here would
	 * very likely collide.
	 */
	public final int GET_BREED_FAIL = 3336;
	/**
	 * These are different values from READ_INFORMATION_SUCCEED/FAILED (272/273), despite the
	 * similar names.
	 */
	public final int READ_INFO_SUCCESS = 24234234;
	public final int READ_INFO_FAIL = 3242352;
	public final int PIC_SUCCESS = 3337;
	public final int PIC_FAIL = 3338;
	public final int ADD_CART_SUCCESS = 2334;
	public final int ADD_CART_FAIL = 2335;
	/**
	 * Here success is 2337 and failure is 2336, the reverse of the ADD_CART pair above (2334
	 * success, 2335 fail). Match these codes by name, never by being one more or one less than
	 * another.
	 */
	public final int NEW_GET_CART_SUCCEED =2337;
	public final int NEW_GET_CART_FAIL = 2336;
	/**
	 * Same value (13333) as QUIET_LOGIN_FAIL. In one switch, both cannot be case labels, because
	 * Java rejects duplicate case constants.
	 */
	public final int NET_PAY_FAILED = 13333;
	public final int GET_PIG_LIST_NET_FAIL = 1111112;
	public final int OTHER = 22222;
	public final int EDIT_CART_SUCCESS =13666;
	public final int EDIT_CART_FAIL = 13777;
	public final int ORDER_DEATAIL_SUCCESS = 14422;
	public final int ORDER_DEATAIL_FAILED = 15561;
	public final int DEL_CART_SUCCEED = 233335;
	public final int DEL_CART_FAILED = 233336;
	public final int GET_OTHER_USERCODE_SUCCESS = 1445553;
	public final int GET_OTHER_USERCODE_NET_FAILED = 414644;
	/**
	 * Same value (233333) as NEW_ORDERLIST_SUCCED. A receiver that handles both sees one number
	 * and cannot tell which request produced it.
	 */
	public final int GET_MYUSERCODE_INFO_SUCCESS = 233333;
	public final int GET_MYUSERCODE_INFO_NET_FAILED = 133333344;
	public final int QUIET_LOGIN_SUCCESS = 1443534;
	public final int QUIET_LOGIN_NET_ERRPR = 143523;
	/**
	 * Equal to NET_PAY_FAILED (13333), so only one of the two names can appear as a case in the
	 * same switch.
	 */
	public final int QUIET_LOGIN_FAIL = 13333;
	/**
	 * Shares 233333 with GET_MYUSERCODE_INFO_SUCCESS.
	 */
	public final int NEW_ORDERLIST_SUCCED = 233333;
	public final int NEW_ORDERLIST_FAIL = 1244;
	public final int TAKE_GOODS =234234525;
	public final int DEL_ORDER_SUCCESS = 14555;
	public final int DEL_ORDER_FAIL = 146666;
	/**
	 * This is 222222222, nine twos. OTHER above is 22222, five twos. The two are distinct.
	 */
	public final int GET_MESSAGE_OTHER = 222222222;
	public final int RECEIVE_ORDER_SUCCESS = 15444;
	public final int RECEIVE_ORDER_FAIL = 153333;
	public final int IDENTION_NET_FAILED = 1434343;
	
	
	
	//nogoodsdetail
	public final int GOODSCHOOSEINFOSUCCESS = 11111;
	
	public final int GOODSCHOOSEINFOFAIL = 124444;
	
	public final int GOODSCHOOSEINFONETFAIL = 4333;
	/**
	 * NEW_PAY_SUCCEED (144444) and NEW_REPAY_SUCCED (144444553) share the same leading digits but
	 * are unrelated values.
	 */
	public final int NEW_PAY_SUCCEED = 144444;
	public final int NEW_REPAY_SUCCED = 144444553;
	public final int NEW_REPAY_FAILED = 157677;
	public final int OTHER_PAY_SUCCEED = 145544;
	public final int OTHER_PAY_FAILED = 1554654;
	
	/**
	 * The _NET_ variants mark a failed network call. They are separate from the plain failure
	 * codes; here, CHANGE_NICKNAME_FAILED is 86. Both need handling to cover every failure of the
	 * operation.
	 */
	public final int CHANGE_NET_NICKNAME_FAILED = 3434;
	
	//forget net passwd failed
	public final int FORGET_NET_PASSWD_FAILED = 3242347;
	
	//for reset user passwd
	public final int RESET_NET_PASSWD_FAILED = 3544;
	//get user code list commonsTotalBean
	public final int commonsTotalBean = 53687091;
	//changenetpasswd
	public final int CHANGE_NET_PASSWD_FAILED = 24455;
	//iconbread
	public final int GET_CUBLIST_SUCCESS = 3333;
	/**
	 * Together with GET_CUBLIST_SUCCESS (3333), this sits just below the GET_BREED/PIC run that
	 * starts at 3335.
	 */
	public final int GET_CUBLIST_FAIL = 3334;
	
	
	
/* end 获取购物车*/			
	
	
	
	/**删除购物车成功:  */
	public final int DELETE_CART_SUCCEED = 50;
	
	/**删除购物车失败:
	 * 信息 该商品不在购物车  */
	public final int DELETE_CART_FAILED = 51;
	
/* start 添加收藏*/	
	/**添加收藏成功 */
	public final int ADD_COLLECTION_SUCCEED = 52;
	
	/**获取添加收藏失败:
	 * 信息 已收藏过该商品*/
	public final int ADD_COLLECTION_FAILED = 53;
/* end 添加收藏*/
	
	
/* start 获取收藏列表*/	
	/**获取收藏列表成功 */
	public final int GET_COLLECTION_SUCCEED = 54;
	
	/**获取收藏列表失败:
	 * 信息 获取商品收藏列表失败*/
	public final int GET_COLLECTION_FAILED = 55;
/* end 获取收藏列表*/
	
	
/* start 获取是否收藏*/	
	/**获取是否收藏成功 */
	public final int IS_COLLECTION_SUCCEED = 56;
	
	/**获取是否收藏失败:
	 * 信息 获取是否收藏失败*/
	public final int IS_COLLECTION_FAILED = 57;
/* end 获取是否收藏*/	
	
	
/* start 删除收藏*/	
	/**删除收藏成功 */
	public final int DELETE_COLLECTION_SUCCEED = 64;
	
	/**删除收藏失败 */
	public final int DELETE_COLLECTION_FAILED = 65;
/* end 删除收藏*/	
	
	
   /* start 验证码验证*/	
	/**验证码验证成功 */
	public final int CHECK_CODE_SUCCEED = 258;
	
	/**验证码验证失败 */
	public final int CHECK_CODE_FAILED = 259;
	
	/**验证码验证失败:
	 * 信息 验证码错误*/
	public final int CHECK_CODE_FAILED_FOR_CODE_ERROR = 261;
	/**
	 * 手机号并未绑定过账号
	 */
	public final int CHECK_CODE_FAILED_FOR_PHONE_UNBIND = 260;
 /* end 验证码验证*/	
	
	
	
	/* start 验证码验证*/	
	/**验证码不存在或者不对  */
	public final int NO_EXIST_CODE = 258;
	
	/**验证码错误:
	 * 信息 验证码错误*/
	public final int REGISTER_CODE_ERROR = 408;
	/**
	 * 手机号并未绑定过账号
	 */
	public final int UN_EXIST_CODE = 407;
	/**
	 * 发送验证码联网失败
	 */
	public final int SEND_CODE_NET_ERROR = 12444;
	/**
	 * 发送验证码成功
	 */
	public final int SEND_CODE_SUCCESS = 134443;
	/**
	 * 连发
	 */
	public final int SEND_CODE_REPEAT = 14455;
 /* end 验证码验证*/	
	
/* start 选购*/	
	/**获取选购成功 */
	public final int PAY_SUCCEED = 66;
	
	/**用户未登录:
	 * 信息 用户未登陆 */
	public final int PAY_FAILED_FOR_UNLOGIN = 67;	
	
	/**购物券id错误:
	 * 信息 购物券id错误 */
	public final int PAY_FAILED_FOR_VOUCHER_ERROR = 68;
	
	/**选购失败:
	 * 信息 该商品已下线*/
	public final int PAY_FAILED_FOR_GOODS_OFFLINE = 69;
	
	/**选购失败:
	 * 信息 支付方式错误*/
	public final int PAY_FAILED_FOR_PAY_ERROR = 70;
	
	/**购物券使用金额错误:
	 * 信息 购物券使用金额错误 */
	public final int PAY_FAILED_FOR_VOUCHER_AMOUNT_ERROR = 71;
	
	/**支付信息错误:
	 * 信息 支付信息错误 */
	public final int PAY_FAILED_FOR_PAY_MSG_ERROR = 72;
	
	/**选购失败:
	 * 信息 无此商品 */
	public final int PAY_FAILED_FOR_NO_SUCH_GOODS = 73;
	
	/**选购失败:
	 * 信息 该商品库存不足 */
	public final int PAY_FAILED_FOR_GOODS_NOT_ENOUGH = 81;
	
	/**选购失败:
	 * 信息 未知错误 */
	public final int PAY_FAILED_FOR_UNKNOW = 80;
	
	/**选购失败:未知原因
	 * */
	public final int PAY_FAILED = 400;	
	
/* end 选购*/	
	
	
	
	
	
	/**重新支付成功:
	 */
	public final int REPAY_SUCCEED = 132;

	
	/**重新支付失败 */
	public final int REPAY_FAILED = 133;

	
/* start 确认收货*/	
	/**确认收货成功 */
	public final int ASURE_RECEIVED_SUCCEED = 130;
	
	/**确认收货失败 */
	public final int ASURE_RECEIVED_FAILED = 131;
/* end 确认收货*/
	
	
/* start 获取订单详情*/	
	/**获取订单详情成功 */
	public final int GET_ORDER_GROUP_DETAIL_SUCCEED = 128;
	
	/**获取订单详情失败:
	 * 信息 获取订单详情失败*/
	public final int GET_ORDER_GROUP_DETAIL_FAILED = 129;
/* end 获取订单详情*/	
	
	
/* start 获取订单列表*/	
	/**获取订单列表成功 */
	public final int GET_ORDER_GROUP_SUCCEED = 120;
	
	/**获取订单列表失败:
	 * 信息 获取订单列表失败*/
	public final int GET_ORDER_GROUP_FAILED = 121;
/* end 获取订单列表*/	
	
	
/* start 取消二猪铺订单*/	
	/**取消二猪铺订单 */
	public final int CANCEL_ORDER_GROUP_SUCCEED = 134;
	
	/**获取取消二猪铺订单失败:
	 * 信息 取消二猪铺订单失败*/
	public final int CANCEL_ORDER_GROUP_FAILED = 135;
/* end 取消二猪铺订单*/	

	/**获取取消二猪铺订单失败:
	 * 信息 取消二猪铺订单失败*/
	public final int CANCEL_ORDER_GROUP_FAILED_FOR_ID_ERROR = 136;


/* start 添加二猪铺订单评论*/	
	/**添加二猪铺订单评论 */
	public final int ADD_CHUANGYI_COMMENT_SUCCEED = 137;
	
	/**添加获取添加二猪铺订单评论失败:
	 * 信息 添加二猪铺订单评论失败*/
	public final int ADD_CHUANGYI_COMMENT_FAILED = 144;
/* end 添加二猪铺订单评论*/	

	
/* start 获取购物券详情*/	
	/**获取购物券详情成功 */
	public final int GET_DISCOUNT_SUCCEED = 118;
	
	/**获取购物券详情失败:
	 * 信息 获取购物券详情失败*/
	public final int GET_DISCOUNT_FAILED = 119;
	
	
	
/* end 获取购物券详情*/	
	
	
	
/* start 添加商品评论*/	
	/**添加商品评论 */
	public final int ADD_GOODS_COMMENT_SUCCEED = 145;
	
	/**添加获取添加商品评论失败:
	 * 信息 添加商品评论失败*/
	public final int ADD_GOODS_COMMENT_FAILED = 146;
/* end 添加商品评论*/	

	

/* start 获取二猪铺订单评论id*/	
	/**获取二猪铺订单评论id成功 */
	public final int GET_ORDER_GROUP_COMMENT_ID_SUCCEED = 147;
	
	/**获取二猪铺订单评论id失败:
	 * 信息 获取二猪铺订单评论id失败*/
	public final int GET_ORDER_GROUP_COMMENT_ID_FAILED = 148;
	
	/**获取二猪铺订单评论id失败:
	 * 信息 取消二猪铺订单失败*/
	public final int GET_ORDER_GROUP_COMMENT_ID_FAILED_FOR_ID_ERROR = 149;
	
/* end 获取二猪铺订单评论id*/	

	
/* start 获取二猪铺*/	
	/**获取二猪铺成功 */
	public final int GET_CHUANGYI_SUCCEED = 150;
	
	/**获取二猪铺失败 */
	public final int GET_CHUANGYI_FAILED = 151;
/* end 获取二猪铺*/	
	

	
/* start 兑换购物券*/	
	/**兑换购物券成功 */
	public final int EXCHANGE_DISCOUT_SUCCEED = 152;
	
	/**兑换购物券失败:
	 * 信息 兑换购物券失败*/
	public final int EXCHANGE_DISCOUT_FAILED = 153;
	
	/**兑换购物券失败:
	 * 信息 您的兑换码不存在*/
	public final int EXCHANGE_DISCOUT_FAILED_FOR_UNEXIST = 257;
	
	/**兑换购物券失败:
	 * 信息 您已领取过本购物券*/
	public final int EXCHANGE_DISCOUT_FAILED_FOR_HAS_GETED = 256;
/* end 兑换购物券*/

	
	
/* start 添加地址*/	
	/**添加地址 */
	public final int ADD_ADDRESS_SUCCEED = 18;
	
	/**添加地址失败:
	 * 信息 添加地址失败*/
	public final int ADD_ADDRESS_FAILED = 19;
/* end 添加地址*/
	
	
/* start 修改地址*/	
	/**修改地址 */
	public final int CHANGE_ADDRESS_SUCCEED = 20;
	
	/**修改地址失败:
	 * 信息 修改地址失败*/
	public final int CHANGE_ADDRESS_FAILED = 21;
/* end 修改地址*/
	
	
/* start 删除地址*/	
	/**删除地址 */
	public final int DELETE_ADDRESS_SUCCEED = 22;
	
	/**删除地址失败:
	 * 信息 删除地址失败*/
	public final int DELETE_ADDRESS_FAILED = 23;
/* end 删除地址*/

	
/* start 设置默认地址*/	
	/**设置默认地址 */
	public final int SET_DEFAULT_ADDRESS_SUCCEED = 24;
	
	/**设置默认地址失败:
	 * 信息 设置默认地址失败*/
	public final int SET_DEFAULT_ADDRESS_FAILED = 25;
/* end 设置默认地址*/
	/**用户未登录*/
	public final int NEW_GET_CART_NOT_LOGIN = 997;
/* start 获取银行卡列表*/	
	/**获取银行卡列表 */
	public final int GET_BANK_CARD_SUCCEED = 288;
	
	/**获取银行卡列表失败:
	 * 信息 获取银行卡列表失败*/
	public final int GET_BANK_CARD_FAILED = 289;
/* end 获取银行卡列表*/	
	
	
	
/* start 添加银行卡*/	
	/**添加银行卡 */
	public final int ADD_BANK_CARD_SUCCEED = 290;
	
	/**添加银行卡失败:
	 * 信息 添加银行卡失败*/
	public final int ADD_BANK_CARD_FAILED = 291;
/* end 添加银行卡*/	
	

	
	/**修改银行卡成功:  */
	public final int CHANGE_BANK_CARD_SUCCEED = 292;
	
	
	
	/**修改银行卡失败:
	 * 信息 修改银行卡失败  */
	public final int CHANGE_BANK_CARD_FAILED = 293;


	
/* start 删除银行卡*/	
	/**删除银行卡 */
	public final int DELETE_BANK_CARD_SUCCEED = 294;
	
	/**删除银行卡失败:
	 * 信息 删除银行卡失败*/
	public final int DELETE_BANK_CARD_FAILED = 295;
/* end 删除银行卡*/	
	
	
/* start 设置默认银行卡*/	
	/**设置默认银行卡 */
	public final int SET_DEFAULT_BANK_CARD_SUCCEED = 296;
	
	/**设置默认银行卡失败:
	 * 信息 设置默认银行卡失败*/
	public final int SET_DEFAULT_BANK_CARD_FAILED = 297;
/* end 设置默认银行卡*/	
	
	
	
	/**找回密码失败:
	 * 信息 手机号未绑定 */
	public final int FORGET_PASSWD_FAILED_FOR_PHONE_UNBIND = 112;
	
	/**重设密码成功 */
	public final int RESET_PASSWD_SUCCEED = 113;
	
	/**重设密码失败 :
	 * 信息 重设密码失败  */
	public final int RESET_PASSWD_FAILED = 114;
	
	/**重设密码失败:
	 * 信息 手机号未绑定 */
	public final int RESET_PASSWD_FAILED_FOR_PHONE_UNBIND = 115;
	
	/**找回发送验证码失败:
	 * 信息 请不要重复发送，验证码3分钟内有效  */
	public final int FORGET_PASSWD_FAILED_FOR_TOO_QUICK = 105;
	
	
	
/* start 修改昵称*/	
	/**修改昵称成功 */
	public final int CHANGE_NICKNAME_SUCCEED = 85;
	
	/**修改昵称失败:
	 * 信息 修改昵称失败*/
	public final int CHANGE_NICKNAME_FAILED = 86;
	
/* end 修改昵称*/	
	
	
	
/* start 修改头像*/	
	/**修改头像成功 */
	public final int CHANGE_PORTRAIT_SUCCEED = 83;
	
	/**修改头像失败:
	 * 信息 修改手像失败*/
	public final int CHANGE_PORTRAIT_FAILED = 84;
	
	
/* end 修改头像*/	
	public final int CHANGE_NET_PORTRAIT_FAILED = 33333;
	
	
	
	
/* start 修改密码*/	
	/**修改密码成功 */
	public final int CHANGE_PASSWD_SUCCEED = 101;
	
	/**修改密码失败:
	 * 信息 修改密码失败*/
	public final int CHANGE_PASSWD_FAILED = 102;
/* end 修改密码*/	
	
	
/* start 找回密码*/	
	/**找回密码成功 */
	public final int FORGET_PASSWD_SUCCEED = 103;
	
	/**找回密码失败:
	 * 信息 找回密码失败*/
	public final int FORGET_PASSWD_FAILED = 104;
/* end 找回密码*/


	
	
/* start 获取颜色*/	
	/**获取颜色成功 */
	public final int GET_COLOR_SUCCEED = 97;
	
	/**获取颜色失败:
	 * 信息 获取颜色失败*/
	public final int GET_COLOR_FAILED = 98;
/* end 获取颜色*/

	
	
	//login use ok
	public final int LOGIN_NET_FAILED = 555555;
	
	

/* start 提交反馈*/	
	/**提交反馈 */
	public final int FEED_BACK_SUCCEED = 116;
	
	/**提交反馈失败:
	 * 信息 上传图片失败*/
	public final int FEED_BACK_FAILED = 117;
/* end 提交反馈*/
	
	

/* start 获取优惠券列表*/	
	/**获取优惠券列表 */
	public final int GET_DISCOUNT_CODE_SUCCEED = 310;
	
	/**获取优惠券列表失败:
	 * 信息 获取优惠券列表失败*/
	public final int GET_DISCOUNT_CODE_FAILED = 311;
/* end 获取优惠券列表*/


/* start 申请提现*/	
	/**申请提现成功 */
	public final int GET_WITHDRAW_SUCCEED = 312;
	
	/**申请提现失败:
	 * 信息 申请提现失败*/
	public final int GET_WITHDRAW_FAILED = 313;
/* end 申请提现*/
	
	


/* start 添加优惠券*/	
	/**添加优惠券 */
	public final int ADD_DISCOUNT_CODE_SUCCEED = 306;
	
	/**添加优惠券失败:
	 * 信息 添加优惠券失败*/
	public final int ADD_DISCOUNT_CODE_FAILED = 309;
	
	
	/**添加优惠券失败:
	 * 信息 手机号未注册*/
	public final int ADD_DISCOUNT_CODE_FAILED_FOR_TELEPHONE_UNREGISTER = 307;
	
	/**添加优惠券失败:
	 * 信息 该券码已存在*/
	public final int ADD_DISCOUNT_CODE_FAILED_FOR_CODE_HAS_EXIST = 308;
/* end 添加优惠券*/


	
/* start 提现*/	
	/**提现成功 */
	public final int WITHDRAW_SUCCEED = 304;
	
	/**提现失败:
	 * 信息 余额不足，提现申请失败*/
	public final int WITHDRAW_FAILED = 305;
	/**提现失败:
	 * 信息 请先设置银行卡*/
	public final int WITHDRAW_NOTENOUGH = 9011;
	
	/**
	 * Six ones. Easy to confuse with the codes made of five, seven and eight ones elsewhere in
	 * this interface.
	 */
	public final int WITHDRAW_NTE_FAILED = 111111;
/* end 提现*/

	
/* start 获取提现记录*/	
	/**获取提现记录 */
	public final int GET_WITHDRAW_RECORD_SUCCEED = 280;
	
	/**获取提现记录失败:
	 * 信息 获取提现记录*/
	public final int GET_WITHDRAW_RECORD_FAILED = 281;
/* end 获取提现记录*/


/* start 获取订单分成记录*/	
	/**获取订单分成记录 */
	public final int GET_ORDER_RECORD_SUCCEED = 278;
	
	/**获取订单分成记录失败:
	 * 信息 获取订单分成记录*/
	public final int GET_ORDER_RECORD_FAILED = 279;
/* end 获取订单分成记录*/


	

/* start 获取钢准设计师*/	
	/**获取钢准设计师 */
	public final int GET_DESIGNER_INFORMATION_SUCCEED = 276;
	
	/**获取钢准设计师失败:
	 * 信息 获取钢准设计师*/
	public final int GET_DESIGNER_INFORMATION_FAILED = 277;
/* end 获取钢准设计师*/



	

/* start 认证成设计师*/	
	/**认证成设计师 */
	public final int DESIGNER_AUTHENTICATION_SUCCEED = 274;
	
	/**认证成设计师失败:
	 * 信息 认证成设计师*/
	public final int DESIGNER_AUTHENTICATION_FAILED = 275;
/* end 认证成设计师*/



	
	

/* start 阅读信息*/	
	/**阅读信息 */
	public final int READ_INFORMATION_SUCCEED = 272;
	
	/**阅读信息失败:
	 * 信息 阅读信息*/
	public final int READ_INFORMATION_FAILED = 273;
/* end 阅读信息*/



	

/* start 获取消息列表*/	
	/**获取消息列表 */
	public final int GET_INFORMATION_SUCCEED = 264;
	
	/**获取消息列表失败:
	 * 信息 获取消息列表*/
	public final int GET_INFORMATION_FAILED = 265;
/* end 获取消息列表*/



	

/* start 获取推广界面*/	
	/**获取推广界面 */
	public final int GET_SPREAD_SUCCEED = 262;
	
	/**获取推广界面失败:
	 * 信息 获取推广界面*/
	public final int GET_SPREAD_FAILED = 263;
/* end 获取推广界面*/



/* start 获取满减*/	
	public final int GET_MONEY_OFF_SUCCEED = 320;
	/**
	 * From here down to 393, each new group starts at a multiple of eight (320, 328, 336, 344,
	 * 352, 368, 384, 392). Success takes the lower value of each pair, failure the value one
	 * above.
	 */
	public final int GET_MONEY_OFF_FAILED = 321;
/* end 获取满减*/


/* start 获取xiju信息和介绍*/	
	public final int GET_XIJU_INFO_SUCCEED = 322;
	public final int GET_XIJU_INFO_FAILED = 323;
	public final int GET_XIJU_INTRO_SUCCEED = 324;
	public final int GET_XIJU_INTRO_FAILED = 325;
/* end 获取xiju信息和介绍*/


/* start 获取用户协议*/	
	public final int GET_USER_PROTOCOL_SUCCEED = 326;
	public final int GET_USER_PROTOCOL_FAILED = 327;
/* end 获取用户协议*/


/* start 第三方登录*/	
	public final int LOGIN_THIRD_PART_SUCCESSFUL = 328;
	public final int LOGIN_THIRD_PART_FAILED = 329;
/* end 第三方登录*/


/* start 用户收益、提现和到账记录*/	
	public final int GET_MY_INVITER_SUCCESSFUL = 336;
	public final int GET_MY_INVITER_FAILED = 337;
	public final int GET_USER_PROFIT_HISTORY_SUCCESSFUL = 338;
	public final int GET_USER_PROFIT_HISTORY_FAILED = 339;
	public final int GET_WITHDRAW_MONEY_BY_USER_ID_SUCCESSFUL = 340;
	public final int GET_WITHDRAW_MONEY_BY_USER_ID_FAILED = 341;
	public final int GET_RECEIPT_REFUND_HISTORY_BY_USER_ID_SUCCESSFUL = 342;
	/**
	 * 343 is the last value of the group that starts at 336. 344 is already
	 * UPDATE_USER_INFO_SUCCESSFUL.
	 */
	public final int GET_RECEIPT_REFUND_HISTORY_BY_USER_ID_FAILED = 343;
/* end 用户收益、提现和到账记录*/


/* start 修改用户信息*/	
	public final int UPDATE_USER_INFO_SUCCESSFUL = 344;
	public final int UPDATE_USER_INFO_FAILED = 345;
/* end 修改用户信息*/


/* start OSS*/	
	public final int GET_OSS_INFO_SUCCESSFUL = 352;
	public final int GET_OSS_INFO_FAILED = 353;
	public final int OSS_UPLOAD_SUCCESSFUL = 354;
	public final int OSS_UPLOAD_FAILED = 355;
/* end OSS*/


/* start 退换货*/	
	public final int RETURN_OR_EXCHANGE_RECEIPT_SUCCESSFUL = 356;
	public final int RETURN_OR_EXCHANGE_RECEIPT_FAILED = 357;
	public final int GET_ALL_RECEIPT_REFUND_SUCCESSFUL = 358;
	public final int GET_ALL_RECEIPT_REFUND_FAILED = 359;
	public final int AFFIRM_RETURN_OR_EXCHANGE_SUCCESSFUL = 360;
	public final int AFFIRM_RETURN_OR_EXCHANGE_FAILED = 361;
/* end 退换货*/


/* start 猪品种*/	
	public final int GET_PIG_SPECIES_SUCCESSFUL = 368;
	public final int GET_PIG_SPECIES_FAILED = 369;
	public final int GET_SPECIES_DELETE_SUCCESSFUL = 370;
	public final int GET_SPECIES_DELETE_FAILED = 371;
/* end 猪品种*/


/* start 申请成为顾问*/	
	public final int GET_APPLY_CONDITION_SUCCESSFUL = 372;
	public final int GET_APPLY_CONDITION_FAILED = 373;
	public final int APPLY_BECOME_COUNSELOR_SUCCESSFUL = 374;
	public final int APPLY_BECOME_COUNSELOR_FAILED = 375;
	public final int GET_TRUSTEESHIP_APPLY_INFO_SUCCESSFUL = 376;
	public final int GET_TRUSTEESHIP_APPLY_INFO_FAILED = 377;
/* end 申请成为顾问*/


/* start 信用*/	
	public final int GET_CREDIT_LIMIT_SUCCESSFUL = 384;
	public final int GET_CREDIT_LIMIT_FAILED = 385;
	public final int GET_CREDIT_INFO_SUCCESSFUL = 386;
	public final int GET_CREDIT_INFO_FAILED = 387;
	public final int GET_CREDIT_MONEY_RECORD_SUCCESSFUL = 388;
	public final int GET_CREDIT_MONEY_RECORD_FAILED = 389;
	public final int PAY_WITH_CREDIT_SUCCESSFUL = 390;
	public final int PAY_WITH_CREDIT_FAILED = 391;
/* end 信用*/


/* start 获取全部到账记录*/	
	public final int GET_ALL_RECEIPT_HISTORY_SUCCESSFUL = 392;
	public final int GET_ALL_RECEIPT_HISTORY_FAILED = 393;
/* end 获取全部到账记录*/


/* start 顾问介绍和协议地址*/	
	public final int GET_COUNSELOR_INTRODUCTION_URL_SUCCESSFUL = 401;
	/**
	 * In the counselor URL codes, success is odd and failure even (401/402, 403/404). This is the
	 * opposite of the groups above.
	 */
	public final int GET_COUNSELOR_INTRODUCTION_URL_FAILED = 402;
	public final int GET_COUNSELOR_AGREEMENT_URL_SUCCESSFUL = 403;
	public final int GET_COUNSELOR_AGREEMENT_URL_FAILED = 404;
/* end 顾问介绍和协议地址*/


/* start 提前发货*/	
	public final int ADVANCE_DELIVER_SUCCESSFUL = 405;
	/**
	 * 401 to 406 fill the gap between PAY_FAILED (400) and UN_EXIST_CODE/REGISTER_CODE_ERROR
	 * (407/408). No free value is left between 400 and 408.
	 */
	public final int ADVANCE_DELIVER_FAILED = 406;
/* end 提前发货*/


/* start 按物流单号获取订单*/	
	public final int GET_ORDER_BY_TRACE_SUCCESSFUL = 513;
	/**
	 * 513/514 come right after LOGIN_FAILED_WITH_PASSWORD_ERROR (512). A new code at 512 would
	 * clash with it.
	 */
	public final int GET_ORDER_BY_TRACE_FAILED = 514;
/* end 按物流单号获取订单*/

}
