/*
 * Static helpers that read the system brightness mode and level and change them. Each write to
 * system settings first checks canWriteSettings and is skipped silently when that check fails.
 * setBrightness also changes the current window, which needs no permission.
 */
package com.hg.fruitstar.ws.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 屏幕亮度工具（亮度范围0~255）
 */
public class BrightnessUtil {

    /**
     * 是否开启了自动调节亮度
     */
    public static boolean isAutoBrightness(ContentResolver resolver) {
        try {
            return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            // A missing mode setting is treated as not automatic.
            return false;
        }
    }

    /**
     * 获取系统屏幕亮度，没有该设置时按最亮255
     */
    public static int getScreenBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * 关闭自动调节亮度（改为手动）
     */
    public static void stopAutoBrightness(Activity activity) {
        if (canWriteSettings(activity)) {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
    }

    /**
     * 恢复自动调节亮度
     */
    public static void startAutoBrightness(Activity activity) {
        if (canWriteSettings(activity)) {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }
    }

    /**
     * 设置亮度：当前窗口立即生效，有修改系统设置权限时同时写入系统亮度
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window brightness is a fraction from 0 to 1: 128 gives 128 / 255 ≈ 0.502, and 255 gives
        // 1.0; values outside 0 to 255 are passed through unchanged.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
        // The window is updated first, so it changes even when the system write is skipped.
        if (canWriteSettings(activity)) {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        }
    }

    /**
     * Android 6.0起修改系统设置需要用户授权（WRITE_SETTINGS）
     */
    private static boolean canWriteSettings(Context context) {
        // The SDK check runs first, so Settings.System.canWrite, which exists only from API 23, is
        // never called on older versions, where true is returned.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }
}
