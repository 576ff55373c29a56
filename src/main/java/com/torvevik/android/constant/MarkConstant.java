package com.torvevik.android.constant;

/**
 * 全局静态变量
 */
public interface MarkConstant {
	/**首页*/
	public static final String FRAGMENT_TYPE_HOME="首页";
	/**选购*/
	public static final String FRAGMENT_TYPE_SHOPPING="选购";
	/**创意*/
	public static final String FRAGMENT_TYPE_ORIGINALITY="创意";
	/**发现*/
	public static final String FRAGMENT_TYPE_FIND="发现";

	
	
	/**未认证 */
	public static final int AUTHENTICATION_NONE = 1;
	/**认证审核中 */
	public static final int AUTHENTICATION_UNDERWAY = 2;
	/**未通过审核认证 */
	public static final int AUTHENTICATION_NOT_PASS = 3;
	/**已通过审核认证 */
	public static final int AUTHENTICATION_HAS_PASS = 4;
	
	
	
	/**已读信息*/
	public static final int INFORMATION_HAS_READED = 1;
	/**未读信息*/
	public static final int INFORMATION_NOT_READED = 2;
	
	
	/**已经拿到福利券*/
	public static final int DISCOUNT_HAS_USED = 2;
	/**发放失败*/
	public static final int DISCOUNT_HAS_DUE = 3;
	/**等待发放*/
	public static final int DISCOUNT_NOT_USED = 1;
	
	
	/**文字说明*/
	public static final int COMMODITY_DESCRIPTION_TYPE_TEXT =  1;
	/**图片说明*/
	public static final int COMMODITY_DESCRIPTION_TYPE_IMAGE =  2;
	
	
	/**视频图片*/
	public static final int COMMODITY_IMAGE_TYPE_VIDEO =  1;
	/**纯图片*/
	public static final int COMMODITY_IMAGE_TYPE_IMAGE =  2;
	
	
	/**视频图片*/
	public static final int FAXIAN_IMAGE_TYPE_VIDEO =  1;
	/**纯图片*/
	public static final int FAXIAN_IMAGE_TYPE_IMAGE =  2;
	
	
	
	/**普通商品*/
	public static final int COMMODITY_TYPE_NORMAL =  1;
	/**发现商品*/
	public static final int COMMODITY_TYPE_FIND =  2;
	/**创意商品*/
	public static final int COMMODITY_TYPE_ORIGINALITY =  3;
	
	
	/**老钱猪说明*/
	public static final int INFORMATION_TYPE_TEXT = 1;
	/**猪宝宝消息*/
	public static final int INFORMATION_TYPE_COMMODITY = 2;
	/**创意信息*/
	public static final int INFORMATION_TYPE_ORIGINALITY = 3;
	
	
	/**订单总类*/
	public static final int ORDER_ALL = 0;
	/**代付款*/
	public static final int ORDER_WAIT_FOR_PAY = 1;
	/**已支付*/
	public static final int ORDER_HAS_PAY = 2;
	/**已关闭（失败，交换，退货）*/
	public static final int ORDER_HAS_FAILURE = 3;
	/**待评论*/
	public static final int ORDER_WAIT_FOR_EVALUATE = 4;
	/**已完成*/
	public static final int ORDER_HAS_FINISH = 5;
	/**待收货*/
	public static final int ORDER_WAIT_FOR_TAKE = 6;
	
	
	/**活动类型：选购*/
	public static final int ACTIVITY_TYPE_XUANGOU = 1;
	/**活动类型：二猪铺*/
	public static final int ACTIVITY_TYPE_CHUANGYI = 2;
	/**活动类型：全部*/
	public static final int ACTIVITY_TYPE_ALL = 0;
	/**活动类型：发现*/
	public static final int ACTIVITY_TYPE_FAXIAN = 3;
	
	/**评论类型：二猪铺*/
	public static final int COMMENT_TYPE_CHUANGYI = 1;
	/**评论类型：商品*/
	public static final int COMMENT_TYPE_XUANGOU = 2;
	
	
	/**个人发票*/
	public static final int INVOICE_PERSONAL = 1;
	/**公司发票*/
	public static final int INVOICE_ENTERPRISE = 2;
	
	
	/**返利已发放*/
	public static final int REBATE_HAS_GRANT = 1;
	/**返利未发放*/
	public static final int REBATE_NOT_GRANT = 2;
	
	/**提现成功*/
	public static final int WITHDRAW_SUCCEED = 1;
	/**提现待处理*/
	public static final int WITHDRAW_WAIT_FOR_SOLVE = 2;
	
	
	
	/**搜索关键字类型：场景*/
	public static final int SEARCH_KEY_SCENE = 1;
	/**搜索关键字类型：类别*/
	public static final int SEARCH_KEY_TYPE = 2;
	/**搜索关键字类型：颜色*/
	public static final int SEARCH_KEY_COLOR = 3;
}
