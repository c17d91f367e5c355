/*
 * One freight coupon: id, title, amount, validity term, status, description, an availability flag
 * and a selection flag. Money is a primitive double here, so an unset amount reads 0.0 rather than
 * null, unlike the boxed amounts in SaCouponModel. toString prints every field, including both
 * flags.
 */
package com.galrilix.model;

/**
 * Description:
 * 运费券
 */
public class SaFreightCouponModel {
    private int Id;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    private double Money;

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    private String ValidTerm;

    public String getValidTerm() {
        return ValidTerm;
    }

    public void setValidTerm(String validTerm) {
        ValidTerm = validTerm;
    }

    //是否可用
    private boolean IsOpt;

    /**
     * The accessors drop the Is prefix (isOpt/setOpt), the usual bean form for a boolean, while
     * the field keeps the name IsOpt.
     */
    public boolean isOpt() {
        return IsOpt;
    }

    public void setOpt(boolean opt) {
        IsOpt = opt;
    }

    /**
     * Uses the same FreightCouponStatusEnum type as SaCouponModel; null until set.
     */
    private FreightCouponStatusEnum Status;

    public FreightCouponStatusEnum getStatus() {
        return Status;
    }

    public void setStatus(FreightCouponStatusEnum status) {
        Status = status;
    }

    private String Description;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    //是否选中
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Defaults to false and is kept apart from IsOpt, so availability and selection are tracked
     * separately, e.g. a coupon can be usable but not yet chosen.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "SaFreightCouponModel{" +
                "Id=" + Id +
                ", Title='" + Title + '\'' +
                ", Money=" + Money +
                ", ValidTerm='" + ValidTerm + '\'' +
                ", IsOpt=" + IsOpt +
                ", Status=" + Status +
                ", Description='" + Description + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
