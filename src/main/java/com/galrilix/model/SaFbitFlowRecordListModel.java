/*
 * One row of a flow-record list: a title, an operation time, the Fbit value and a shop name, all
 * held as Strings with plain accessors.
 */
package com.galrilix.model;

/**
 * OpTime and Fbit are stored as raw text; no date or number parsing happens here, so formatting is
 * left to whoever reads them.
 */
public class SaFbitFlowRecordListModel {
    private String Title;
    private String OpTime;
    private String Fbit;
    private String ShopName;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getOpTime() {
        return OpTime;
    }

    public void setOpTime(String opTime) {
        OpTime = opTime;
    }

    public String getFbit() {
        return Fbit;
    }

    public void setFbit(String fbit) {
        Fbit = fbit;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }
}
