/*
 * Holds one notice's title, publish time and details as plain strings, each with a getter and
 * setter.
 */
package com.galrilix.model;

/*
    市场公告类
 */
public class MarketNoticeDetailModel {

    private String Title;

    /**
     * Kept as a String, so this class does no date parsing or format check, and toString prints
     * the value exactly as it was set.
     */
    private String PublishTime;

    private String Details;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    @Override
    public String toString() {
        // Each value sits inside literal quotes, so a field that was never set prints as
        // Title='null'. That output looks the same as the text "null".
        return "MarketNoticeDetailModel{" +
                "Title='" + Title + '\'' +
                ", PublishTime='" + PublishTime + '\'' +
                ", Details='" + Details + '\'' +
                '}';
    }
}
