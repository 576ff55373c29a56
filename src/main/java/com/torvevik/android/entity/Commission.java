/*
 * Holds a result code and a list of Info records, each with ids, a level, an int money amount and
 * a long ctime.
 */
package com.torvevik.android.entity;

import java.util.List;

public class Commission {

    int code;
    /**
     * Null if the list was never set; with no setter, only code in this package or reflection can
     * fill it.
     */
    List<Info> info;

    public int getCode() {
        return code;
    }

    public List<Info> getInfo() {
        return info;
    }

    public static class Info {

        int id;
        int userId;
        int level;
        int money;
        long ctime;

        public long getCtime() {
            return ctime;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public int getMoney() {
            return money;
        }

        public int getUserId() {
            return userId;
        }
    }
}
