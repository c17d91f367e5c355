/*
 * Holds one order's detail as plain data: buyer, receipt, shop and delivery fields, money amounts,
 * times kept as strings, and a list of SaOrderListItemModel lines. Besides accessors, two methods
 * compute values. getDisCountMoney adds the shop discount to the order discount. getOrderItemMoney
 * sums the lines through each item's getModifyPrice, so the item class's price fallback reaches
 * the order figure. No setter checks or converts its input, and nothing keeps the stored money
 * fields consistent with each other or with Items, so whoever fills the object must set each one.
 */
package com.galrilix.model;

import java.util.List;

//订单实体类

public class SaOrderDetailModel {

    private String ShopLinkPhone;//店铺联系方式
    private int ReceiptId;
    private int TotalCount;//商品合计
    /**
     * Kept as OrderStatusEnum, while StatusDesc beside it is a separate string; setting one does
     * not update the other.
     */
    private OrderStatusEnum Status;
    private String StatusDesc;
    private OrderReceiptTypeEnum ReceiptType;
    private String ReceiptUser;
    private String ReceiptPhone;
    private String ReceiptAddress;
    private String BuyerImgUrl;
    private String BuyerName;
    /**
     * getOrderItemMoney iterates this list directly, so it must be set before that call; an empty
     * list is fine.
     */
    private List<SaOrderListItemModel> Items;
    private double ProductMoney;
    private double Freight;
    /**
     * Stored as given and not derived from ProductMoney, Freight or the discounts;
     * getOrderItemMoney computes a line sum separately.
     */
    private double TotalMoney;
    /**
     * This is the order-level part alone; getDisCountMoney never returns it by itself but adds
     * DisCountMoneyShop to it.
     */
    private double DisCountMoney;
    /**
     * Public, so code can write it without the setter; either way the value is included in
     * getDisCountMoney.
     */
    public double DisCountMoneyShop;
    private double ShiFuMoney;
    private String Code;
    private String PayFlowNo;
    /**
     * Times are held as strings and never parsed here, so their format is whatever the code
     * filling the object supplies.
     */
    private String OrderTime;
    private String PayTime;
    /**
     * A plain int that this class never decodes; its meaning lies with the code that reads it.
     */
    private int SupportOp;
    private String ShopImgUrl;
    private String ShopName;
    private int ShopId;
    private double RetainMoney;
    private String PayRetainFlowNo;
    private String PayRetainTime;
    private OrderTypeEnum OrderType;
    private String BuyerBak;
    private String DeliverChannel;
    private String DeliverNumber;

    private String DeliverUserName;
    private String DeliverPhone;

    private double DisCountFeight;//减免的运费
    private String DeliverTime;//发货时间

    public String getShopLinkPhone() {
        return ShopLinkPhone;
    }

    public void setShopLinkPhone(String shopLinkPhone) {
        ShopLinkPhone = shopLinkPhone;
    }

    public int getReceiptId() {
        return ReceiptId;
    }

