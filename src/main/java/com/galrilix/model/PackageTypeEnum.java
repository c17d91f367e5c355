/*
 * Two package types with the values 2 and 4; no constant has the value 1.
 */
package com.galrilix.model;

/*
       销售包装类型
    */
public enum PackageTypeEnum {
    箱装(2),散装(4);
    private PackageTypeEnum(int val){
        this.val = val;
    }

    private int val;

    public int getValue(){
        return val;
    }
}
