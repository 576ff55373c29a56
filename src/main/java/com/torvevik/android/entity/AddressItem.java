/*
 * Holds one delivery address as a plain object and as a row in the local xUtils table "address".
 * Each field maps to a column of the same name. The five-argument constructor fills the visible
 * fields; the ids and user are set afterwards.
 */
package com.torvevik.android.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A delivery address. Also a local table (SqliteHelper): id is the local row id, addressId the
 * server's id of the address.
 */
@Table(name = "address")
public class AddressItem implements Serializable {

    /**
     * Local row key, kept apart from the server's addressId; it is 0 on a new object until the
     * database or setId gives it a value.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * The server's id for this address; 0 until set.
     */
    @Column(name = "addressId")
    private int addressId;
    /**
     * Stored with the row so it can be tied to a user, but this class offers no getter for it.
     */
    @Column(name = "userId")
    private int userId;
    @Column(name = "name")
    private String name;
    @Column(name = "phoneNumber")
    private String phoneNumber;
    @Column(name = "addressArea")
    private String addressArea;
    @Column(name = "addressDetail")
    private String addressDetail;
    /**
     * Whether this is the user's default address. The class does not stop several rows from being
     * marked default at once.
     */
    @Column(name = "isDefault")
    private boolean isDefault;

    public AddressItem() {
    }

    /**
     * Leaves id, addressId and userId at 0.
     */
    public AddressItem(String name, String phoneNumber, String addressArea, String addressDetail,
                       boolean isDefault) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.addressArea = addressArea;
        this.addressDetail = addressDetail;
        this.isDefault = isDefault;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Named setIsDefault, not setDefault, to go with isDefault.
     */
    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
