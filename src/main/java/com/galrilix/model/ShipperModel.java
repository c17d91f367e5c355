/*
 * Pairs a shipper code with a shipper name, both plain Strings with direct accessors. toString
 * prints both quoted, so an unset one shows as 'null'.
 */
package com.galrilix.model;

public class ShipperModel {
    private String ShipperCode;
    private String ShipperName;

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setShipperCode(String shipperCode) {
        ShipperCode = shipperCode;
    }

    public String getShipperName() {
        return ShipperName;
    }

    public void setShipperName(String shipperName) {
        ShipperName = shipperName;
    }

    @Override
    public String toString() {
        return "ShipperModel{" +
                "ShipperCode='" + ShipperCode + '\'' +
                ", ShipperName='" + ShipperName + '\'' +
                '}';
    }
}
