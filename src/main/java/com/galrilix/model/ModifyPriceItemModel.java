/*
 * Pairs an item id with a price held as a double; both read 0 until set, and neither is checked.
 */
package com.galrilix.model;

public class ModifyPriceItemModel {
    private int ItemId;

    private double Price;

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }
}
