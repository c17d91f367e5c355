/*
 * Carries a user id, an image URL, a name and a mobile phone number, and can be serialized; each
 * of the four fields has a getter and setter that store or return the value with no checks.
 */
package com.galrilix.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization. All four fields
 * are an int or a String, so no field blocks it.
 */
public class LoginRtnRtModel implements Serializable {

    private int UserId;
    
    private String ImgUrl;
    
    private String Name;
    
    private String MobilePh;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobilePh() {
        return MobilePh;
    }

    public void setMobilePh(String mobilePh) {
        MobilePh = mobilePh;
    }
}
