/*
 * Groups a StaTypeEnum kind, a title string and a list of StaUnitModel entries into one object.
 * Values flow in through the setters and out through the getters unchanged.
 */
package com.galrilix.model;

import java.util.List;

/**
 * 会员信息统计实体
 */

public class StaCommonModel {
    /**
     * Holds null until setType is called, and toString then prints Type=null.
     */
    private StaTypeEnum Type;
    private String Title;
    /**
     * The units list is stored by reference; adding to the list a caller passed in also changes
     * this model.
     */
    private List<StaUnitModel> StaUnits;

    public StaTypeEnum getType() {
        return Type;
    }

    public void setType(StaTypeEnum type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<StaUnitModel> getStaUnits() {
        return StaUnits;
    }

    public void setStaUnits(List<StaUnitModel> staUnits) {
        StaUnits = staUnits;
    }

    @Override
    public String toString() {
        return "StaCommonModel{" +
                "Type=" + Type +
                ", Title='" + Title + '\'' +
                ", StaUnits=" + StaUnits +
                '}';
    }
}
