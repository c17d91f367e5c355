/*
 * Groups products under one type, with a code, a name and a picture. It also has two fields that
 * the caller sets for its own display: a checked flag and a position. Accessors store and return
 * values as given, and ProjectItems holds the same list that was passed in.
 */
package com.galrilix.model;

import java.util.List;

public class SpShopProductTypeWithItemModel {
    /// <summary>
    /// 分类编号
    /// </summary>
    private String TypeCode;
    /// <summary>
    /// 分类名称
    /// </summary>
    private String TypeName;
    /// <summary>
    /// 分类图片
    /// </summary>
    private String TypeImgUrl;
    /// <summary>
    /// 分类产品
    /// </summary>
    private List<SpShopProductListModel> ProjectItems;

    /**
     * 是否选中，由外部设置
     */
    private boolean isCheck;
    //外部手动设置的位置
    private int position;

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

    public String getTypeImgUrl() {
        return TypeImgUrl;
    }

    public void setTypeImgUrl(String typeImgUrl) {
        TypeImgUrl = typeImgUrl;
    }

    public List<SpShopProductListModel> getProjectItems() {
        return ProjectItems;
    }

    public void setProjectItems(List<SpShopProductListModel> projectItems) {
        ProjectItems = projectItems;
    }

    /**
     * Boxes the primitive isCheck, so the result is never null and is false until set.
     */
    public Boolean getCheck() {
        return isCheck;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException instead of clearing the
     * flag.
     */
    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
