/*
 * Holds a bond entry: a type name, a ShopBondStatusEnum status and a double amount, each stored
 * and returned unchanged. toString prints the status by its constant name, or null when unset.
 */
package com.galrilix.model;

public class ShopBondDetailModel {
    private String TypeName;
    private ShopBondStatusEnum Status;
    private double Bond;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public ShopBondStatusEnum getStatus() {
        return Status;
    }

    public void setStatus(ShopBondStatusEnum status) {
        Status = status;
    }

    public double getBond() {
        return Bond;
    }

    public void setBond(double bond) {
        Bond = bond;
    }

    @Override
    public String toString() {
        return "ShopBondDetailModel{" +
                "TypeName='" + TypeName + '\'' +
                ", Status=" + Status +
                ", Bond=" + Bond +
                '}';
    }
}
