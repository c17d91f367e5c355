/*
 * Holds one order as shown in an order list, with buyer, shop, money, freight, print and selection
 * fields set through plain setters. Two members do more than store a value. getTotalMoney returns
 * the stored total minus both coupon amounts. parse copies an operation result onto the existing
 * instance, first at order level and then onto each item whose id matches a returned item. The
 * class is Serializable, so serializing an instance also needs the item objects and the other
 * field values to be serializable.
 */
package com.galrilix.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SaOrderListModel implements Serializable {
    private String Code;//订单编号
    /**
     * Replaced by parse together with StatusDesc and SupportOp, so all three always come from the
     * same operation result once parse has run.
     */
    private OrderStatusEnum Status;//订单状态英文
    private String StatusDesc; //订单状态描述
    private int TotalCount;//商品件数
    private double TotalMoney;//商品总金额
    private double PreOrderMoney;//预定金额
    private List<SaOrderListItemModel> Items;//商品信息
    private int SupportOp;//支持的操作数，与SaOrderOpEnum枚举的值一致

    private int BuyerUserId;//买家信息-id
    private String BuyerUserName;//买家信息-名称
    private String BuyerUserImgUrl;//买家信息-头像
    private int ShopId;//卖家信息-店铺id
    private String ShopName;//店铺名称
    private OrderTypeEnum OrderType;//订单类型
    private String ShopRegion;//店铺地区
    private double Freight; //运费
    private OrderPrintStatusEnum PrintStatus;//运单状态
    /**
     * Boxed Boolean, unlike the other flags, so it is null until set. Unboxing
     * getGoOutLogisticPrint() into a boolean then throws NullPointerException.
     */
    private Boolean IsGoOutLogisticPrint;//是否使用第三方打印运单
    private boolean IsShopSettled;//是否为商家挂帐订单
    /**
     * Selection state kept on the model itself, so it stays with the instance and is included in
     * toString. parse never touches it.
     */
    private boolean isChecked;//是否被选中

    private int ReceiptId;//发货单号
    private String OrderTime;//下单时间
    private double WeightDiffMoney;//称重后费用差额:<0 超重款 =0 误差范围 >0 退款
    private String ShopOffCode;
    private String ShopOffName;
    private boolean IsInner;
    private float FirstFreight;
    private float AddPerFreight;

    /**
     * Subtracted, together with DisCountMoneyShop, from TotalMoney on every getTotalMoney call.
     */
    private double DisCountMoney;//优惠券金额
    private double DisCountMoneyShop;//商户优惠券金额
    private boolean ShopIsHzBankPay;//商户是否可以华钊银行支付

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

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so a field that was never
     * set comes back as "" rather than null.
     */
    public String getShopOffCode() {
        if (TextUtils.isEmpty(ShopOffCode)) {
            return "";
        }

        return ShopOffCode;
    }

    public void setShopOffCode(String shopOffCode) {
        ShopOffCode = shopOffCode;
    }

    /**
     * Same rule as getShopOffCode: null or empty gives "", so callers can concatenate or compare
     * without a null check.
     */
    public String getShopOffName() {
        if (TextUtils.isEmpty(ShopOffName)) {
            return "";
        }
        return ShopOffName;
    }

    public void setShopOffName(String shopOffName) {
        ShopOffName = shopOffName;
    }

    public double getWeightDiffMoney() {
        return WeightDiffMoney;
    }

    public void setWeightDiffMoney(double weightDiffMoney) {
        WeightDiffMoney = weightDiffMoney;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public int getReceiptId() {
        return ReceiptId;
    }

    public void setReceiptId(int receiptId) {
        ReceiptId = receiptId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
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

    public int getTotalCount() {
        return TotalCount;
    }

    public double getPreOrderMoney() {
        return PreOrderMoney;
    }

    public void setPreOrderMoney(double preOrderMoney) {
        PreOrderMoney = preOrderMoney;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Net amount worked out on each call, not stored. With TotalMoney 100, DisCountMoney 10 and
     * DisCountMoneyShop 5 this returns 85, so setTotalMoney(100) followed by getTotalMoney() does
     * not give back 100. Nothing stops the result from going negative when the discounts exceed
     * the total. Double arithmetic can also leave small binary rounding in the result.
     */
    public double getTotalMoney() {
        return TotalMoney - DisCountMoney - DisCountMoneyShop;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    public List<SaOrderListItemModel> getItems() {
        return Items;
    }

    public void setItems(List<SaOrderListItemModel> items) {
        Items = items;
    }

    public int getSupportOp() {
        return SupportOp;
    }

    public void setSupportOp(int supportOp) {
        SupportOp = supportOp;
    }

    public int getBuyerUserId() {
        return BuyerUserId;
    }

    public void setBuyerUserId(int buyerUserId) {
        BuyerUserId = buyerUserId;
    }

    public String getBuyerUserName() {
        return BuyerUserName;
    }

    public void setBuyerUserName(String buyerUserName) {
        BuyerUserName = buyerUserName;
    }

    public String getBuyerUserImgUrl() {
        return BuyerUserImgUrl;
    }

    public void setBuyerUserImgUrl(String buyerUserImgUrl) {
        BuyerUserImgUrl = buyerUserImgUrl;
    }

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

    public OrderTypeEnum getOrderType() {
        return OrderType;
    }

    public void setOrderType(OrderTypeEnum orderType) {
        OrderType = orderType;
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

    public String getShopRegion() {
        return ShopRegion;
    }

    public void setShopRegion(String shopRegion) {
        ShopRegion = shopRegion;
    }

    public double getFreight() {
        return Freight;
    }

    public void setFreight(double freight) {
        Freight = freight;
    }

    public OrderPrintStatusEnum getPrintStatus() {
        return PrintStatus;
    }

    public void setPrintStatus(OrderPrintStatusEnum printStatus) {
        PrintStatus = printStatus;
    }

    /**
     * Returns the boxed value as it stands, which may be null.
     */
    public Boolean getGoOutLogisticPrint() {
        return IsGoOutLogisticPrint;
    }

    public void setGoOutLogisticPrint(Boolean goOutLogisticPrint) {
        IsGoOutLogisticPrint = goOutLogisticPrint;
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

    public boolean isShopIsHzBankPay() {
        return ShopIsHzBankPay;
    }

    public void setShopIsHzBankPay(boolean shopIsHzBankPay) {
        ShopIsHzBankPay = shopIsHzBankPay;
    }

    /**
     * Overwrites Status, SupportOp and StatusDesc with the result's values, whatever they were
     * before, including null. Money, buyer, shop and freight fields are left alone. Both
     * getItems() and rtnModel.getItemRtnModels() are iterated directly, so both lists must be
     * non-null when this runs.
     */
    public void parse(SaOrderOpRtnModel rtnModel){
        setStatus(rtnModel.getStatus());
        setSupportOp(rtnModel.getSupportOp());
        setStatusDesc(rtnModel.getStatusDesc());
        //按商品id同步各商品的操作结果
        for (SaOrderListItemModel itemData : getItems()) {
            // Every item is compared with every returned entry, so the work grows as items ×
            // returned entries. An item with no matching entry keeps its previous status text and
            // refund flags.
            for (SaOrderItemOpRtnModel rtnData : rtnModel.getItemRtnModels()) {
                // Example: items with ids 1 and 2 and one returned entry with id 2 means only item
                // 2 changes. If two returned entries share an id, the later one in the list is
                // applied last and its values stay.
                if(itemData.getItemId()==rtnData.getItemId()){
                    itemData.setStatusDesc(rtnData.getStatusDesc());
                    itemData.setCanRefund(rtnData.isCanRefund());
                    itemData.setCanRefundPreOrder(rtnData.isCanRefundPreOrder());
                }
            }
        }
    }

    @Override
    public String toString() {
        // Prints the stored gross TotalMoney rather than getTotalMoney's net figure. The discount,
        // shop-off, weight-difference, inner and freight-rule fields are not part of this text.
        // Items appear through the list's own toString.
        return "SaOrderListModel{" +
                "Code='" + Code + '\'' +
                ", Status=" + Status +
                ", StatusDesc='" + StatusDesc + '\'' +
                ", TotalCount=" + TotalCount +
                ", PreOrderMoney=" + PreOrderMoney +
                ", TotalMoney=" + TotalMoney +
                ", Items=" + Items +
                ", SupportOp=" + SupportOp +
                ", BuyerUserId=" + BuyerUserId +
                ", BuyerUserName='" + BuyerUserName + '\'' +
                ", BuyerUserImgUrl='" + BuyerUserImgUrl + '\'' +
                ", ShopId=" + ShopId +
                ", ShopName='" + ShopName + '\'' +
                ", OrderType=" + OrderType +
                ", ShopRegion='" + ShopRegion + '\'' +
                ", Freight=" + Freight +
                ", PrintStatus=" + PrintStatus +
                ", IsGoOutLogisticPrint=" + IsGoOutLogisticPrint +
                ", IsShopSettled=" + IsShopSettled +
                ", isChecked=" + isChecked +
                ", ReceiptId=" + ReceiptId +
                ", OrderTime='" + OrderTime + '\'' +
                '}';
    }
}
