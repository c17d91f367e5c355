/*
 * Holds one advertisement entry as three strings, an image URL and two ad URLs, each with a getter
 * and setter, plus a toString that prints all three.
 */
package com.galrilix.model;

/**
 * <p>公共广告model</p>
 */
public class AdCommonModel {
    private String ImgUrl;
    private String AdUrl;
    /**
     * Unlike the other two fields this one is public, so it can be read or written directly as
     * well as through its accessors.
     */
    public String AdUrl2;

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getAdUrl() {
        return AdUrl;
    }

    public void setAdUrl(String adUrl) {
        AdUrl = adUrl;
    }

    public String getAdUrl2() {
        return AdUrl2;
    }

    public void setAdUrl2(String adUrl2) {
        AdUrl2 = adUrl2;
    }

    @Override
    public String toString() {
        return "AdCommonModel{" +
                "ImgUrl='" + ImgUrl + '\'' +
                ", AdUrl='" + AdUrl + '\'' +
                ", AdUrl2='" + AdUrl2 + '\'' +
                '}';
    }
}
