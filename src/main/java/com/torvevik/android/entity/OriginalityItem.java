/*
 * Holds one creative item: id, title, link, description, image address, date window and a list of
 * CommentItem entries. Id, title, link and comments can be read back; description, image and dates
 * can only be written through this class. Being Serializable, writing it out also writes its
 * comments.
 */
package com.torvevik.android.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A creative item with its comments.
 */
public class OriginalityItem implements Serializable {

    private int id;
    private String title;
    private String url;
    private String description;
    private String imageUrl;
    private long startDate;
    private long endDate;
    /**
     * The getter returns this list itself, not a copy, so adding a comment to it changes the item;
     * it stays null until set.
     */
    private ArrayList<CommentItem> commentItems;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public ArrayList<CommentItem> getCommentItems() {
        return commentItems;
    }

    public void setCommentItems(ArrayList<CommentItem> commentItems) {
        this.commentItems = commentItems;
    }
}
