/*
 * Carries an individual merchant's verification record: a status, the person's name, the ID card
 * number and image references for both sides of the card. Values are stored through plain
 * accessors with no format checks. Like SpEntAuthInfoModel, which holds the enterprise variant
 * with a business licence image in place of the ID number, it implements Serializable.
 */
package com.galrilix.model;

import java.io.Serializable;

/**
 * 商户个人认证信息
 */
public class SpPerAuthInfoModel implements Serializable {
    //认证状态
    private ShopAuthStatusEnum AuthStatus;
    //姓名
    private String UserName;
    //身份证号
    private String IdCard;
    //身份证前照源文件
    private String IdCardImgUrl1;
    //身份证后照源文件
    private String IdCardImgUrl2;

    public ShopAuthStatusEnum getAuthStatus() {
        return AuthStatus;
    }

    public void setAuthStatus(ShopAuthStatusEnum authStatus) {
        AuthStatus = authStatus;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * IdCard is a String, so leading zeros and letters are kept, and no check is made on its
     * length or format.
     */
    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getIdCardImgUrl1() {
        return IdCardImgUrl1;
    }

    public void setIdCardImgUrl1(String idCardImgUrl1) {
        IdCardImgUrl1 = idCardImgUrl1;
    }

    public String getIdCardImgUrl2() {
        return IdCardImgUrl2;
    }

    public void setIdCardImgUrl2(String idCardImgUrl2) {
        IdCardImgUrl2 = idCardImgUrl2;
    }

    @Override
    public String toString() {
        // The text includes the name and the full ID card number, so logging it exposes both.
        return "SpPerAuthInfoModel{"
                         +
                "AuthStatus=" + AuthStatus +
                ", UserName='" + UserName + '\'' +
                ", IdCard='" + IdCard + '\'' +
                ", IdCardImgUrl1='" + IdCardImgUrl1 + '\'' +
                ", IdCardImgUrl2='" + IdCardImgUrl2 + '\'' +
                '}';
    }
}
