/*
 * Wraps the list of Type entries under all. The list stays null until set, so check it before
 * iterating.
 */
package com.torvevik.android.server.entity;

import java.util.ArrayList;

/**
 * class : 客户端出租详情所需要查询的接口详情类型数据
 */

public class TypeInfo {

    private ArrayList<Type> all;

    public ArrayList<Type> getAll() {
        return all;
    }

    public void setAll(ArrayList<Type> all) {
        this.all = all;
    }
}
