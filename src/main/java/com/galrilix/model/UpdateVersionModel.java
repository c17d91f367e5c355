/*
 * Serializable bean for update information; versions are kept as strings, and no comparison
 * between Version and MinVersion happens here.
 */
package com.galrilix.model;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class UpdateVersionModel implements Serializable {
    //最新版本号
    private String Version;
    //最低可用版本号，低于它必须升级
    private String MinVersion;
    //更新内容（html）
    private String Updates;
    //安装包文件名
    private String FileName;
    //安装包大小（字节）
    private int Length;

    /**
     * Getters and setters apply no checks; a field never set stays null, or 0 for Length.
     */
    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getMinVersion() {
        return MinVersion;
    }

    public void setMinVersion(String minVersion) {
        MinVersion = minVersion;
    }

    public String getUpdates() {
        return Updates;
    }

    public void setUpdates(String updates) {
        Updates = updates;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    /**
     * An int holds at most 2147483647, so package sizes up to about 2 GiB fit.
     */
    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        Length = length;
    }

    @Override
    public String toString() {
        return "UpdateVersionModel{" +
                "Version='" + Version + '\'' +
                ", MinVersion='" + MinVersion + '\'' +
                ", Updates='" + Updates + '\'' +
                ", FileName='" + FileName + '\'' +
                ", Length=" + Length +
                '}';
    }
}
