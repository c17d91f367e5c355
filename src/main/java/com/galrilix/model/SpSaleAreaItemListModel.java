/*
 * Represents one chosen sale-area entry as a Code plus an IsAll flag, and can be written with Java
 * serialization.
 */
package com.galrilix.model;

import java.io.Serializable;

/**
 * 选择销售区域的项
 */

public class SpSaleAreaItemListModel implements Serializable {

    /**
     * This is the only constructor, so every instance starts with both values supplied; there is
     * no no-argument constructor.
     */
    public SpSaleAreaItemListModel(String Code, boolean isAll) {
        this.Code = Code;
        this.IsAll = isAll;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public boolean isAll() {
        return IsAll;
    }

    public void setAll(boolean all) {
        IsAll = all;
    }

    private String Code;
    private boolean IsAll;

    @Override
    public String toString() {
        return "SpSaleAreaItemListModel{" +
                "Code='" + Code + '\'' +
                ", IsAll=" + IsAll +
                '}';
    }
}
