/*
 * Holds a bank entry: its name, an image URL and a flag for whether a branch is required, each set
 * and read directly. The class is Serializable and the flag reads false until set.
 */
package com.galrilix.model;

import java.io.Serializable;

public class SmBankListModel implements Serializable {
    private String Name;
    private String ImgUrl;
    private boolean IsRequireBranch;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    /**
     * The accessor pair drops the Is prefix, so isRequireBranch and setRequireBranch map to
     * IsRequireBranch.
     */
    public boolean isRequireBranch() {
        return IsRequireBranch;
    }

    public void setRequireBranch(boolean requireBranch) {
        IsRequireBranch = requireBranch;
    }

    @Override
    public String toString() {
        return "SmBankListModel{" +
                "Name='" + Name + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", IsRequireBranch=" + IsRequireBranch +
                '}';
    }
}
