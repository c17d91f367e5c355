/*
 * Serializable pair of an int Id and a String Name plus an isChecked flag; the no-argument
 * constructor leaves Id at 0, Name null and isChecked false.
 */
package com.galrilix.model;

import java.io.Serializable;

/**
 * Id 与名称（商品介绍模板、销售区域模板等），isChecked 只在列表中标记选中项
 */
public class IdAndNameModel implements Serializable {
    private int Id;
    private String Name;
    private boolean isChecked;

    public IdAndNameModel() {
    }

    /**
     * isChecked is not taken here and starts false.
     */
    public IdAndNameModel(int id, String name) {
        Id = id;
        Name = name;
    }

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

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        return "IdAndNameModel{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
