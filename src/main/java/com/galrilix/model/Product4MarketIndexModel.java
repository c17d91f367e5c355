/*
 * Carries one product tile's fields as ready-made strings, with plain accessors and a toString.
 */
package com.galrilix.model;

public class Product4MarketIndexModel {
    /**
     * A String here, while product ids in the other models are ints.
     */
    private String Id;
    private String ImgUrl;
    private String Title;
    /**
     * Stored as text, so no arithmetic or formatting happens in this class.
     */
    private String PackagePrice;
    private String PackageName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPackagePrice() {
        return PackagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.PackagePrice = packagePrice;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    @Override
    public String toString() {
        // Leaves PackageName out of the output.
        return "Product4MarketIndexModel{" +
                "Id='" + Id + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", PackagePrice='" + PackagePrice + '\'' +
                '}';
    }
}
