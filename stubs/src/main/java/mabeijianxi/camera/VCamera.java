package mabeijianxi.camera;

import android.content.Context;

/**
 * Stand-in for the small-video recorder's setup (mabeijianxi small-video-record): where the
 * recordings go.
 */
public class VCamera {

    private static String videoCachePath;
    private static boolean debugMode;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static void initialize(Context context) {
    }
}
