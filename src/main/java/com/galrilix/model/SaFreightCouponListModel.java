/*
 * Groups freight coupons into three lists by usage state, each a separate List of
 * SaFreightCouponModel that is set and read independently. Nothing here checks that a coupon sits
 * in only one list or that its Status matches the list holding it.
 */
package com.galrilix.model;

import java.util.List;

/**
 * Description:
 * 运费券列表
 */
public class SaFreightCouponListModel {
    /**
     * 未使用（可选）
     */
    private List<SaFreightCouponModel> UnUsedLists;

    public List<SaFreightCouponModel> getUnUsedLists() {
        return UnUsedLists;
    }

    /**
     * Each setter stores the given list reference without copying; a null list stays null and
     * toString prints it as null.
     */
    public void setUnUsedLists(List<SaFreightCouponModel> unUsedLists) {
        UnUsedLists = unUsedLists;
    }

    /**
     * 失效
     */
    private List<SaFreightCouponModel> InValidLists;

    public List<SaFreightCouponModel> getInValidLists() {
        return InValidLists;
    }

    public void setInValidLists(List<SaFreightCouponModel> inValidLists) {
        InValidLists = inValidLists;
    }

    /**
     * 已使用
     */
    private List<SaFreightCouponModel> UsedLists;

    public List<SaFreightCouponModel> getUsedLists() {
        return UsedLists;
    }

    public void setUsedLists(List<SaFreightCouponModel> usedLists) {
        UsedLists = usedLists;
    }

    @Override
    public String toString() {
        return "SaFreightCouponListModel{" +
                "UnUsedLists=" + UnUsedLists +
                ", InValidLists=" + InValidLists +
                ", UsedLists=" + UsedLists +
                '}';
    }
}
