/*
 * Holds one applied promotion code with its applicant's name, phone, address and community, a
 * validity window and a status, all stored and returned by plain accessors without checks. Status
 * and the used flag are separate fields that no method keeps in step, so status 2 with used false
 * can be stored.
 */
package com.torvevik.android.entity;

/**
 * A promotion code the user applied for. status 1 unused, 2 used, 3 expired.
 */
public class DiscountCodeItem {

    private int id;
    private String code;
    private String name;
    private String telephone;
    private String address;
    private String community;
    /**
     * startDate and endDate are longs with no order check, so a window whose end falls before its
     * start is stored unchanged.
     */
    private long startDate;
    private long endDate;
    private int status;
    /**
     * The setter is setIsUsed while the getter is isUsed; both reach this one boolean, which is
     * false until set.
     */
    private boolean used;

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isUsed() {
        return used;
    }

    public void setIsUsed(boolean used) {
        this.used = used;
    }
}
