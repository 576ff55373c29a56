package com.torvevik.android.server.request;

/**
 * class : 添加收货地址（结果由 AddressInfo 读取）
 */
public class AddAddressRequest {
}
