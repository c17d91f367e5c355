/*
 * Describes one stored file: creation time, extra info, key, URL, MD5 string, name, a long size,
 * thumbnail URL and type, all plain fields with getters, setters and a toString that prints each
 * one.
 */
package com.galrilix.model;

public class FileModel {
    /**
     * CreatedTime is a String rather than a date type, so no parsing or time-zone handling happens
     * in this class.
     */
    private String CreatedTime;
    private String FileExInfo;
    private String FileKey;
    private String FileUrl;
    private String Md5;
    private String Name;
    /**
     * The only numeric field, a long, so it defaults to 0 and can hold values beyond the int
     * range.
     */
    private long Size;
    private String ThumbImgUrl;
    private String Type;
    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getFileExInfo() {
        return FileExInfo;
    }

    public void setFileExInfo(String fileExInfo) {
        FileExInfo = fileExInfo;
    }

    public String getFileKey() {
        return FileKey;
    }

    public void setFileKey(String fileKey) {
        FileKey = fileKey;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getMd5() {
        return Md5;
    }

    public void setMd5(String md5) {
        Md5 = md5;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public long getSize() {
        return Size;
    }

    public void setSize(long size) {
        Size = size;
    }

    public String getThumbImgUrl() {
        return ThumbImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        ThumbImgUrl = thumbImgUrl;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * String fields are wrapped in single quotes and Size is not, so a null string prints as
     * 'null' in quotes while Size prints as a bare number.
     */
    @Override
    public String toString() {
        return "FileModel{" +
                "CreatedTime='" + CreatedTime + '\'' +
                ", FileExInfo='" + FileExInfo + '\'' +
                ", FileKey='" + FileKey + '\'' +
                ", FileUrl='" + FileUrl + '\'' +
                ", Md5='" + Md5 + '\'' +
                ", Name='" + Name + '\'' +
                ", Size=" + Size +
                ", ThumbImgUrl='" + ThumbImgUrl + '\'' +
                ", Type='" + Type + '\'' +
                '}';
    }
}
