/*
 * Describes one colour choice of a goods item, with its own list of styles. Two flags track the
 * picker state: check marks the chosen colour, and checkable whether it may be chosen now.
 */
package com.torvevik.android.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A colour choice of a goods item; typeItems holds the styles offered in this colour.
 */
public class ColorItem implements Serializable {

    private int id;
    private String name;
    /**
     * A string value for the colour, next to its display name.
     */
    private String color;
    /**
     * Styles offered in this colour; null until setTypeItems is called.
     */
    private ArrayList<TypeItem> typeItems;
    /**
     * Selection state, kept apart from checkable; the class lets a colour be checked while not
     * checkable.
     */
    private boolean check;
    private boolean checkable;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public ArrayList<TypeItem> getTypeItems() {
        return typeItems;
    }

    public void setTypeItems(ArrayList<TypeItem> typeItems) {
        this.typeItems = typeItems;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Named setIsCheck, which pairs with isCheck.
     */
    public void setIsCheck(boolean check) {
        this.check = check;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setIsCheckable(boolean checkable) {
        this.checkable = checkable;
    }
}
