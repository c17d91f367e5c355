/*
 * Holds profile fields: an image key, a name, a type, a store name, a contact person, phone and
 * address, file infos, and province, city and county codes with their names. Unlike
 * PerInfoRtModel, it has no image URL, type name or status. Each of the fourteen fields has a
 * plain getter and setter, but toString prints only the first eight.
 */
package com.galrilix.model;

import java.util.List;

public class PerInfoUpdateModel {

    /**
     * From Name down to FileInfos, each field is declared after its accessors. Java allows this,
     * so the order of members in the file does not change behavior.
     */
    private String ImgKey;
    public String getImgKey() {
        return ImgKey;
    }

    public void setImgKey(String imgKey) {
        ImgKey = imgKey;
    }

    public String getName() {
        return Name;    }

    public void setName(String name) {
        Name = name;    }

    private String Name;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    private String Type;

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    private String StoreName;

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    private String LinkMan;

    public String getLinkPhone() {
        return LinkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        LinkPhone = linkPhone;
    }

    private String LinkPhone;

    public String getLinkAddress() {
        return LinkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        LinkAddress = linkAddress;
    }

    private String LinkAddress;

    public List<SmFileInfoModel> getFileInfos() {
        return FileInfos;
    }

    public void setFileInfos(List<SmFileInfoModel> fileInfos) {
        FileInfos = fileInfos;
    }

    /**
     * The list given to setFileInfos is kept by reference, so later changes the caller makes to
     * that list show here.
     */
    private List<SmFileInfoModel> FileInfos;

    /**
     * The six region fields hold a code and a name for each level, and nothing here checks that
     * the two agree.
     */
    private String ProvinceCode;

    private String ProvinceName;

    private String CityCode;

    private String CityName;

    private String CountyCode;

    private String CountyName;


    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCountyCode(String countyCode) {
        CountyCode = countyCode;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getCityCode() {
        return CityCode;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCountyCode() {
        return CountyCode;
    }

    public String getCountyName() {
        return CountyName;
    }

    @Override
    public String toString() {
        // Stops after FileInfos, so the province, city and county fields never appear. A model
        // with only CityName set still prints every shown field as 'null' or null.
        return "PerInfoUpdateModel{" +
                "ImgKey='" + ImgKey + '\'' +
                ", Name='" + Name + '\'' +
                ", Type='" + Type + '\'' +
                ", StoreName='" + StoreName + '\'' +
                ", LinkMan='" + LinkMan + '\'' +
                ", LinkPhone='" + LinkPhone + '\'' +
                ", LinkAddress='" + LinkAddress + '\'' +
                ", FileInfos=" + FileInfos +
                '}';
    }
}
