/*
 * Describes one list entry: a numeric id plus a title, an image URL, details text and a web URL,
 * all stored as given through plain accessors.
 */
package com.galrilix.model;

/*
    市场公告类
 */
public class MarketNoticeListModel {

    /**
     * Id reads 0 until setId is called, so an unset id looks the same as an id of 0.
     */
    private int Id;

    private String Title;

    private String ImgUrl;

    private String Details;

    private String WebUrl;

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

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String webUrl) {
        WebUrl = webUrl;
    }


    @Override
    public String toString() {
        // Strings are quoted and Id is not. For example, an entry with Id 5 and no ImgUrl prints
        // Id=5 and ImgUrl='null'.
        return "MarketNoticeListModel{" +
                "Id=" + Id +
                ", Title='" + Title + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Details='" + Details + '\'' +
                ", WebUrl='" + WebUrl + '\'' +
                '}';
    }
}