    public void setReceiptId(int receiptId) {
        ReceiptId = receiptId;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public OrderStatusEnum getStatus() {
        return Status;
    }

    public void setStatus(OrderStatusEnum status) {
        Status = status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public OrderReceiptTypeEnum getReceiptType() {
        return ReceiptType;
    }

    public void setReceiptType(OrderReceiptTypeEnum receiptType) {
        ReceiptType = receiptType;
    }

    public String getReceiptUser() {
        return ReceiptUser;
    }

    public void setReceiptUser(String receiptUser) {
        ReceiptUser = receiptUser;
    }

    public String getReceiptPhone() {
        return ReceiptPhone;
    }

    public void setReceiptPhone(String receiptPhone) {
        ReceiptPhone = receiptPhone;
    }

    public String getReceiptAddress() {
        return ReceiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        ReceiptAddress = receiptAddress;
    }

    public String getBuyerImgUrl() {
        return BuyerImgUrl;
    }

    public void setBuyerImgUrl(String buyerImgUrl) {
        BuyerImgUrl = buyerImgUrl;
    }

    public String getBuyerName() {
        return BuyerName;
    }

    public void setBuyerName(String buyerName) {
        BuyerName = buyerName;
    }

    public List<SaOrderListItemModel> getItems() {
        return Items;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in getItems
     * and getOrderItemMoney.
     */
    public void setItems(List<SaOrderListItemModel> items) {
        Items = items;
    }

    public double getProductMoney() {
        return ProductMoney;
    }

    public void setProductMoney(double productMoney) {
        ProductMoney = productMoney;
    }

    public double getFreight() {
        return Freight;
    }

    public void setFreight(double freight) {
        Freight = freight;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    /**
     * Returns the combined discount. For example, DisCountMoney 5.0 and DisCountMoneyShop 2.0 give
     * 7.0, so a value passed to setDisCountMoney reads back unchanged only when the shop part is
     * 0. Adding getDisCountMoneyShop to this result would count the shop part twice.
     */
    public double getDisCountMoney() {
        return (DisCountMoney+DisCountMoneyShop);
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

    public double getShiFuMoney() {
        return ShiFuMoney;
    }

    public void setShiFuMoney(double shiFuMoney) {
        ShiFuMoney = shiFuMoney;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getPayFlowNo() {
        return PayFlowNo;
    }

    public void setPayFlowNo(String payFlowNo) {
        PayFlowNo = payFlowNo;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public int getSupportOp() {
        return SupportOp;
    }

    public void setSupportOp(int supportOp) {
        SupportOp = supportOp;
    }

    public String getShopImgUrl() {
        return ShopImgUrl;
    }

    public void setShopImgUrl(String shopImgUrl) {
        ShopImgUrl = shopImgUrl;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    public double getRetainMoney() {
        return RetainMoney;
    }

    public void setRetainMoney(double retainMoney) {
        RetainMoney = retainMoney;
    }

    public String getPayRetainFlowNo() {
        return PayRetainFlowNo;
    }

    public void setPayRetainFlowNo(String payRetainFlowNo) {
        PayRetainFlowNo = payRetainFlowNo;
    }

    public String getPayRetainTime() {
        return PayRetainTime;
    }

    public void setPayRetainTime(String payRetainTime) {
        PayRetainTime = payRetainTime;
    }

    public OrderTypeEnum getOrderType() {
        return OrderType;
    }

    public void setOrderType(OrderTypeEnum orderType) {
        OrderType = orderType;
    }

    public String getDeliverTime() {
        return DeliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        DeliverTime = deliverTime;
    }

    public String getBuyerBak() {
        return BuyerBak;
    }

    public void setBuyerBak(String buyerBak) {
        BuyerBak = buyerBak;
    }

    public String getDeliverChannel() {
        return DeliverChannel;
    }

    public void setDeliverChannel(String deliverChannel) {
        DeliverChannel = deliverChannel;
    }

    public String getDeliverNumber() {
        return DeliverNumber;
    }

    public void setDeliverNumber(String deliverNumber) {
        DeliverNumber = deliverNumber;
    }

    public double getDisCountFeight() {
        return DisCountFeight;
    }

    public void setDisCountFeight(double disCountFeight) {
        DisCountFeight = disCountFeight;
    }

    /**
     * Adds Count times getModifyPrice for every line, so a line with no modified price uses its
     * PackagePrice. Lines of 2 at modified price 3.5 and 1 at PackagePrice 10 with modifyPrice 0
     * give 2*3.5 + 1*10 = 17.0. The int Count is promoted to double, so fractional prices are
     * kept. An empty Items list yields 0, a null one throws NullPointerException, and item
     * discounts are not subtracted.
     */
    public double getOrderItemMoney() {
        double money = 0;
        for (SaOrderListItemModel itemModel : getItems()) {
            money += itemModel.getCount() * itemModel.getModifyPrice();
        }
        return money;
    }

    public String getDeliverUserName() {
        return DeliverUserName;
    }

    public void setDeliverUserName(String deliverUserName) {
        DeliverUserName = deliverUserName;
    }

    public String getDeliverPhone() {
        return DeliverPhone;
    }

    public void setDeliverPhone(String deliverPhone) {
        DeliverPhone = deliverPhone;
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out ShopLinkPhone, DisCountMoneyShop, DeliverUserName,
        // DeliverPhone and ShopIsHzBankPay. It prints the raw DisCountMoney field rather than the
        // summed getDisCountMoney value.
        return "SaOrderDetailModel{" +
                "Status=" + Status +
                ", StatusDesc='" + StatusDesc + '\'' +
                ", ReceiptType=" + ReceiptType +
                ", ReceiptUser='" + ReceiptUser + '\'' +
                ", ReceiptPhone='" + ReceiptPhone + '\'' +
                ", ReceiptAddress='" + ReceiptAddress + '\'' +
                ", BuyerImgUrl='" + BuyerImgUrl + '\'' +
                ", BuyerName='" + BuyerName + '\'' +
                ", Items=" + Items +
                ", ProductMoney=" + ProductMoney +
                ", Freight=" + Freight +
                ", TotalMoney=" + TotalMoney +
                ", DisCountMoney=" + DisCountMoney +
                ", ShiFuMoney=" + ShiFuMoney +
                ", Code='" + Code + '\'' +
                ", PayFlowNo='" + PayFlowNo + '\'' +
                ", OrderTime='" + OrderTime + '\'' +
                ", PayTime='" + PayTime + '\'' +
                ", SupportOp=" + SupportOp +
                ", ShopImgUrl='" + ShopImgUrl + '\'' +
                ", ShopName='" + ShopName + '\'' +
                ", ShopId=" + ShopId +
                ", RetainMoney=" + RetainMoney +
                ", PayRetainFlowNo='" + PayRetainFlowNo + '\'' +
                ", PayRetainTime='" + PayRetainTime + '\'' +
                ", OrderType=" + OrderType +
                ", BuyerBak='" + BuyerBak + '\'' +
                ", DeliverChannel='" + DeliverChannel + '\'' +
                ", DeliverNumber='" + DeliverNumber + '\'' +
                ", DeliverTime='" + DeliverTime + '\'' +
                ", DisCountFeight=" + DisCountFeight +
                ", ReceiptId=" + ReceiptId +
                ", TotalCount=" + TotalCount +
                '}';
    }

    /**
     * Declared after the other members; it stays false until setShopIsHzBankPay is called.
     */
    private boolean ShopIsHzBankPay;
    public boolean isShopIsHzBankPay() {
        return ShopIsHzBankPay;
    }

    public void setShopIsHzBankPay(boolean shopIsHzBankPay) {
        ShopIsHzBankPay = shopIsHzBankPay;
    }
}
