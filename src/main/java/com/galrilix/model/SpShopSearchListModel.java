/*
 * Holds one shop in a search result with its id, name, picture, bound flag, a product count and
 * the matching items as SpShopSearchItemModel objects. Accessors store and return values
 * unchanged, so getProductItems returns the same list that was passed to setProductItems.
 */
package com.galrilix.model;

import java.util.List;

public class SpShopSearchListModel {
    /// <summary>
    /// 商铺编号
    /// </summary>
    private int Id;
    /// <summary>
    /// 商铺名称
    /// </summary>
    private String Name;
    /// <summary>
    /// 商铺头像
    /// </summary>
    private String ImgUrl;

    /// <summary>
    /// 商铺绑定的快递公司
    /// </summary>
    private Boolean IsBound;
    /// <summary>
    /// 寄送的产品数量
    /// </summary>
    private int ProductCount;
    /// <summary>
    /// 产品列表
    /// </summary>
    private List<SpShopSearchItemModel> ProductItems;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    /**
     * IsBound is a boxed Boolean and is null until set.
     */
    public Boolean getBound() {
        return IsBound;
    }

    public void setBound(Boolean bound) {
        IsBound = bound;
    }

    public int getProductCount() {
        return ProductCount;
    }

    /**
     * ProductCount is set on its own rather than derived from ProductItems, so the two can differ,
     * for example a count of 12 with only 3 items in the list.
     */
    public void setProductCount(int productCount) {
        ProductCount = productCount;
    }

    public List<SpShopSearchItemModel> getProductItems() {
        return ProductItems;
    }

    public void setProductItems(List<SpShopSearchItemModel> productItems) {
        ProductItems = productItems;
    }

    @Override
    public String toString() {
        return "SpShopSearchListModel{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", IsBound=" + IsBound +
                ", ProductCount=" + ProductCount +
                ", ProductItems=" + ProductItems +
                '}';
    }
}
