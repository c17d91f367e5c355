/*
 * Full form of a delivery address: the recipient's name and mobile, province, city and county each
 * held as a code plus a display name, the street address and a default flag. It declares the same
 * Id, UserName, MobilePh, Address and IsDefault fields as SaReceiptAddressListModel and adds the
 * three code and name pairs. Values pass through the getters and setters unchanged, with no
 * checks.
 */
package com.galrilix.model;

public class SaReceiptAddressDetailModel {
    /**
     * Primitive int, so an instance that was never given an id reports 0 rather than null.
     */
    private int Id;
    private String UserName;//收货人姓名
    private String MobilePh;//收货人手机
    /**
     * Each region level is stored twice, as a code and as a name, and the setters change them
     * separately. Changing a code alone leaves the old name in place, so both must be set together
     * to stay consistent.
     */
    private String ProvinceCode;//省code
    private String ProvinceName;//省名称
    private String CityCode;//市code
    private String CityName;//市名称
    private String CountyCode;//地区code
    private String CountyName;//地区名称
    private String Address;//详细地址
    /**
     * Boxed Boolean, null until set. Unboxing getDefault() into a boolean in that state throws
     * NullPointerException.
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

    public Boolean getDefault() {
        return IsDefault;
    }

    public void setDefault(Boolean aDefault) {
        IsDefault = aDefault;
    }
}
