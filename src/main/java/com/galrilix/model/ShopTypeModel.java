/*
 * Holds a shop type's int code, its name and a double bond amount, all stored and returned
 * unchanged. It also keeps a checked flag that starts false and changes only through setChecked.
 * The class is Serializable.
 */
package com.galrilix.model;

import java.io.Serializable;

public class ShopTypeModel implements Serializable {

    /**
     * Type : 0
     * Name : string
     * Bond : 0
     */

    private int Type;
    private String Name;
    private double Bond;
    /**
     * checked is absent from both the doc block and toString, so it never appears in the printed
     * text.
     */
    private boolean checked;

    /**
     *  是否选中标识
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getBond() {
        return Bond;
    }

    public void setBond(double Bond) {
        this.Bond = Bond;
    }

    @Override
    public String toString() {
        return "ShopTypeModel{" +
                "Type=" + Type +
                ", Name='" + Name + '\'' +
                ", Bond=" + Bond +
                '}';
    }
}
