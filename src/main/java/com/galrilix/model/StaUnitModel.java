/*
 * Holds one unit with a code, a name and a float amount. StaCommonModel keeps a list of these
 * units, and each value passes through unchanged.
 */
package com.galrilix.model;

/**
 * 接单率的实体类
 */
public class StaUnitModel {

    private String Code;
    /**
     * A float keeps about seven significant digits, so 12345.678 set through a double reads back
     * as about 12345.68.
     */
    private float Amout;
    private String Name;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public float getAmout() {
        return Amout;
    }

    public void setAmout(float amout) {
        Amout = amout;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The amount is printed last and without quotes, while code and name are quoted.
     */
    @Override
    public String toString() {
        return "StaUnitModel{" +
                "Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", Amout=" + Amout +
                '}';
    }
}
