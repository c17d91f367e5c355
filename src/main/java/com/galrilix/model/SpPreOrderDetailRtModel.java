/*
 * Holds one supplier pre-order listing's detail as a mutable bean: each private field is read and
 * written only through its own getter and setter, and no method checks, converts or derives a
 * value from any other field. Fields that are never set keep Java defaults, so ints and doubles
 * read 0, booleans read false, and object fields, including both lists, read null. Times are kept
 * as plain strings and are never parsed. Prices come as a list of SpPreOrderPriceModel entries,
 * each an integer MinValue and MaxValue with a double Price.
 */
package com.galrilix.model;

import java.util.List;

/**
 * 供应商预约上架商品详情
 */

public class SpPreOrderDetailRtModel {
    //商品预约上架Id
    private int Id;
    //标题
    private String Title;
    //截止预约时间
    private String EndTime;
    //到货时间
    private String ArriveTime;
    //图片集
    private List<String> ImgUrls;
    //主图
    private String MainImgUrl;
    //包装类型
    private PackageTypeEnum PackageType;
    //规格
    private double PackageWeight;
    //价格情况
    private List<SpPreOrderPriceModel> Prices;
    //可预约上架商品量
    private double CanPreOrderCount;
    //用户预约上架商品量
    private double PreOrderCount;
    //定金所占百分比例
    private double DepsitPercent;
    //产地
    private String OriginPlace;
    //描述
    private String Description;
    //联系人
    private String LinkMan;
    //联系电话
    private String LinkPhone;
    //商户名称
    private String ShopName;
    // 档口信息
    private String ShopStall;
    //商户ID
    private int ShopId;
    //是否可以了解信息
    private boolean IsInner;

    //是否已预约
    private boolean IsSettled;
    //赢付结算限额
    private double YingFuBound;
    // 支持的购买方式
    private int SupportOp;
    //收货地址
    private String ReceiptAddress;
    //样品地址
    private String SampleAddress;
    //大分类Code
    private String BigTypeCode;
    //小分类Code
    private String SmallTypeCode;
    //拖延到货的情况
    private PreOrderDelayStatusEnum DelayStatus;
    //拖延到货的以后的到货时间
    private String DelayArriveTime;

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

    /**
     * EndTime, ArriveTime and DelayArriveTime are stored exactly as given; no format is enforced
     * and no order between them is checked.
     */
    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getArriveTime() {
        return ArriveTime;
    }

    public void setArriveTime(String arriveTime) {
        ArriveTime = arriveTime;
    }

    public List<String> getImgUrls() {
        return ImgUrls;
    }

    /**
     * The list reference is stored as passed, not copied, so later changes the caller makes to
     * that list show through getImgUrls; null is accepted.
     */
    public void setImgUrls(List<String> imgUrls) {
        ImgUrls = imgUrls;
    }

    /**
     * MainImgUrl is kept apart from ImgUrls, and nothing here requires it to be one of the list's
     * entries.
     */
    public String getMainImgUrl() {
        return MainImgUrl;
    }

    public void setMainImgUrl(String mainImgUrl) {
        MainImgUrl = mainImgUrl;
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

    public List<SpPreOrderPriceModel> getPrices() {
        return Prices;
    }

    /**
     * Like setImgUrls, this shares the caller's list. An unset Prices reads null rather than an
     * empty list, so code that iterates it must check first.
     */
    public void setPrices(List<SpPreOrderPriceModel> prices) {
        Prices = prices;
    }

    /**
     * CanPreOrderCount and PreOrderCount are independent doubles; nothing here subtracts one from
     * the other or keeps PreOrderCount within CanPreOrderCount.
     */
    public double getCanPreOrderCount() {
        return CanPreOrderCount;
    }

    public void setCanPreOrderCount(double canPreOrderCount) {
        CanPreOrderCount = canPreOrderCount;
    }

    public double getPreOrderCount() {
        return PreOrderCount;
    }

    public void setPreOrderCount(double preOrderCount) {
        PreOrderCount = preOrderCount;
    }

    /**
     * DepsitPercent is returned exactly as stored and no scale is applied, so this class does not
     * fix whether 30 or 0.3 stands for thirty percent.
     */
    public double getDepsitPercent() {
        return DepsitPercent;
    }

    public void setDepsitPercent(double depsitPercent) {
        DepsitPercent = depsitPercent;
    }

    public String getOriginPlace() {
        return OriginPlace;
    }

    public void setOriginPlace(String originPlace) {
        OriginPlace = originPlace;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getShopStall() {
        return ShopStall;
    }

    public void setShopStall(String shopStall) {
        ShopStall = shopStall;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    /**
     * By JavaBeans naming, isInner and setInner expose a property named inner while the field is
     * IsInner; isSettled and setSettled do the same for IsSettled.
     */
    public boolean isInner() {
        return IsInner;
    }

    public void setInner(boolean inner) {
        IsInner = inner;
    }

    public boolean isSettled() {
        return IsSettled;
    }

    public void setSettled(boolean settled) {
        IsSettled = settled;
    }

    public double getYingFuBound() {
        return YingFuBound;
    }

    public void setYingFuBound(double yingFuBound) {
        YingFuBound = yingFuBound;
    }

    /**
     * SupportOp is a plain int with no mask or enum applied here, so its meaning rests entirely on
     * the code that sets and reads it.
     */
    public int getSupportOp() {
        return SupportOp;
    }

    public void setSupportOp(int supportOp) {
        SupportOp = supportOp;
    }

    public String getReceiptAddress() {
        return ReceiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        ReceiptAddress = receiptAddress;
    }

    public String getSampleAddress() {
        return SampleAddress;
    }

    public void setSampleAddress(String sampleAddress) {
        SampleAddress = sampleAddress;
    }

    public String getBigTypeCode() {
        return BigTypeCode;
    }

    public void setBigTypeCode(String bigTypeCode) {
        BigTypeCode = bigTypeCode;
    }

    public String getSmallTypeCode() {
        return SmallTypeCode;
    }

    public void setSmallTypeCode(String smallTypeCode) {
        SmallTypeCode = smallTypeCode;
    }

    /**
     * DelayStatus reads null when never set; DelayArriveTime is stored separately and is neither
     * cleared nor checked against it.
     */
    public PreOrderDelayStatusEnum getDelayStatus() {
        return DelayStatus;
    }

    public void setDelayStatus(PreOrderDelayStatusEnum delayStatus) {
        DelayStatus = delayStatus;
    }

    public String getDelayArriveTime() {
        return DelayArriveTime;
    }

    public void setDelayArriveTime(String delayArriveTime) {
        DelayArriveTime = delayArriveTime;
    }
}
