/*
 * Holds one tracking entry as three Strings: AcceptTime, AcceptStation and Remark. Nothing is
 * parsed or validated, so AcceptTime is kept as plain text and never read as a date.
 */
package com.galrilix.model;

public class TraceModel {
    //物流跟踪
    private String AcceptTime;
    private String AcceptStation;
    private String Remark;

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        AcceptTime = acceptTime;
    }
    public String getAcceptStation() {
        return AcceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        AcceptStation = acceptStation;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Quotes each field. A null field prints as 'null', so it cannot be told apart from the
     * literal text null.
     */
    @Override
    public String toString() {
        return "TraceModel{" +
                "AcceptTime='" + AcceptTime + '\'' +
                ", AcceptStation='" + AcceptStation + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}
