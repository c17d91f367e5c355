/*
 * Holds one order item summary: an int id plus order code, image URL, shop name and title strings,
 * with getters, setters and a toString.
 */
package com.galrilix.model;

public class  FreightRefundOrderItemModel {
    private int Id;
    private String OrderCode;
    private String ImgUrl;
    private String ShopName;
    private String Title;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Wraps each string field in single quotes so empty strings and null values can be told apart
     * in log output; the image URL appears under the ImgKey label.
     */
    @Override
    public String toString() {
        return "FreightRefundOrderItemModel{" +
                "Id=" + Id +
                ", OrderCode='" + OrderCode + '\'' +
                ", ImgKey='" + ImgUrl + '\'' +
                ", ShopName='" + ShopName + '\'' +
                ", Title='" + Title + '\'' +
                '}';
    }
}
