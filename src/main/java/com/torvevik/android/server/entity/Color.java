/*
 * A colour option with id, colorName and colorContent, all read-only and defaulting to 0 or null.
 */
package com.torvevik.android.server.entity;

/**
 * class : 颜色
 */
public class Color {
    private int id;
    private String colorName;
    private String colorContent;

    public int getId() {
        return id;
    }

    public String getColorName() {
        return colorName;
    }

    public String getColorContent() {
        return colorContent;
    }
}
