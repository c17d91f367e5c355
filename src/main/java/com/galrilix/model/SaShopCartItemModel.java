/*
 * Describes one product line in a cart: ids, image and title, package type, weight and name, sale
 * type, unit price, quantity, receipt type, freight figures, shop and sale flags, stock, and two
 * flags absent from the doc block. Every member is a plain accessor with no validation or
 * calculation. SaShopCartListModel keeps a list of these and sums Count, and Count times Price,
 * across it, so those two fields drive that shop's totals. The class is Serializable, so an item
 * can go through Java serialization together with its enum fields.
 */
package com.galrilix.model;

import java.io.Serializable;

public class SaShopCartItemModel implements Serializable {
    /**
     * Id : 0
     * ShopProductId : 0
     * ImgUrl : string
     * Title : string
     * PackageType : 1
     * PackageWeight : 0
     * Price : 0
     * Count : 0
     * ReceiptType : 1
     * Freight : 0
     * IsShopSettled : true
     * IsOnSale : true
     * IsSpecial : false
     * SpecialStatusDesc : string
     */

    private int Id;
    private int ShopProductId;
    private String ImgUrl;
    private String Title;
    private PackageTypeEnum PackageType;
    private ProductSaleTypeEnum SaleType;
    /**
     * PackageWeight, FirstFreight and AddPerFreight are floats while Price and Freight are
     * doubles, so mixing them in one calculation widens the floats to double.
     */
    private float PackageWeight;
    private double Price;
    private int Count;
    private OrderReceiptTypeEnum ReceiptType;
    private double Freight;
    private boolean IsShopSettled;
    private boolean IsOnSale;
    private boolean IsSpecial;
    private boolean IsSpecialAuth;
    private String SpecialStatusDesc;
    private int StockCount;
    /**
     * IsInner is a Boolean object, not a primitive, so it can be null. Unboxing the result of
     * getInner into a boolean then throws NullPointerException.
     */
    private Boolean IsInner;
    private String PackageName;

    public Boolean getInner() {
        return IsInner;
    }

    public void setInner(Boolean inner) {
        IsInner = inner;
    }

    /**
     * These two freight figures are only stored. Nothing in this class combines them with Count or
     * PackageWeight to work out a freight amount.
     */
    private float FirstFreight;
    private float AddPerFreight;

    public float getFirstFreight() {
        return FirstFreight;
    }

    public void setFirstFreight(float firstFreight) {
        FirstFreight = firstFreight;
    }

    public float getAddPerFreight() {
        return AddPerFreight;
    }

    public void setAddPerFreight(float addPerFreight) {
        AddPerFreight = addPerFreight;
    }

    public boolean isSpecialAuth() {
        return IsSpecialAuth;
    }

    public void setSpecialAuth(boolean specialAuth) {
        IsSpecialAuth = specialAuth;
    }

    /**
     * These two flags have no entry in the doc block. They start false and change only through
     * setChecked and setEditing.
     */
    private boolean isChecked;
    private boolean isEditing;

    public boolean isEditing() {
        return isEditing;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public int getStockCount() {
        return StockCount;
    }

    public void setStockCount(int stockCount) {
        StockCount = stockCount;
    }

    /**
     * Both getSpecial and isSpecial return IsSpecial, and setSpecial is the only way to change it.
     */
    public boolean getSpecial() {
        return IsSpecial;
    }

    public void setSpecial(boolean special) {
        IsSpecial = special;
    }

    public String getSpecialStatusDesc() {
        return SpecialStatusDesc;
    }

    public void setSpecialStatusDesc(String specialStatusDesc) {
        SpecialStatusDesc = specialStatusDesc;
    }


    /**
     * shippingMethod is a second OrderReceiptTypeEnum field, separate from ReceiptType. Setting
     * one never changes the other.
     */
    private OrderReceiptTypeEnum shippingMethod;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public OrderReceiptTypeEnum getReceiptType() {
        return ReceiptType;
    }

    public void setReceiptType(OrderReceiptTypeEnum receiptType) {
        ReceiptType = receiptType;
    }

    public int getShopProductId() {
        return ShopProductId;
    }

    public void setShopProductId(int ShopProductId) {
        this.ShopProductId = ShopProductId;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public PackageTypeEnum getPackageType() {
        return PackageType;
    }

    public void setPackageType(PackageTypeEnum PackageType) {
        this.PackageType = PackageType;
    }

    public ProductSaleTypeEnum getSaleType() {
        return SaleType;
    }

    public void setSaleType(ProductSaleTypeEnum saleType) {
        SaleType = saleType;
    }

    public float getPackageWeight() {
        return PackageWeight;
    }

    public void setPackageWeight(float PackageWeight) {
        this.PackageWeight = PackageWeight;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public int getCount() {
        return Count;
    }

    /**
     * Any int is accepted, including zero, negatives, or a value above StockCount.
     * SaShopCartListModel.doCount adds this value to its count and multiplies it by Price.
     */
    public void setCount(int Count) {
        this.Count = Count;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public double getFreight() {
        return Freight;
    }

    public void setFreight(double Freight) {
        this.Freight = Freight;
    }

    public OrderReceiptTypeEnum getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(OrderReceiptTypeEnum shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public boolean isShopSettled() {
        return IsShopSettled;
    }

    public void setShopSettled(boolean shopSettled) {
        IsShopSettled = shopSettled;
    }

    public boolean isOnSale() {
        return IsOnSale;
    }

    public void setOnSale(boolean onSale) {
        IsOnSale = onSale;
    }

    public boolean isSpecial() {
        return IsSpecial;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    @Override
    public String toString() {
        return "SaShopCartItemModel{" +
                "Id=" + Id +
                ", ShopProductId=" + ShopProductId +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", PackageType=" + PackageType +
                ", PackageWeight=" + PackageWeight +
                ", Price=" + Price +
                ", Count=" + Count +
                ", ReceiptType=" + ReceiptType +
                ", Freight=" + Freight +
                ", IsShopSettled=" + IsShopSettled +
                ", IsOnSale=" + IsOnSale +
                ", isChecked=" + isChecked +
                ", shippingMethod=" + shippingMethod +
                ", IsSpecial=" + IsSpecial +
                ", IsSpecialAuth=" + IsSpecialAuth +
                ", SpecialStatusDesc='" + SpecialStatusDesc + '\'' +
                ", StockCount=" + StockCount +
                ", isEditing=" + isEditing +
                ", FirstFreight=" + FirstFreight +
                ", AddPerFreight=" + AddPerFreight +
                '}';
    }
}
