/*
 * Mutable holder for four String fields, Fbit and three counts, each read and written through a
 * paired getter and setter with no parsing or checks.
 */
package com.galrilix.model;

/**
 * Counts are kept as Strings, so any caller needing arithmetic must parse them and handle null or
 * non-numeric text itself.
 */
public class RtMyCountModel {
    private String Fbit;
    private String CouponCount;
    private String CollectCount;
    private String MsgCount;

    public String getFbit() {
        return Fbit;
    }

    public void setFbit(String fbit) {
        Fbit = fbit;
    }

    public String getCouponCount() {
        return CouponCount;
    }

    public void setCouponCount(String couponCount) {
        CouponCount = couponCount;
    }

    public String getCollectCount() {
        return CollectCount;
    }

    public void setCollectCount(String collectCount) {
        CollectCount = collectCount;
    }

    public String getMsgCount() {
        return MsgCount;
    }

    public void setMsgCount(String msgCount) {
        MsgCount = msgCount;
    }
}
