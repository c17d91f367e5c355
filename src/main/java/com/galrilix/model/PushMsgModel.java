/*
 * Holds a push message: the target account, the source type and id, a title and a body, all as
 * strings with no checks.
 */
package com.galrilix.model;

public class PushMsgModel {
    /**
     * Passed through exactly as set; an empty or null value is not rejected here.
     */
    private String ToAccount;
    private String SourceType;
    /**
     * Text rather than an int, even where the source is a numbered record.
     */
    private String SourceId;
    private String Title;
    private String Msg;

    public String getToAccount() {
        return ToAccount;
    }

    public void setToAccount(String toAccount) {
        ToAccount = toAccount;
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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    @Override
    public String toString() {
        // Prints all five fields, including the full message body.
        return "PushMsgModel{" +
                "ToAccount='" + ToAccount + '\'' +
                ", SourceType='" + SourceType + '\'' +
                ", SourceId='" + SourceId + '\'' +
                ", Title='" + Title + '\'' +
                ", Msg='" + Msg + '\'' +
                '}';
    }
}
