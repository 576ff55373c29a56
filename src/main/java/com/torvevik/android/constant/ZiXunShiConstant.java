/*
 * Counselor introduction path; unlike URLConstant's copy, it begins with a slash.
 */
package com.torvevik.android.constant;

public interface ZiXunShiConstant {
    //获取咨询师URL
    String counselorURL = "/counselor/getIntroductionUrl.do";
}
