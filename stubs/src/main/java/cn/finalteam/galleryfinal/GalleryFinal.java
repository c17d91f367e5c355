/*
 * Stand-in for the GalleryFinal photo picker library (cn.finalteam.galleryfinal), which no
 * registry serves. The real picker opens its own album screens; this one has no screens: the
 * album is the list of image files a caller (a test, or whoever drives the app) sets with
 * setAlbumPhotos, and opening the picker picks from its start, as a user tapping the first photos
 * would. The result comes back at once through the callback, as PhotoInfo for each picked file.
 */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {

    private static CoreConfig coreConfig;
    private static final List<String> albumPhotos = new ArrayList<>();

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    /**
     * 设置相册中可供选择的图片（文件路径），取代之前的列表
     */
    public static void setAlbumPhotos(List<String> photoPaths) {
        albumPhotos.clear();
        albumPhotos.addAll(photoPaths);
    }

    /**
     * 单选
     */
    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        pick(requestCode, 1, callback);
    }

    /**
     * 多选，最多选 config.getMaxSize() 张
     */
    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        pick(requestCode, config.getMaxSize(), callback);
    }

    /**
     * Picks up to maxSize album files that exist. Like the real picker, it refuses to open before
     * init, and a user leaving the album with nothing picked is reported as a failure.
     */
    private static void pick(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        if (coreConfig == null) {
            callback.onHanlderFailure(requestCode, "请先初始化GalleryFinal");
            return;
        }
        List<PhotoInfo> resultList = new ArrayList<>();
        for (String path : albumPhotos) {
            if (resultList.size() >= maxSize) {
                break;
            }
            if (new File(path).isFile()) {
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(path);
                resultList.add(info);
            }
        }
        if (resultList.isEmpty()) {
            callback.onHanlderFailure(requestCode, "未选择图片");
        } else {
            callback.onHanlderSuccess(requestCode, resultList);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
