/*
 * A message record for a user: four int ids (id, userId, msgId, turnId), type and status as ints,
 * title and content, and a creation time as a long. Every field is read-only, and the class gives
 * no meaning to the type and status codes.
 */
package com.torvevik.android.server.entity;

/**
 * class : 消息
 */
public class Information {
    private int id;
    private int userId;
    private int msgId;
    private int turnId;
    private int type;
    private String title;
    private String content;
    private int status;
    private long createTime;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getTurnId() {
        return turnId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }
}
