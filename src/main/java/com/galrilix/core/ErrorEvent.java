/*
 * Shared string codes that name error kinds. Compare with equals against the values, which differ
 * from some field names: TIME_OUT_EVENT, for example, holds CONNECT_TIME_OUT.
 */
package com.galrilix.core;

public class ErrorEvent {
    public final static String NETWORK_ANOMALY = "NETWORK_ANOMALY";
    public final static String TIME_OUT_EVENT = "CONNECT_TIME_OUT";
    public final static String PARAM_NULL = "PARAM_NULL";
    public final static String PARAM_ILLEGAL = "PARAM_ILLEGAL";
    /**
     * The value is mixed case, so a case-sensitive comparison must use SYS_NoLogin exactly.
     */
    public final static String SYS_NOLOGIN = "SYS_NoLogin";
    public final static String ACCOUNT_NOT_EXIST = "ACCOUNT_NOT_EXIST";
    public final static String PRODUCT_NOT_ON_SALE = "Sa_Order_ProductNotOnSale";
    public final static String FTF_ERROE="Sa_Order_F2FOrder_OverFloatAuthCodeError";

}
