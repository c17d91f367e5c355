/*
 * Holds one product type entry, made of a name, a code and an image URL, as a Serializable bean.
 */
package com.galrilix.model;

import java.io.Serializable;

public class PmProductTypeListModel implements Serializable {
    private String Name;
    private String Code;
    private String ImgUrl;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    /**
     * Prints the fields in the order Code, ImgUrl, Name, which differs from their declaration
     * order.
     */
    @Override
    public String toString() {
        return "PmProductTypeListModel{" +
                "Code='" + Code + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Name='" + Name + '\'' +
                '}';
    }
}
