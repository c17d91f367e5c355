/*
 * Adapts Glide to GalleryFinal's ImageLoader interface so the picker grid shows local files
 * through Glide. Each call loads the path as a file URI, sized to the cell and center-cropped,
 * with no disk or memory caching. The image goes into a target that keeps its Glide request in a
 * keyed view tag.
 */
package com.galrilix.core.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.galrilix.core.R;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // The picker's defaultDrawable is ignored, and the app's bg_default_image is used as both
        // placeholder and error image. Because both cache layers are skipped, every display
        // decodes the file again.
        Glide.with(activity)
                .load("file://" + path)
                .placeholder(R.drawable.bg_default_image)
                .error(R.drawable.bg_default_image)
                .override(width,height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(new ImageViewTarget<GlideDrawable>(imageView) {

                    @Override
                    protected void setResource(GlideDrawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    // Storing the request under adapter_item_tag_key instead of the plain view tag
                    // leaves setTag and getTag free for adapters. Glide reads the request back
                    // through getRequest to replace an earlier load on the same view.
                    @Override
                    public void setRequest(Request request) {
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public Request getRequest() {
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }
                });
    }

    @Override
    public void clearMemoryCache() {

    }
}
