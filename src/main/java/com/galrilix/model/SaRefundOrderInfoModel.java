/*
 * Holds the order-side figures shown next to a refund: product title and amount, order code and
 * time, order total, pre-order amount, weight difference and two coupon amounts. Each value is
 * stored and returned unchanged.
 */
package com.galrilix.model;

public class SaRefundOrderInfoModel {
    private String ProductTitle;//商品名称
    private double ProductMoney;//商品金额
    private String OrderCode;//订单编号
    private String OrderTime;//下单时间
    private double OrderTotalMoney;//订单总金额
    private double PreOrderMoney;//预留金额
    private double WeightDiffMoney;//称重差额
    private double DisCountMoney;//优惠券金额
    private double DisCountMoneyShop;//商户优惠券金额

    public String getProductTitle() {
        return ProductTitle;
    }

    public void setProductTitle(String productTitle) {
        ProductTitle = productTitle;
    }

    public double getProductMoney() {
        return ProductMoney;
    }

    public void setProductMoney(double productMoney) {
        ProductMoney = productMoney;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    /**
     * Returns the stored total as is. Unlike SaOrderListModel.getTotalMoney, no coupon amounts are
     * subtracted, so with a total of 100 and coupons of 10 and 5 this gives 100 where the list
     * model would give 85.
     */
    public double getOrderTotalMoney() {
        return OrderTotalMoney;
    }

    public void setOrderTotalMoney(double orderTotalMoney) {
        OrderTotalMoney = orderTotalMoney;
    }

    public double getPreOrderMoney() {
        return PreOrderMoney;
    }

    public void setPreOrderMoney(double preOrderMoney) {
        PreOrderMoney = preOrderMoney;
    }

    public double getWeightDiffMoney() {
        return WeightDiffMoney;
    }

    public void setWeightDiffMoney(double weightDiffMoney) {
        WeightDiffMoney = weightDiffMoney;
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

    /**
     * The two coupon amounts are not part of this text, so logged output shows the order total
     * without them.
     */
    @Override
    public String toString() {
        return "SaRefundOrderInfoModel{" +
                "ProductTitle='" + ProductTitle + '\'' +
                ", ProductMoney=" + ProductMoney +
                ", OrderCode='" + OrderCode + '\'' +
                ", OrderTime='" + OrderTime + '\'' +
                ", OrderTotalMoney=" + OrderTotalMoney +
                ", PreOrderMoney=" + PreOrderMoney +
                ", WeightDiffMoney=" + WeightDiffMoney +
                '}';
    }
}
