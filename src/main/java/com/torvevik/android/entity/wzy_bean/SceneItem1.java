package com.torvevik.android.entity.wzy_bean;

/**
 * One goods scene of the search filter.
 */
public class SceneItem1 {

    private String childCode;
    private String childName;

    public String getChildCode() {
        return childCode;
    }

    public String getChildName() {
        return childName;
    }
}
