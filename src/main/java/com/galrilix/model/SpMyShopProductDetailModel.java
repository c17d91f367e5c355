/*
 * Holds the full details of one shop product: codes and names for three category levels, the title
 * and images, the unit and per-kilogram prices, stock, origin, packaging, delivery method,
 * freight, descriptions, special tags, status and sale state, defect rate, freight template and
 * sale area. Every field is set and read through plain accessors, with no checks and no derived
 * values, so prices, freight and codes are kept exactly as given. Several fields pair a code or id
 * with a display name, and nothing here keeps each pair in step.
 */
package com.galrilix.model;

import java.util.List;

/**
 * 商品信息详细实体类
 */
public class SpMyShopProductDetailModel {
    //平台ID
    private int Id;
    //产品大类代码
    private String BigTypeCode;
    //产品大类名称
    private String BigTypeName;
    //产品小类代码
    private String SmallTypeCode;
    //产品小类名称
    private String SmallTypeName;
    //产品品类代码
    private String TypeGradeCode;
    //产品品类名称
    private String TypeGradeName;
    //标题
    private String Title;
    //主图图片（第一张为主图）
    private List<SmFileInfoModel> Imgs;
    //单价
    private float Price;
    //价格（公斤）
    private float Price_Kg;
    //库存，（如果为一件代发，则代表下游库存）
    private int StockCount;
    /**
     * The field has no comment; its accessors are isInner and setInner, so JavaBeans-style tools
     * see a property named inner while the field itself is named isInner.
     */
    private boolean isInner;
    //产地
    private String OriginCode;//产地编码OriginCode
    /**
     * OriginName is not looked up from OriginCode, so both must be set together for them to match.
     */
    private String OriginName;//产地名称OriginName
    //包装重量
    private float PackageWeight;
    //包装类型
    private PackageTypeEnum PackageType;//包装类型
    //发货方式
    private OrderReceiptTypeEnum ReceiptType;
    //运费
    private float Freight;
    //简介
    private String Description;// 简介
    //是否特殊
    private boolean IsSpecial;//是否特殊
    //特殊标签，用英文“，”隔开
    private String SpecialType;//特殊标签，用英文“，”隔开

    /**
     * DescriptionHtml is a separate string from Description, and neither is derived from the
     * other.
     */
    private String DescriptionHtml;
    //商品状态
    private ShopProductStatusEnum Status;//商品状态
    //商品销售状态
    private ProductSaleTypeEnum SaleType;//商品销售状态
    //次果率
    private double DefectiveRate;//次果率
    //是否使用特殊商品认证
    private Boolean IsSpecialAuth;//是否使用特殊商品认证
    //模板Id
    private int TemplateId;//模板ID
    //模板名称
    private String TemplateName;//模板名称
    //首件运费
    private float FirstFreight;
    //每加一个运费
    private float AddPerFreight;
    //包装名称
    private String PackageName;
    //销售地区id，0表示无限制
    private int SaleAreaId;
    //销售地区名称，全国表示无限制
    private String SaleAreaName;

    /**
     * SaleAreaId and SaleAreaName are stored separately. The field comments say that an id of 0
     * and a nationwide name both mean no limit, but nothing here keeps the two consistent.
     */
    public String getSaleAreaName() {
        return SaleAreaName;
    }

    public void setSaleAreaName(String saleAreaName) {
        SaleAreaName = saleAreaName;
    }

    public int getSaleAreaId() {
        return SaleAreaId;
    }

    public void setSaleAreaId(int saleAreaId) {
        SaleAreaId = saleAreaId;
    }

    /**
     * FirstFreight and AddPerFreight are only stored; this class never combines them into a total
     * for a piece count.
     */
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

    /**
     * TemplateId is an int, so an unset template reads as 0 while TemplateName reads as null.
     */
    public int getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(int templateId) {
        TemplateId = templateId;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String templateName) {
        TemplateName = templateName;
    }

    /**
     * IsSpecialAuth is a boxed Boolean and so, unlike IsSpecial, can be null; unboxing the result
     * of getSpecialAuth into a boolean throws NullPointerException when it was never set.
     */
    public Boolean getSpecialAuth() {
        return IsSpecialAuth;
    }

    public void setSpecialAuth(Boolean specialAuth) {
        IsSpecialAuth = specialAuth;
    }

    /**
     * DefectiveRate has no range check, and this class does not fix whether it is a fraction or a
     * percentage.
     */
    public double getDefectiveRate() {
        return DefectiveRate;
    }

