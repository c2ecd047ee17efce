/*
 * Bmob data object for one delivery errand. It holds the publisher's contact and dorm details, the
 * pickup details and the status code. It also holds the courier's Identity once the errand is
 * taken, and the payment fields. Each field is stored as a column of the same name. isPay is the
 * only logic.
 */
package com.dranoto.nhytc.domain;

import cn.bmob.v3.BmobObject;

/**
 * A delivery errand. mOrderStatus: 1 waiting, 3 taken by mCourier, 6 delivered, 9 withdrawn.
 * Author is the user who published it; mOrderId and mMoney are set when it was paid online.
 */
public class Deliver extends BmobObject {

    /**
     * The capitalised name is also the column name, unlike the lowercase author in Activities.
     */
    private User Author;
    /**
     * An Integer, so it reads null until a status is set.
     */
    private Integer mOrderStatus;
    private Identity mCourier;
    private String mDeliveryName;
    private String mDeliveryAddress;
    private String mDeliveryNumber;
    private String mWordLeaved;
    private String mAuthorName;
    private String mAuthorPhone;
    private String mDormNumber;
    private String mDormUnit;
    private String mDormRoom;
    private String mOrderId;
    /**
     * The amount is stored as a String.
     */
    private String mMoney;

    public User getAuthor() {
        return Author;
    }

    public void setAuthor(User Author) {
        this.Author = Author;
    }

    public Integer getmOrderStatus() {
        return mOrderStatus;
    }

    public void setmOrderStatus(Integer mOrderStatus) {
        this.mOrderStatus = mOrderStatus;
    }

    public void setmCourier(Identity mCourier) {
        this.mCourier = mCourier;
    }

    public String getmDeliveryName() {
        return mDeliveryName;
    }

    public void setmDeliveryName(String mDeliveryName) {
        this.mDeliveryName = mDeliveryName;
    }

    public String getmDeliveryAddress() {
        return mDeliveryAddress;
    }

    public void setmDeliveryAddress(String mDeliveryAddress) {
        this.mDeliveryAddress = mDeliveryAddress;
    }

    public String getmDeliveryNumber() {
        return mDeliveryNumber;
    }

    public void setmDeliveryNumber(String mDeliveryNumber) {
        this.mDeliveryNumber = mDeliveryNumber;
    }

    public String getmWordLeaved() {
        return mWordLeaved;
    }

    public void setmWordLeaved(String mWordLeaved) {
        this.mWordLeaved = mWordLeaved;
    }

    public String getmAuthorName() {
        return mAuthorName;
    }

    public void setmAuthorName(String mAuthorName) {
        this.mAuthorName = mAuthorName;
    }

    public String getmAuthorPhone() {
        return mAuthorPhone;
    }

    public void setmAuthorPhone(String mAuthorPhone) {
        this.mAuthorPhone = mAuthorPhone;
    }

    public String getmDormNumber() {
        return mDormNumber;
    }

    public void setmDormNumber(String mDormNumber) {
        this.mDormNumber = mDormNumber;
    }

    public String getmDormUnit() {
        return mDormUnit;
    }

    public void setmDormUnit(String mDormUnit) {
        this.mDormUnit = mDormUnit;
    }

    public String getmDormRoom() {
        return mDormRoom;
    }

    public void setmDormRoom(String mDormRoom) {
        this.mDormRoom = mDormRoom;
    }

    public String getmOrderId() {
        return mOrderId;
    }

    public void setmOrderId(String mOrderId) {
        this.mOrderId = mOrderId;
    }

    public String getmMoney() {
        return mMoney;
    }

    public void setmMoney(String mMoney) {
        this.mMoney = mMoney;
    }

    /**
     * An order paid online carries the payment's order id.
     */
    public boolean isPay() {
        // Payment is decided by mOrderId alone. For example, an order with mOrderId set and mMoney
        // null still counts as paid.
        return mOrderId != null;
    }
}
