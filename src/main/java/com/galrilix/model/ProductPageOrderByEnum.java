/*
 * Sort options for a product page, each holding a power-of-two code that getValue returns.
 */
package com.galrilix.model;

//1为按综合，2为按销量，4为按价格_1TN，8为按价格_NT1，16为按上架时间，32为按上包价_1TN，64为按上包价NT1
public enum ProductPageOrderByEnum {
    ByCompsition(1),
    BySaleCount(2),
    ByPrice1TN(4),
    ByPriceNT1(8),
    /**
     * Its code is 16 while its ordinal is 4, so use getValue() for the wire value.
     */
    ByPublishTime(16),
    ByPackage1TN(32),
    ByPackageNT1(64);

    private int val;

    ProductPageOrderByEnum(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }
}
