/*
 * Plain accessors store and return its three strings without checks or copies, so each stays null
 * until its setter runs. Being Serializable, it can be written out by Java serialization along
 * with any object that holds it.
 */
package com.torvevik.android.entity;

import java.io.Serializable;

/**
 * One goods parameter: icon, name and value.
 */
public class CommodityParameterItem implements Serializable {

    private String iconUrl;
    private String name;
    private String value;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
