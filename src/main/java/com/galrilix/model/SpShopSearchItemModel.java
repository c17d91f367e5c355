/*
 * Holds one product hit inside a shop search result and is the element type of
 * SpShopSearchListModel's list; accessors pass values through unchanged.
 */
package com.galrilix.model;

public class SpShopSearchItemModel {
    /// <summary>
    /// 编号
    /// </summary>
    private int Id;

    /// <summary>
    /// 产品名称
    /// </summary>
    private String Title;

    /// <summary>
    /// 图片地址
    /// </summary>
    private String ImgUrl;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    @Override
    public String toString() {
        // Prints title and picture only; Id is left out, so two hits with different ids can print
        // the same.
        return "SpShopSearchItemModel{" +
                "Title='" + Title + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                '}';
    }
}
