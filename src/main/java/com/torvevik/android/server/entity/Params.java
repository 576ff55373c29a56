/*
 * One goods parameter shown as a name, an icon and content, all read-only strings.
 */
package com.torvevik.android.server.entity;

/**
 * class : 商品参数
 */
public class Params {
    private String name;
    private String icon;
    private String content;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }
}
