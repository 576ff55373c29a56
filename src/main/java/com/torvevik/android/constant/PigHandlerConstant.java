package com.torvevik.android.constant;

/**
 * Mixes String codes (SUCCESS, ID_ERROR, HAVE_NOVERIFI, HAVE_NOPAY, ID_VERIFIED) with int message
 * codes. Compare the String ones with equals, not ==.
 */
public interface PigHandlerConstant {
	
	/**
	 * Kept as a String so the leading zeros survive. Parsed as a number, it would be just 0.
	 */
	public final String SUCCESS = "0000";
	
	/**身份证错误 */
	public final int ID_CARD_ERROR = 1027;
	
	/**身份证校验成功:
	 * 信息 */
	public final int ID_CARD_SUCCESS = 1026;
	
	/**系统错误:
	 * 信息 */
	public final int ID_CARD_SYSTEM_ERROR = 1028;
	
	/**有未支付订单 */
	public final int PIG_HAVE_NOPAY = 1029;
	
	/**有未校验订单:
	 * 信息 */
	public final int PIG_HAVE_NOVERIFI = 1030;
	
	/**猪订单状况错误:
	 * 信息 */
	public final int PIG_STATUS_ERROR = 1031;
	
	/**猪订单状况正确:
	 * 信息 */
	public final int PIG_STATUS_SUCCESS = 1032;
	
	/**猪订单详情成功 */
	public final int PIG_ORDER_INFO_SUCCESS = 1033;
	
	/**猪订单详情错误:
	 * 信息 */
	public final int PIG_INFO_ERROR = 1025;
	
	/**猪订单详情成功:
	 * 信息 */
	public final int PIG_INFO_SUCCESS = 1024;
	
	/**猪去支付成功 */
	public final int PIG_PAY_SUCCESS = 1040;
	
	/**猪去支付失败:
	 * 信息 */
	public final int PIG_PAY_ERROR = 1041;
	
	/**取消订单 */
	public final int PIG_NOPAY_SUCCESS = 1042;
	
	/**取消订单失败:
	 * 信息 */
	public final int PIG_NOPAY_ERROR = 1043;
	
	/**取消并重新支付 */
	public final int PIG_CANCLE_ORDER_SUCCESS = 1044;
	
	/**取消并重新支付失败:
	 * 信息 */
	public final int PIG_CANCLE_ORDER_ERROR = 1045;
	
	/**使用微信支付成功 */
	public final int PIG_REPAY_SUCCESS = 1046;
	
	/**使用微信支付失败:
	 * 信息 */
	public final int PIG_REPAY_ERROR = 1047;
	
	/**使用余额支付成功 */
	public final int PIG_PAY_SUCCESS_SUCCESS = 1048;
	
	/**使用余额支付失败:
	 * 信息 */
	public final int PIG_PAY_SUCCESS_ERROR = 1049;
	
	/**第二次抽卡成功 */
	public final int PIG_UPDATE_SUCCESS = 1056;
	
	/**第二次抽卡失败:
	 * 信息 */
	public final int PIG_UPDATE_ERROR = 1057;
	
	/**第二次抽卡后的删除成功 */
	public final int PIG_DELETE_SUCCESS = 1058;
	
	/**第二次抽卡后的删除失败:
	 * 信息 */
	public final int PIG_DELETE_ERROR = 1059;
	
	/**送猪的人没有猪 */
	public final int PIG_PAY_NOPIG = 1060;
	
	
	/**分享成功 */
	public final int GET_SHARE_SUCCESS = 1061;
	
	/**分享失败:
	 * 信息 */
	public final int GET_SHARE_ERROR = 1062;
	/**身份证未通过:
	 * 信息 */
	public final String ID_ERROR = "5005";
	/**有未校验订单:
	 * 信息 */
	public final String HAVE_NOVERIFI = "5003";
	
	/**有未支付订单 */
	public final String HAVE_NOPAY = "5004";
	
	/**身份证已认证:
	 * 信息 */
	public final String ID_VERIFIED = "5010";
	
	/**
	 * Same value as HandlerConstant.UN_MY_SAME_CODE (1111111).
	 */
	public final int PIG_INFO_REFRESH_SUCCESS = 1111111;
	
	public final int PIG_NOPAY_FAIL = 1343434;
	
	/**
	 * Same digits as the String ID_VERIFIED, but an int. The int 5010 never equals the String
	 * "5010".
	 */
	public final int ID_CARD_VERIFIED = 5010;
	
	/**
	 * Like PIG_NOPAY_FAIL, this lies outside the 1024–1062 range used by the other int pig codes.
	 */
	public final int PIG_ORDER_INFO_FAIL = 222223;
	
}
