/*
 * Holds one comment and the shop's optional reply. It covers who wrote it, what it is about
 * (commodityId plus commentType and commentTypeId), the text and its time, and the reply text,
 * time and the name of who replied. photosUrl and uploadUrl are parallel lists, so index i in one
 * matches index i in the other. Being Serializable, a comment can be put in an Intent or Bundle
 * whole.
 */
package com.torvevik.android.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A goods or creative-item comment. photosUrl holds local or remote photo paths, uploadUrl the
 * uploaded addresses at the same positions.
 */
public class CommentItem implements Serializable {

    private int id;
    private int userId;
    private String userName;
    private String userPortraitUrl;
    /**
     * Used together with commentTypeId to say what the comment is attached to.
     */
    private int commentType;
    private int commentTypeId;
    private int commodityId;
    private String commentConstant;
    /**
     * A long time stamp; replyDate has the same form.
     */
    private long commentDate;
    /**
     * Says whether relpyConstant, replyDate and serviceName carry a reply.
     */
    private boolean reply;
    private String relpyConstant;
    private long replyDate;
    private String serviceName;
    /**
     * Local or remote paths in display order; null until set.
     */
    private ArrayList<String> photosUrl;
    /**
     * Must stay aligned with photosUrl: after an upload, the address of photo i goes at index i
     * here.
     */
    private ArrayList<String> uploadUrl;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPortraitUrl(String userPortraitUrl) {
        this.userPortraitUrl = userPortraitUrl;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCommentTypeId(int commentTypeId) {
        this.commentTypeId = commentTypeId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommentConstant() {
        return commentConstant;
    }

    public void setCommentConstant(String commentConstant) {
        this.commentConstant = commentConstant;
    }

    public long getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(long commentDate) {
        this.commentDate = commentDate;
    }

    public boolean isReply() {
        return reply;
    }

    public void setIsReply(boolean reply) {
        this.reply = reply;
    }

    public String getRelpyConstant() {
        return relpyConstant;
    }

    public void setRelpyConstant(String relpyConstant) {
        this.relpyConstant = relpyConstant;
    }

    public long getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(long replyDate) {
        this.replyDate = replyDate;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public ArrayList<String> getPhotosUrl() {
        return photosUrl;
    }

    /**
     * Kept by reference, not copied, so later changes to the caller's list show here.
     */
    public void setPhotosUrl(ArrayList<String> photosUrl) {
        this.photosUrl = photosUrl;
    }

    public ArrayList<String> getUploadUrl() {
        return uploadUrl;
    }

    /**
     * Kept by reference, like photosUrl, so both lists must be updated together to stay aligned.
     */
    public void setUploadUrl(ArrayList<String> uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
