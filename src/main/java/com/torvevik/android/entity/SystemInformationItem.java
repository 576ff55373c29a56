package com.torvevik.android.entity;

/**
 * A system message row: its time in milliseconds, its text and whether the row is expanded.
 */
public class SystemInformationItem {

    private long date;
    private String text;
    private boolean expand;

    public long getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public boolean isExpand() {
        return expand;
    }
}
