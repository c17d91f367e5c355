/*
 * Groups a sale area's Id and Name with a list of SpSaleAreaItemListModel entries, each a Code and
 * an IsAll flag. The list is stored by reference and may be null, and toString prints it through
 * each entry's own toString.
 */
package com.galrilix.model;

import java.util.List;

/**
 * 预约商品选择销售区域
 */

public class SpSaleAreaDetailModel {
    private int Id;
    private String Name;
    private List<SpSaleAreaItemListModel> ItemList;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<SpSaleAreaItemListModel> getItemList() {
        return ItemList;
    }

    public void setItemList(List<SpSaleAreaItemListModel> itemList) {
        ItemList = itemList;
    }

    @Override
    public String toString() {
        return "SpSaleAreaDetailModel{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", ItemList=" + ItemList +
                '}';
    }
}
