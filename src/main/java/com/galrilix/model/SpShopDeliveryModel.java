/*
 * Holds a shop's delivery contact and address as a mutable bean, with one getter and setter per
 * private String field and a toString that prints all of them. Each place level (province, city
 * and county) is kept as a code and a name set by separate setters. Nothing here keeps a name in
 * step with its code or a city inside its province. The two phone fields, OffciePhone and
 * MobilePh, are kept apart, and neither is checked for format.
 */
package com.galrilix.model;

/**
 * 查看/修改送货信息
 */

public class SpShopDeliveryModel {
    private String LinkMan;
    // 联系电话
    private String OffciePhone;
    // 省份编码
    private String ProvinceCode;
    // 省份
    private String ProvinceName;
    // 城市编码
    private String CityCode;
    // 城市
    private String CityName;
    // 区县编码
    private String CountyCode;
    // 区县
    private String CountyName;
    // 详细地址
    private String Address;
    // 手机号
    private String MobilePh;

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    /**
     * The accessor names keep the field's spelling, so the bean property is offciePhone; renaming
     * either side changes the property name any name-based lookup sees.
     */
    public String getOffciePhone() {
        return OffciePhone;
    }

    public void setOffciePhone(String offciePhone) {
        OffciePhone = offciePhone;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    /**
     * CountyCode and CountyName are independent, and clearing one does not clear the other.
     */
    public String getCountyCode() {
        return CountyCode;
    }

    public void setCountyCode(String countyCode) {
        CountyCode = countyCode;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getMobilePh() {
        return MobilePh;
    }

    public void setMobilePh(String mobilePh) {
        MobilePh = mobilePh;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so a null field prints as 'null', which looks
        // the same as a field holding that literal text.
        return "SpShopDeliveryModel{" +
                "LinkMan='" + LinkMan + '\'' +
                ", OffciePhone='" + OffciePhone + '\'' +
                ", ProvinceCode='" + ProvinceCode + '\'' +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", CityCode='" + CityCode + '\'' +
                ", CityName='" + CityName + '\'' +
                ", CountyCode='" + CountyCode + '\'' +
                ", CountyName='" + CountyName + '\'' +
                ", Address='" + Address + '\'' +
                ", MobilePh='" + MobilePh + '\'' +
                '}';
    }
}
