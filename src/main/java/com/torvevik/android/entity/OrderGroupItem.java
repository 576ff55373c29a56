/*
 * Holds one order with its buyer User, delivery AddressItem, applied DiscountCouponItem and list
 * of OrderItem lines. It also keeps price totals, create and pay times, pay method and states,
 * invoice title, remark, payment strings and shipping codes. Accessors check nothing and return
 * the held objects and list themselves, so changing a returned one changes the order. Being
 * Serializable, writing it out also writes the nested user, address, coupon and lines.
 */
package com.torvevik.android.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order (receipt) with its goods lines. Money in yuan, dates in milliseconds.
 */
public class OrderGroupItem implements Serializable {

    private int id;
    private User user;
    private AddressItem address;
    private DiscountCouponItem discount;
    /**
     * orders stays null until set; nothing here sums the lines into totalPrice.
     */
    private ArrayList<OrderItem> orders;
    /**
     * totalPrice and discountPrice are stored separately and never combined here. A payable amount
     * such as 200.0 minus 20.0 giving 180.0 is left to callers.
     */
    private double totalPrice;
    private double discountPrice;
    private long createDate;
    private long payDate;
    /**
     * payMethod, payState and showState are bare ints with no range check; only showState can be
     * read back through this class.
     */
    private int payMethod;
    private int payState;
    private int showState;
    private String invoiceTitle;
    private String remark;
    /**
     * payJson and charge are opaque strings returned exactly as stored; the class does not parse
     * them.
     */
    private String payJson;
    private String charge;
    /**
     * companyNo and waybillNumber hold the shipping codes and can only be written here.
     */
    private String companyNo;
    private String waybillNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public AddressItem getAddress() {
        return address;
    }

    public void setAddress(AddressItem address) {
        this.address = address;
    }

    public DiscountCouponItem getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountCouponItem discount) {
        this.discount = discount;
    }

    public ArrayList<OrderItem> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<OrderItem> orders) {
        this.orders = orders;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setPayDate(long payDate) {
        this.payDate = payDate;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public int getShowState() {
        return showState;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayJson() {
        return payJson;
    }

    public void setPayJson(String payJson) {
        this.payJson = payJson;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }
}
