/*
 * Describes one type with a code, a name, an image address and a list of sub-type names. All
 * values pass through their setters and getters unchanged.
 */
package com.galrilix.model;

import java.util.List;

/**
 * 统计品种
 */

public class StaTypeListModel {
    private String TypeCode;
    private String TypeName;
    private String ImgUrl;

    /**
     * Stored by reference and null until set; toString prints it with the list's own toString, for
     * example [a, b].
     */
    private List<String> SubTypeNames;

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public List<String> getSubTypeNames() {
        return SubTypeNames;
    }

    public void setSubTypeNames(List<String> subTypeNames) {
        SubTypeNames = subTypeNames;
    }

    /**
     * The image getter and setter come after the list accessors, but this order has no effect on
     * behavior.
     */
    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    @Override
    public String toString() {
        return "StaTypeListModel{" +
                "TypeCode='" + TypeCode + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", SubTypeNames=" + SubTypeNames +
                '}';
    }
}
