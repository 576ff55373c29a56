package com.torvevik.android.entity.wzy_bean;

/**
 * One goods category of the search filter.
 */
public class TypeItem1 {

    private String childCode;
    private String childName;

    public String getChildCode() {
        return childCode;
    }

    public String getChildName() {
        return childName;
    }
}
