/*
 * Holds one entry of a message list: a title, an image URL, a summary, a send time, and a source
 * type with a source id. All six are kept as strings and exposed through plain getters and setters
 * with no checks, so null or empty values pass through unchanged. SmMessagePageModel carries a
 * list of these as one page of results.
 */
package com.galrilix.model;

public class SmMessageListModel {
    //标题
    private String Title;
    //图片地址
    private String ImgUrl;
    //简介
    private String Description;
    //发送时间
    private String SendTime;
    //资源类型
    private String SourceType;
    //资源编码（id）
    private String SourceId;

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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * SendTime is stored as the string given and is never parsed, so any format check or ordering
     * by time is up to the caller.
     */
    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    @Override
    public String toString() {
        // Builds a debug string of all six fields, with a null field printed as null.
        return "SmMessageListModel{" +
                "Title='" + Title + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Description='" + Description + '\'' +
                ", SendTime='" + SendTime + '\'' +
                ", SourceType='" + SourceType + '\'' +
                ", SourceId='" + SourceId + '\'' +
                '}';
    }
}
