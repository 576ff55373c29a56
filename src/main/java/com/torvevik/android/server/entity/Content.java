/*
 * Picture-and-text intro: one text and one picture URL, both read-only.
 */
package com.torvevik.android.server.entity;

/**
 * class : 图文介绍
 */
public class Content {
    private String intro;
    private String picUrl;

    public String getIntro() {
        return intro;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
