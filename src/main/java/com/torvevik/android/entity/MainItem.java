/*
 * Holds one home row as a type code and three optional payloads: a CommodityItem, a FindItem and
 * an OriginalityItem. Its setters fill them independently, so nothing ties the filled payload to
 * type, and none can be read back through this class.
 */
package com.torvevik.android.entity;

/**
 * A home row: type 1 commodity, 2 find item, 3 originality item.
 */
public class MainItem {

    private int id;
    private int type;
    private CommodityItem commodity;
    private FindItem findItem;
    private OriginalityItem originalityItem;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCommodity(CommodityItem commodity) {
        this.commodity = commodity;
    }

    public void setFindItem(FindItem findItem) {
        this.findItem = findItem;
    }

    public void setOriginalityItem(OriginalityItem originalityItem) {
        this.originalityItem = originalityItem;
    }
}
