/*
 * Carries an enterprise merchant's verification record: a ShopAuthStatusEnum status, the
 * enterprise name, the responsible person's name, and three image references for the business
 * licence and both sides of an ID card. Values are stored and returned through plain accessors
 * with no checks. The class implements Serializable, so it can go through Java serialization
 * provided the ShopAuthStatusEnum value can be serialized too.
 */
package com.galrilix.model;

import java.io.Serializable;

/**
 * 商户企业主体认证信息
 */
public class SpEntAuthInfoModel implements Serializable {
    //认证状态
    private ShopAuthStatusEnum AuthStatus;
    //企业名称
    private String EntName;
    //负责人名称
    private String UserName;
    //营业执照源文件
    private String YingYeImgUrl;
    //身份证前照源文件
    private String IdCardImgUrl1;
    //身份证后照源文件
    private String IdCardImgUrl2;

    /**
     * AuthStatus has no default, so it reads as null until setAuthStatus is called.
     */
    public ShopAuthStatusEnum getAuthStatus() {
        return AuthStatus;
    }

    public void setAuthStatus(ShopAuthStatusEnum authStatus) {
        AuthStatus = authStatus;
    }

    public String getEntName() {
        return EntName;
    }

    public void setEntName(String entName) {
        EntName = entName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getYingYeImgUrl() {
        return YingYeImgUrl;
    }

    public void setYingYeImgUrl(String yingYeImgUrl) {
        YingYeImgUrl = yingYeImgUrl;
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
        // The text includes the person's name and every image reference, so logging it writes that
        // personal data out as well.
        return "SpEntAuthInfoModel{" +
                "AuthStatus=" + AuthStatus +
                ", EntName='" + EntName + '\'' +
                ", UserName='" + UserName + '\'' +
                ", YingYeImgUrl='" + YingYeImgUrl + '\'' +
                ", IdCardImgUrl1='" + IdCardImgUrl1 + '\'' +
                ", IdCardImgUrl2='" + IdCardImgUrl2 + '\'' +
                '}';
    }
}
