/*
 * Pairs an id and a Type label with a money amount and a package count. The count is stored as a
 * double and returned as an int. toString is for logging.
 */
package com.galrilix.model;

public class TypeCountMoneyModel {
    private int Id;
    private String Type;
    private double Money;
    private double PackageCount;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    /**
     * Truncates toward zero, so a stored 3.7 returns 3. toString still prints the raw 3.7.
     */
    public int getPackageCount() {
        return (int) PackageCount;
    }

    public void setPackageCount(double packageCount) {
        PackageCount = packageCount;
    }

    @Override
    public String toString() {
        return "TypeCountMoneyModel{" +
                "Id=" + Id +
                ", Type='" + Type + '\'' +
                ", Money=" + Money +
                ", PackageCount=" + PackageCount +
                '}';
    }
}
