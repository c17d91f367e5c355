/*
 * Holds a profile: an image URL and image key, a name, a type and type name, a store name, and a
 * contact person, phone and address. It also holds a list of file infos, province, city and county
 * codes with their names, and an int Status. Every field is a String except FileInfos, a list, and
 * Status. Each field has a getter and setter that store or return the value with no checks, and
 * toString prints all seventeen.
 */
package com.galrilix.model;

import java.util.List;

public class PerInfoRtModel {

    /**
     * ImgUrl and ImgKey are separate strings; setting one never changes the other.
     */
    private String ImgUrl;

    private String Name;

    private String TypeName;

    /**
     * Type and TypeName are independent: nothing here derives the name from the type or checks
     * that they match.
     */
    private String Type;

    private String StoreName;

    private String LinkMan;

    private String LinkPhone;

    private String LinkAddress;

    /**
     * The list of SmFileInfoModel entries is stored and returned by reference, and stays null
     * until setFileInfos is called.
     */
    private List<SmFileInfoModel> FileInfos;

    private String ImgKey;

    /**
     * Each region level keeps a code and a name side by side, and nothing here checks that a name
     * matches its code.
     */
    private String ProvinceCode;

    private String ProvinceName;

    private String CityCode;

    private String CityName;

    private String CountyCode;

    private String CountyName;

    /// <summary>
    /// 当前状态：0：未审核，1：审核通过
    /// </summary>
    private int Status;
    /**
     * Returns the int as stored. A Status that was never set reads 0, the same as the first state
     * in the comment above.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getImgKey() {
        return ImgKey;
    }

    public void setImgKey(String imgKey) {
        ImgKey = imgKey;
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

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public String getLinkPhone() {
        return LinkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        LinkPhone = linkPhone;
    }

    public String getLinkAddress() {
        return LinkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        LinkAddress = linkAddress;
    }

    public List<SmFileInfoModel> getFileInfos() {
        return FileInfos;
    }

    public void setFileInfos(List<SmFileInfoModel> fileInfos) {
        FileInfos = fileInfos;
    }

    @Override
    public String toString() {
        // Prints all seventeen fields in declaration order. FileInfos uses the list's own
        // toString, and a null string shows as 'null' inside quotes.
        return "PerInfoRtModel{" +
                "ImgUrl='" + ImgUrl + '\'' +
                ", Name='" + Name + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", Type='" + Type + '\'' +
                ", StoreName='" + StoreName + '\'' +
                ", LinkMan='" + LinkMan + '\'' +
                ", LinkPhone='" + LinkPhone + '\'' +
                ", LinkAddress='" + LinkAddress + '\'' +
                ", FileInfos=" + FileInfos +
                ", ImgKey='" + ImgKey + '\'' +
                ", ProvinceCode='" + ProvinceCode + '\'' +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", CityCode='" + CityCode + '\'' +
                ", CityName='" + CityName + '\'' +
                ", CountyCode='" + CountyCode + '\'' +
                ", CountyName='" + CountyName + '\'' +
                ", Status=" + Status +
                '}';
    }
}
