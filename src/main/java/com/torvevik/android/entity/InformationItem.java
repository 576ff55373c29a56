/*
 * Holds one message-centre entry: ids of the row, user, message and a turn, a type, a status, a
 * creation time, and title and content strings. Only status can be read back through this class;
 * every other field can only be set.
 */
package com.torvevik.android.entity;

/**
 * A message of the user's message centre (status 0 unread).
 */
public class InformationItem {

    private int id;
    private int userId;
    private int msgId;
    private int turnId;
    private int type;
    /**
     * An int field starts at 0, so a message whose status is never set counts as unread.
     */
    private int status;
    private long createTime;
    private String title;
    private String content;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setTurnId(int turnId) {
        this.turnId = turnId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
