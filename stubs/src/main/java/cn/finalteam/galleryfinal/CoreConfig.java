/*
 * Stand-in for the GalleryFinal photo picker library (cn.finalteam.galleryfinal), which no
 * registry serves: the picker's global setup, installed with GalleryFinal.init. Of it the
 * stand-in keeps the folder camera shots are written to; the image loader, theme, default
 * selection rules, animation switch and scroll listener serve the picker's screens, which the
 * stand-in does not have.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

import java.io.File;

public class CoreConfig {

    private final File takePhotoFolder;

    private CoreConfig(Builder builder) {
        this.takePhotoFolder = builder.takePhotoFolder;
    }

    /**
     * 拍照图片的保存目录
     */
    public File getTakePhotoFolder() {
        return takePhotoFolder;
    }

    public static class Builder {
        private File takePhotoFolder;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimcation) {
            return this;
        }

        public Builder setTakePhotoFolder(File takePhotoFolder) {
            this.takePhotoFolder = takePhotoFolder;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener pauseOnScrollListener) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
