/*
 * Collects an order code, a list of item-id-and-price pairs, a discount amount and freight.
 * createFrom fills all of these from an SaOrderDetailModel, taking each item's modify price as the
 * pair's price.
 */
package com.galrilix.model;

import java.util.ArrayList;
import java.util.List;

/*
        修改价格
     */
public class ModifyPriceModel {

    private String OrderCode;

    /**
     * Stays null when createFrom is given a model whose item list is null.
     */
    private List<ModifyPriceItemModel> Items;

    private double DisCountMoney;

    private double Freight;//运费

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public List<ModifyPriceItemModel> getItems() {
        return Items;
    }

    public void setItems(List<ModifyPriceItemModel> items) {
        Items = items;
    }

    public double getDisCountMoney() {
        return DisCountMoney;
    }

    public void setDisCountMoney(double disCountMoney) {
        DisCountMoney = disCountMoney;
    }

    public double getFreight() {
        return Freight;
    }

    public void setFreight(double freight) {
        Freight = freight;
    }

    /**
     * Calls model.getCode() first, so a null model throws NullPointerException before anything
     * else is built.
     */
    public static ModifyPriceModel createFrom(SaOrderDetailModel model) {
        ModifyPriceModel result = new ModifyPriceModel();
        result.setOrderCode(model.getCode());

        // A null source list leaves Items null rather than empty, while an empty source list gives
        // an empty Items.
        if (model.getItems() != null) {
            result.setItems(new ArrayList<ModifyPriceItemModel>());
            // Entries keep the source order. For example, items (10, modify price 5.5) and (11,
            // 3.0) give Items [(10, 5.5), (11, 3.0)].
            for (SaOrderListItemModel item : model.getItems()) {
                ModifyPriceItemModel priceItem = new ModifyPriceItemModel();
                priceItem.setItemId(item.getItemId());
                priceItem.setPrice(item.getModifyPrice());
                // Adds to the field directly, because setItems has just stored a new list there.
                result.Items.add(priceItem);
            }
        }
        result.setDisCountMoney(model.getDisCountMoney());
        result.setFreight(model.getFreight());

        return result;
    }
}
