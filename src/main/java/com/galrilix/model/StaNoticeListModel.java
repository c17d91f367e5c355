/*
 * One notice entry made of an int id and four strings: title, image address, details and web
 * address. StaNoticePageModel gathers these entries in a list, and each value passes through its
 * setter and getter unchanged.
 */
package com.galrilix.model;

/**
 * 老板今日播报公告列表list模型
 */

public class StaNoticeListModel {
    /**
     * Defaults to 0 when never set, so 0 also stands for an entry that got no id.
     */
    private int Id;
    private String Title;
    private String ImgUrl;
    private String Details;
    /**
     * Kept as plain text; nothing here checks that it is a well-formed address.
     */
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
        return "StaNoticeListModel{" +
                "Id=" + Id +
                ", Title='" + Title + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Details='" + Details + '\'' +
                ", WebUrl='" + WebUrl + '\'' +
                '}';
    }
}
