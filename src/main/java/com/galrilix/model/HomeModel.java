/*
 * Bundles four lists, of AdCommonModel, PmProductTypeListModel, GoodsTypeListModel and
 * SpShopExcellentListModel entries, each with a getter and setter.
 */
package com.galrilix.model;

import java.util.List;

public class HomeModel {
    /**
     * Every list starts null and getters hand back the stored reference, so a caller must check
     * for null before iterating, and any change it makes to a returned list changes this model.
     */
    private List<AdCommonModel> adModels;
    private List<PmProductTypeListModel> productTypeModels;
    private List<GoodsTypeListModel> gooTypeModels;
    private List<SpShopExcellentListModel> excellentListModels;

    public List<PmProductTypeListModel> getProductTypeModels() {
        return productTypeModels;
    }

    public void setProductTypeModels(List<PmProductTypeListModel> productTypeModels) {
        this.productTypeModels = productTypeModels;
    }

    public List<AdCommonModel> getAdModels() {
        return adModels;
    }

    public void setAdModels(List<AdCommonModel> adModels) {
        this.adModels = adModels;
    }

    public List<GoodsTypeListModel> getGooTypeModels() {
        return gooTypeModels;
    }

    public void setGooTypeModels(List<GoodsTypeListModel> gooTypeModels) {
        this.gooTypeModels = gooTypeModels;
    }

    public List<SpShopExcellentListModel> getExcellentListModels() {
        return excellentListModels;
    }

    public void setExcellentListModels(List<SpShopExcellentListModel> excellentListModels) {
        this.excellentListModels = excellentListModels;
    }

    /**
     * Prints adModels, productTypeModels and gooTypeModels; standard java.util lists render each
     * element with its own toString, such as AdCommonModel's.
     */
    @Override
    public String toString() {
        return "HomeModel{" +
                "adModels=" + adModels +
                ", productTypeModels=" + productTypeModels +
                ", gooTypeModels=" + gooTypeModels +
                '}';
    }
}
