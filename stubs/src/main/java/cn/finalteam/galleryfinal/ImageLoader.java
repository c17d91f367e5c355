/*
 * Stand-in for the GalleryFinal photo picker library (cn.finalteam.galleryfinal), which no
 * registry serves: how the picker asks the app to draw a local image.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
