/*
 * Holds a code, a generation time and a QR code value, all strings with getters and setters, and a
 * toString that lists QrCode first.
 */
package com.galrilix.model;

/**
 * <p>出发单  model</p>
 */
public class GoOutSimpleListModel {
    private String Code;
    private String GenerateTime;
    /**
     * Stored as a plain string; nothing here encodes, renders or validates it.
     */
    private String QrCode;

    public String getQrCode() {
        return QrCode;
    }

    public void setQrCode(String qrCode) {
        QrCode = qrCode;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getGenerateTime() {
        return GenerateTime;
    }

    public void setGenerateTime(String generateTime) {
        GenerateTime = generateTime;
    }

    @Override
    public String toString() {
        return "GoOutSimpleListModel{" +
                "QrCode='" + QrCode + '\'' +
                ", Code='" + Code + '\'' +
                ", GenerateTime='" + GenerateTime + '\'' +
                '}';
    }
}
