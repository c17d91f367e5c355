/*
 * Coupon record carrying amounts, validity times, status, type and owning shop details, plus a
 * selection flag. Fields are filled one by one through setters. createEmpty builds a placeholder
 * whose id and both money amounts are zero, while every other reference field stays null. Money
 * and MinMoney are boxed Doubles, so unlike the int fields they can be null on an instance not
 * built by createEmpty.
 */
package com.galrilix.model;

/**
 * 优惠券对象
 */
public class SaCouponModel {
    /**
     * An unset Id reads 0, the same value createEmpty writes explicitly.
     */
    private int Id;           //当前领取店铺券的id
    private String Title;       //优惠券标题
    /**
     * Money and MinMoney are boxed, so unboxing either in arithmetic throws NullPointerException
     * while it is unset.
     */
    private Double Money;           //优惠券面值
    private Double MinMoney;        //订单满多少金额使用（减免）
    private String ValidTerm;       //有效期时间
    private String StartTime;       //生效时间
    private String EndTime;         //结束时间
    private String Description;     //规则说明
    private FreightCouponStatusEnum Status;    //当前状态（使用、未使用、失效，参考FreightCouponStatusEnum）
    private CouponTypeEnum Type;    //优惠券类型
    private int ShopId;         //店铺id
    private String ShopName;    //店铺名称
    private String ShopImgUrl;  //店铺图片地址
    private int CouponCount;    //优惠券自己总张数

    /**
     * Defaults to false; the accessor pair is isSelected/setSelected, following the usual boolean
     * bean naming.
     */
    private boolean isSelected;     //是否选中

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Double getMoney() {
        return Money;
    }

    public void setMoney(Double money) {
        Money = money;
    }

    public Double getMinMoney() {
        return MinMoney;
    }

    public void setMinMoney(Double minMoney) {
        MinMoney = minMoney;
    }

    public String getValidTerm() {
        return ValidTerm;
    }

    public void setValidTerm(String validTerm) {
        ValidTerm = validTerm;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public FreightCouponStatusEnum getStatus() {
        return Status;
    }

    public void setStatus(FreightCouponStatusEnum status) {
        Status = status;
    }

    public CouponTypeEnum getType() {
        return Type;
    }

    public void setType(CouponTypeEnum type) {
        Type = type;
    }

    public String getShopImgUrl() {
        return ShopImgUrl;
    }

    public void setShopImgUrl(String shopImgUrl) {
        ShopImgUrl = shopImgUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getCouponCount() {
        return CouponCount;
    }

    public void setCouponCount(int couponCount) {
        CouponCount = couponCount;
    }


    /**
     * Returns a fresh instance on each call with Id 0 and Money and MinMoney both 0.0, so callers
     * can unbox the amounts without a null check. Title, times, Status, Type and the shop fields
     * remain null, and CouponCount stays 0.
     */
    public static SaCouponModel createEmpty(){
        SaCouponModel model = new SaCouponModel();
        model.setId(0);
        // One boxed zero is passed to both setters; Double is immutable, so the two fields sharing
        // one instance cannot affect each other.
        Double zero = 0d;
        model.setMinMoney(zero);
        model.setMoney(zero);

        return model;
    }
}
