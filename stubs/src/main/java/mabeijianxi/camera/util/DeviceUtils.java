package mabeijianxi.camera.util;

import android.os.Build;

/**
 * Stand-in for the small-video recorder's device check (mabeijianxi small-video-record): whether
 * the phone is made by ZTE.
 */
public class DeviceUtils {

    public static boolean isZte() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("zte");
    }
}
