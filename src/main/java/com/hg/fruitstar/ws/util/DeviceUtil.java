/*
 * Reads Android build properties to identify the device: the brand is compared with a fixed brand
 * string, and the model is either returned as is or compared with a fixed model string.
 */
package com.hg.fruitstar.ws.util;

import android.os.SystemProperties;
import android.text.TextUtils;

/**
 * 商米设备工具类
 *
 */
public class DeviceUtil {


    /**
     * 商米pos机品牌
     */
    public static boolean isSUNMI() {
        //通过系统属性获取厂商信息
        final String brand = SystemProperties.get("ro.product.brand");
        // TextUtils.equals accepts null on either side without throwing, so a missing property
        // just yields false.
        return TextUtils.equals(brand, "SUNMI");
    }

    /**
     * 商米pos机品牌型号
     */
    public static String getModel() {
        //通过系统属性获取型号信息
        final String model = SystemProperties.get("ro.product.model");

        return model;
    }

    /**
     * 判断是否为V1设备
     */
    public static boolean isV1() {
        //通过系统属性获取型号信息
        final String model = SystemProperties.get("ro.product.model");
        return TextUtils.equals(model, "");
    }
}
