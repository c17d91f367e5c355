/*
 * Represents one line of an order: product display data, package type, weight and price, quantity,
 * refund flags, discounts and freight rates. Two getters derive values instead of returning
 * fields. getModifyPrice falls back to PackagePrice when no modified price is set.
 * getShifuPackagePrice spreads the line's two discounts over its Count and takes them off the unit
 * price. SaOrderDetailModel sums lines through getModifyPrice, and the class implements
 * Serializable so instances can be written by Java serialization.
 */
package com.galrilix.model;

import java.io.Serializable;

public class SaOrderListItemModel implements Serializable {
    private int ItemId;
    private String ImgUrl;
    private String Title;
    private PackageTypeEnum PackageType;
    private double PackageWeight;
    private double PackagePrice;
    private int Count;
    private String StatusDesc;
    private boolean IsCanRefund;
    private boolean IsCanRefundPreOrder;
    private int ShopProductId;
    private boolean IsShopSettled;
    private boolean isChecked;
    /**
     * Zero means no modified price, and getModifyPrice then returns PackagePrice, so an explicit
     * price of exactly 0.0 cannot be told apart from unset.
     */
    private double modifyPrice;
    /**
     * Held as a display string rather than a number, so no arithmetic is done with it here.
     */
    private String WeightDiffMoney;//称重差价提示
    private double RefundMoney;//已退款金额
    private boolean IsSpecial;

    /**
     * Stored as given; it is not computed from PackagePrice, Count or the discounts here.
     */
    private double Money;
    private String PackageName;//包装名称


    /**
     * Public, like DisCountMoneyShop below, so either can be written directly. Both are amounts
     * for the whole line, which getShifuPackagePrice divides by Count.
     */
    public double DisCountMoney;//商品优惠金额
    public double DisCountMoneyShop;//店铺优惠金额

    private boolean IsInner;//是否内部商品
    private ProductSaleTypeEnum SaleType;//销售模式

    /**
     * These float fields are public and also reached through getters, unlike the double money
     * fields elsewhere in the class; nothing here uses them in a calculation.
     */
    public float FirstFreight;//商家首重
    public float AddPerFreight;//商家续重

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

    public boolean isInner() {
        return IsInner;
    }

    public void setInner(boolean inner) {
        IsInner = inner;
    }

    public ProductSaleTypeEnum getSaleType() {
        return SaleType;
    }

    public void setSaleType(ProductSaleTypeEnum saleType) {
        SaleType = saleType;
    }

    /**
     * Returns the same IsSpecial field as getSpecial below; setSpecial is the only setter for
     * both.
     */
    public boolean isSpecial() {
        return IsSpecial;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public double getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        RefundMoney = refundMoney;
    }

    public boolean getSpecial() {
        return IsSpecial;
    }

    public void setSpecial(boolean special) {
        IsSpecial = special;
    }

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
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

    public PackageTypeEnum getPackageType() {
        return PackageType;
    }

    public void setPackageType(PackageTypeEnum packageType) {
        PackageType = packageType;
    }

    public double getPackageWeight() {
        return PackageWeight;
    }

    public void setPackageWeight(double packageWeight) {
        PackageWeight = packageWeight;
    }

    public double getPackagePrice() {
        return PackagePrice;
    }

    /**
     * Subtracts the per-unit share of both discounts from PackagePrice, not from getModifyPrice.
     * PackagePrice 12, Count 3, DisCountMoney 4.5 and DisCountMoneyShop 1.5 give 12 - 6/3 = 10.
     * With Count 0 the double division gives infinity, which the clamp turns into 0. If both
     * discounts are also 0 the result is NaN, which passes the clamp and is returned.
     */
    public double getShifuPackagePrice() {
        double shiFuPackagePrice = PackagePrice - ((DisCountMoney + DisCountMoneyShop) / (double) Count);
        //实付单价不低于0
        if (shiFuPackagePrice < 0) {
            shiFuPackagePrice = 0;
        }
        return shiFuPackagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        PackagePrice = packagePrice;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public boolean isCanRefund() {
        return IsCanRefund;
    }

    public void setCanRefund(boolean canRefund) {
        IsCanRefund = canRefund;
    }

    public boolean isCanRefundPreOrder() {
        return IsCanRefundPreOrder;
    }

    public void setCanRefundPreOrder(boolean canRefundPreOrder) {
        IsCanRefundPreOrder = canRefundPreOrder;
    }

    public int getShopProductId() {
        return ShopProductId;
    }

    public void setShopProductId(int shopProductId) {
        ShopProductId = shopProductId;
    }

    public boolean isShopSettled() {
        return IsShopSettled;
    }

    public void setShopSettled(boolean shopSettled) {
        IsShopSettled = shopSettled;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Example: with modifyPrice 0 and PackagePrice 8.5 this returns 8.5; with modifyPrice 7 it
     * returns 7 whatever PackagePrice is.
     */
    public double getModifyPrice() {
        return modifyPrice == 0.0d ? PackagePrice : modifyPrice;
    }

    public void setModifyPrice(double modifyPrice) {
        this.modifyPrice = modifyPrice;
    }


    public String getWeightDiffMoney() {
        return WeightDiffMoney;
    }

    public void setWeightDiffMoney(String weightDiffMoney) {
        WeightDiffMoney = weightDiffMoney;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public double getDisCountMoney() {
        return DisCountMoney;
    }

    public void setDisCountMoney(double disCountMoney) {
        DisCountMoney = disCountMoney;
    }

    public double getDisCountMoneyShop() {
        return DisCountMoneyShop;
    }

    public void setDisCountMoneyShop(double disCountMoneyShop) {
        DisCountMoneyShop = disCountMoneyShop;
    }

    @Override
    public String toString() {
        // Covers the basic and status fields but leaves out the discounts, Money, RefundMoney,
        // PackageName, IsSpecial, IsInner, SaleType and the freight rates. It prints the raw
        // modifyPrice field, not the getModifyPrice fallback.
        return "SaOrderListItemModel{" +
                "ItemId=" + ItemId +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", PackageType=" + PackageType +
                ", PackageWeight=" + PackageWeight +
                ", PackagePrice=" + PackagePrice +
                ", Count=" + Count +
                ", StatusDesc='" + StatusDesc + '\'' +
                ", IsCanRefund=" + IsCanRefund +
                ", IsCanRefundPreOrder=" + IsCanRefundPreOrder +
                ", ShopProductId=" + ShopProductId +
                ", IsShopSettled=" + IsShopSettled +
                ", isChecked=" + isChecked +
                ", modifyPrice=" + modifyPrice +
                ", WeightDiffMoney=" + WeightDiffMoney +
                '}';
    }
}
