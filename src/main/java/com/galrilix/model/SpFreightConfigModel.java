/*
 * Holds one freight rule of a shop's template: the freight charged for a package type when the
 * piece count lies in the range from Min to Max.
 */
package com.galrilix.model;

//店铺运费模板
public class SpFreightConfigModel {
    //包装类型
    private PackageTypeEnum PackageType;
    //最小件数
    private int Min;
    //最大件数
    private int Max;
    //运费
    private double Freight;

    public PackageTypeEnum getPackageType() {
        return PackageType;
    }

    public void setPackageType(PackageTypeEnum packageType) {
        PackageType = packageType;
    }

    /**
     * Min and Max are independent ints; nothing ensures that Min does not exceed Max or that the
     * ranges of different rules stay apart.
     */
    public int getMin() {
        return Min;
    }

    public void setMin(int min) {
        Min = min;
    }

    public int getMax() {
        return Max;
    }

    public void setMax(int max) {
        Max = max;
    }

    public double getFreight() {
        return Freight;
    }

    public void setFreight(double freight) {
        Freight = freight;
    }

    @Override
    public String toString() {
        return "SpFreightConfigModel{" +
                "PackageType=" + PackageType +
                ", Min=" + Min +
                ", Max=" + Max +
                ", Freight=" + Freight +
                '}';
    }
}
