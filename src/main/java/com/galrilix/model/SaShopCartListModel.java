/*
 * Groups one shop's cart items with the shop's freight settings, selection and shipping choice,
 * buyer remark, chosen coupon and coupon list. Totals are cached in totalPrice and totalCount.
 * Their getters recount from Items through doCount only while the stored value is zero.
 * getTotalPriceWithCoupon then takes the chosen coupon's money off that total. Two instances are
 * equal when their ShopId values match, whatever items they hold.
 */
package com.galrilix.model;

import java.io.Serializable;
import java.util.List;

public class SaShopCartListModel implements Serializable {
    private boolean IsInner;
    private float FirstFreight;
    private float AddPerFreight;

    public boolean getInner() {
        return IsInner;
    }

    public void setInner(boolean inner) {
        IsInner = inner;
    }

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

    private int ShopId;
    private String ShopName;
    private List<SaShopCartItemModel> Items;
    private boolean IsShopSettled;
    private boolean isChecked;
    private OrderReceiptTypeEnum shippingMethod;
    private String buyerBak;
    private float totalPrice;
    private int totalCount;
    private SaCouponModel shopCoupon;
    private List<SaCouponModel> couponList;
    private boolean ShopIsHzBankPay;//当前购物是否支持恒指支付；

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

    public List<SaShopCartItemModel> getItems() {
        return Items;
    }

    public void setItems(List<SaShopCartItemModel> items) {
        Items = items;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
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

    /**
     * A null remark is replaced by an empty string and stored, so this getter never returns null,
     * even right after setBuyerBak(null).
     */
    public String getBuyerBak() {
        if (buyerBak == null) {
            buyerBak = "";
        }
        return buyerBak;
    }

    public void setBuyerBak(String buyerBak) {
        this.buyerBak = buyerBak;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * A zero total counts as unset, so doCount runs and refills both totals from Items. Once a
     * non-zero total is stored, by setter or by counting, it is returned as is, and later changes
     * to Items are not seen. A cart whose real total is zero recounts on every call.
     */
    public float getTotalPrice() {
        if (totalPrice == 0) {
            doCount();
        }
        return totalPrice;
    }

    /**
     * The recount triggered here also overwrites totalPrice, so a price set through setTotalPrice
     * is replaced whenever the count is still zero.
     */
    public int getTotalCount() {
        if (totalCount == 0) {
            doCount();
        }
        return totalCount;
    }

    /**
     * For example, a total of 11.5 with a coupon of 5 gives 6.5, while a coupon of 20 gives -8.5,
     * which is clamped to 0. The subtraction runs in double and is narrowed back to float. With no
     * coupon, the plain total is returned.
     */
    public double getTotalPriceWithCoupon() {
        float value = getTotalPrice();
        if (shopCoupon != null) {
            double money = shopCoupon.getMoney();
            value = (float) (value - money);
        }
        return value < 0 ? 0 : value;
    }

    private void doCount() {
        // Null or empty Items leave both totals unchanged. Otherwise both are counted afresh:
        // items of 3 at 2.5 and 1 at 4 give count 4 and price 11.5.
        if (Items != null && Items.size() > 0) {
            totalCount = 0;
            totalPrice = 0;
            for (SaShopCartItemModel item : Items) {
                totalCount += item.getCount();
                // The count times price product is a double. The compound += narrows each partial
                // sum into the float field, so small rounding errors can build up over many items.
                totalPrice += item.getCount() * item.getPrice();
            }
        }
    }

    public SaCouponModel getShopCoupon() {
        return shopCoupon;
    }

    public void setShopCoupon(SaCouponModel shopCoupon) {
        this.shopCoupon = shopCoupon;
    }

    public List<SaCouponModel> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<SaCouponModel> couponList) {
        this.couponList = couponList;
    }

    public boolean isShopIsHzBankPay() {
        return ShopIsHzBankPay;
    }

    public void setShopIsHzBankPay(boolean shopIsHzBankPay) {
        ShopIsHzBankPay = shopIsHzBankPay;
    }

    @Override
    public boolean equals(Object obj) {
        // Only ShopId is compared. Null or an object of any other type gives false.
        if (obj instanceof SaShopCartListModel) {
            return getShopId() == ((SaShopCartListModel) obj).getShopId();
        }
        return false;
    }

    @Override
    public String toString() {
        return "SaShopCartListModel{" +
                "ShopId=" + ShopId +
                ", ShopName='" + ShopName + '\'' +
                ", Items=" + Items +
                ", IsShopSettled=" + IsShopSettled +
                ", isChecked=" + isChecked +
                ", shippingMethod=" + shippingMethod +
                ", buyerBak='" + buyerBak + '\'' +
                ", totalPrice=" + totalPrice +
                ", totalCount=" + totalCount +
                ", IsInner=" + IsInner +
                ", FirstFreight=" + FirstFreight +
                ", AddPerFreight=" + AddPerFreight +
                '}';
    }
}
