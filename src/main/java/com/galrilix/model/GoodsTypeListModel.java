package com.galrilix.model;

import java.io.Serializable;

/**
 * 商品类别
 */
public class GoodsTypeListModel implements Serializable {
    private String Code;
    private String Name;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        return "GoodsTypeListModel{" +
                "Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                '}';
    }
}
