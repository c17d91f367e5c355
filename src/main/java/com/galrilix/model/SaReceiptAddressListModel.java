/*
 * Short form of a delivery address: Id, recipient name, mobile, street address and default flag.
 * It has none of the region code and name pairs that SaReceiptAddressDetailModel adds.
 */
package com.galrilix.model;

public class SaReceiptAddressListModel {
    private int Id;
    private String UserName;//收货人姓名
    private String MobilePh;//收货人手机
    private String Address;//详细地址
    /**
     * Boxed Boolean, so it can be null. Unboxing getDefault() then throws NullPointerException.
     */
    private Boolean IsDefault;//是否默认地址

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMobilePh() {
        return MobilePh;
    }

    public void setMobilePh(String mobilePh) {
        MobilePh = mobilePh;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public Boolean getDefault() {
        return IsDefault;
    }

    public void setDefault(Boolean aDefault) {
        IsDefault = aDefault;
    }
}
