package mabeijianxi.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mabeijianxi.camera.model.MediaRecorderConfig;

/**
 * Stand-in for the small-video recorder (mabeijianxi small-video-record; a camera, a device).
 * There is no camera here: a recording is an empty video file and a plain grey screenshot of the
 * configured size, written to VCamera's cache folder (or the app's cache when that can't be
 * made). As the recorder does when a recording ends, the activity named by the caller is started
 * with the file paths in the extras "video_uri" and "video_screenshot" (nothing is started when the
 * files can't be written).
 */
public class MediaRecorderActivity {

    public static void goSmallVideoRecorder(Activity activity, String overGOActivityName, MediaRecorderConfig config) {
        File dir = VCamera.getVideoCachePath() == null ? null : new File(VCamera.getVideoCachePath());
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            dir = activity.getCacheDir();
        }
        String name = String.valueOf(System.currentTimeMillis());
        File video = new File(dir, name + ".mp4");
        File screenshot = new File(dir, name + ".jpg");
        try {
            new FileOutputStream(video).close();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(config.getSmallVideoWidth(), 1),
                    Math.max(config.getSmallVideoHeight(), 1), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            FileOutputStream out = new FileOutputStream(screenshot);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            // nothing recorded: the recorder closes without going on
            return;
        }
        Intent intent = new Intent().setClassName(activity, overGOActivityName);
        intent.putExtra("video_uri", video.getAbsolutePath());
        intent.putExtra("video_screenshot", screenshot.getAbsolutePath());
        activity.startActivity(intent);
    }
}
