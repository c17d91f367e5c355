/*
 * Describes one origin place by country code, place code and name, as three independent strings
 * with no validation.
 */
package com.galrilix.model;

/**
 * 产地
 */
public class SmOriginPlaceModel {
    //国别
    private String CountryCode;
    //产地编码
    private String Code;
    //产地名称
    private String Name;

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    /**
     * Code is stored apart from CountryCode, and nothing here checks that a place code belongs to
     * the country given.
     */
    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        // Prints all three fields for logging, with null shown as null.
        return "SmOriginPlaceModel{" +
                "CountryCode='" + CountryCode + '\'' +
                ", Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                '}';
    }
}
