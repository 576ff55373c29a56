/*
 * Holds one type entry: an id, a params id, a name and an int delete flag.
 */
package com.torvevik.android.server.entity;

/**
 * class : 出租主页数据
 */

public class Type {

    private int id;
    private int isDelete;
    private String paramsId;
    private String typeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Despite the is prefix, this returns an int, so callers compare it with a number rather than
     * test it as a boolean.
     */
    public int isDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getParamsId() {
        return paramsId;
    }

    public void setParamsId(String paramsId) {
        this.paramsId = paramsId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