    public void setDefectiveRate(double defectiveRate) {
        DefectiveRate = defectiveRate;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Each of the three category levels stores its code and name as given; no name is filled in
     * from a code.
     */
    public String getBigTypeCode() {
        return BigTypeCode;
    }

    public void setBigTypeCode(String bigTypeCode) {
        BigTypeCode = bigTypeCode;
    }

    public String getBigTypeName() {
        return BigTypeName;
    }

    public void setBigTypeName(String bigTypeName) {
        BigTypeName = bigTypeName;
    }

    public String getSmallTypeCode() {
        return SmallTypeCode;
    }

    public void setSmallTypeCode(String smallTypeCode) {
        SmallTypeCode = smallTypeCode;
    }

    public String getSmallTypeName() {
        return SmallTypeName;
    }

    public void setSmallTypeName(String smallTypeName) {
        SmallTypeName = smallTypeName;
    }

    public String getTypeGradeCode() {
        return TypeGradeCode;
    }

    public void setTypeGradeCode(String typeGradeCode) {
        TypeGradeCode = typeGradeCode;
    }

    public String getTypeGradeName() {
        return TypeGradeName;
    }

    public void setTypeGradeName(String typeGradeName) {
        TypeGradeName = typeGradeName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * getImgs returns the stored list itself rather than a copy, so changes made through it change
     * this object. The field comment marks the first element as the main image.
     */
    public List<SmFileInfoModel> getImgs() {
        return Imgs;
    }

    public void setImgs(List<SmFileInfoModel> imgs) {
        Imgs = imgs;
    }

    /**
     * Price and Price_Kg are separate floats, and neither is computed from the other or from
     * PackageWeight, so changing one leaves the others as they were.
     */
    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public float getPrice_Kg() {
        return Price_Kg;
    }

    /**
     * The accessors keep the underscore of Price_Kg, unlike the PriceKg accessors in
     * SpMyShopProductListModel, so the two models expose differently spelled per-kilogram price
     * properties.
     */
    public void setPrice_Kg(float priceKg) {
        Price_Kg = priceKg;
    }

    /**
     * StockCount is an int here, while SpMyShopProductListModel keeps stock as a float.
     */
    public int getStockCount() {
        return StockCount;
    }

    public void setStockCount(int stockCount) {
        StockCount = stockCount;
    }

    public boolean isInner() {
        return isInner;
    }

    public void setInner(boolean inner) {
        isInner = inner;
    }

    public String getOriginCode() {
        return OriginCode;
    }

    public void setOriginCode(String originCode) {
        OriginCode = originCode;
    }

    public String getOriginName() {
        return OriginName;
    }

    public void setOriginName(String originName) {
        OriginName = originName;
    }

    public float getPackageWeight() {
        return PackageWeight;
    }

    public void setPackageWeight(float packageWeight) {
        PackageWeight = packageWeight;
    }

    public PackageTypeEnum getPackageType() {
        return PackageType;
    }

    public void setPackageType(PackageTypeEnum packageType) {
        PackageType = packageType;
    }

    public OrderReceiptTypeEnum getReceiptType() {
        return ReceiptType;
    }

    public void setReceiptType(OrderReceiptTypeEnum receiptType) {
        ReceiptType = receiptType;
    }

    /**
     * Freight is held alongside TemplateId, FirstFreight and AddPerFreight, and no rule here links
     * it to them.
     */
    public float getFreight() {
        return Freight;
    }

    public void setFreight(float freight) {
        Freight = freight;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * IsSpecial is a primitive boolean, so it reads as false until setSpecial is called.
     */
    public boolean isSpecial() {
        return IsSpecial;
    }

    public void setSpecial(boolean special) {
        IsSpecial = special;
    }

    /**
     * Per its field comment, SpecialType holds several tags in one comma-separated string; nothing
     * here splits it, and null or empty values are stored as given.
     */
    public String getSpecialType() {
        return SpecialType;
    }

    public void setSpecialType(String specialType) {
        SpecialType = specialType;
    }

    public String getDescriptionHtml() {
        return DescriptionHtml;
    }

    public void setDescriptionHtml(String descriptionHtml) {
        DescriptionHtml = descriptionHtml;
    }

    /**
     * Status and SaleType are separate enums, and nothing here ties a sale state to a product
     * status.
     */
    public ShopProductStatusEnum getStatus() {
        return Status;
    }

    public void setStatus(ShopProductStatusEnum status) {
        Status = status;
    }
    public ProductSaleTypeEnum getSaleType() {
        return SaleType;
    }

    public void setSaleType(ProductSaleTypeEnum saleType) {
        SaleType = saleType;
    }
    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    @Override
    public String toString() {
        // Imgs prints through the list's own toString, which calls toString on each
        // SmFileInfoModel; a null list prints as null.
        return "SpMyShopProductDetailModel{" +
                "Id=" + Id +
                ", BigTypeCode='" + BigTypeCode + '\'' +
                ", BigTypeName='" + BigTypeName + '\'' +
                ", SmallTypeCode='" + SmallTypeCode + '\'' +
                ", SmallTypeName='" + SmallTypeName + '\'' +
                ", TypeGradeCode='" + TypeGradeCode + '\'' +
                ", TypeGradeName='" + TypeGradeName + '\'' +
                ", Title='" + Title + '\'' +
                ", Imgs=" + Imgs +
                ", Price=" + Price +
                ", Price_Kg=" + Price_Kg +
                ", StockCount=" + StockCount +
                ", isInner=" + isInner +
                ", OriginCode='" + OriginCode + '\'' +
                ", OriginName='" + OriginName + '\'' +
                ", PackageWeight=" + PackageWeight +
                ", PackageType=" + PackageType +
                ", ReceiptType=" + ReceiptType +
                ", Freight=" + Freight +
                ", Description='" + Description + '\'' +
                ", IsSpecial=" + IsSpecial +
                ", SpecialType='" + SpecialType + '\'' +
                ", DescriptionHtml='" + DescriptionHtml + '\'' +
                ", Status=" + Status +
                ", SaleType=" + SaleType +
                ", DefectiveRate=" + DefectiveRate +
                ", IsSpecialAuth=" + IsSpecialAuth +
                ", TemplateId=" + TemplateId +
                ", TemplateName='" + TemplateName + '\'' +
                ", FirstFreight=" + FirstFreight +
                ", AddPerFreight=" + AddPerFreight +
                ", SaleAreaId=" + SaleAreaId +
                ", SaleAreaName='" + SaleAreaName + '\'' +
                '}';
    }
}
