/*
 * Describes one bank account entry: id, image URL, bank name, last digits kept as a string, card
 * type, a validity flag and a validity time, with getters, setters and a toString over all of
 * them.
 */
package com.galrilix.model;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can go through Java serialization; every field is a
 * primitive, a String or an enum, and CardTypeEnum is written by constant name rather than by its
 * int value.
 */
public class BankAccountListModel implements Serializable{
    private int Id;
    private  String ImgUrl;
    private String BankName;
    /**
     * Kept as a String, so leading zeros in the digits are preserved.
     */
    private String LastNum;
    private CardTypeEnum CartType;
    private boolean IsValid;
    private String ValidTime;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getLastNum() {
        return LastNum;
    }

    public void setLastNum(String lastNum) {
        LastNum = lastNum;
    }

    public CardTypeEnum getCartType() {
        return CartType;
    }

    public void setCartType(CardTypeEnum cartType) {
        CartType = cartType;
    }

    public boolean isValid() {
        return IsValid;
    }

    public void setValid(boolean valid) {
        IsValid = valid;
    }

    public String getValidTime() {
        return ValidTime;
    }

    public void setValidTime(String validTime) {
        ValidTime = validTime;
    }

    @Override
    public String toString() {
        return "BankAccountListModel{" +
                "Id=" + Id +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", BankName='" + BankName + '\'' +
                ", LastNum='" + LastNum + '\'' +
                ", CartType=" + CartType +
                ", IsValid=" + IsValid +
                ", ValidTime='" + ValidTime + '\'' +
                '}';
    }
}
