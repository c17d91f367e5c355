/*
 * Static helpers that load network images, bundled resources or local files into an ImageView with
 * Glide. Every request goes through the application context, so it is not bound to the view's
 * activity lifecycle. An empty URL makes the default and header loaders show a bundled fallback.
 * The list, pager, round and SD loaders do nothing on an empty URL. Remote loads cache the
 * transformed result on disk.
 */
package com.galrilix.core.glide;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.galrilix.core.R;
import com.galrilix.core.util.StringUtil;

public class LoadImgUtil {
    /**
     * An empty URL, as judged by StringUtil.isEmpty, shows bg_default_image instead of starting a
     * network load.
     */
    public static void loadimg(String url, ImageView iv){
        if (!StringUtil.isEmpty(url) ){
            defaultLoadImg(url,iv);
        } else {
            loadLocalImg(R.drawable.bg_default_image, iv);
        }
    }

    /**
     * Header variant: my_header is shown both when the URL is empty and when the load fails, and a
     * null view ends the call before Glide is touched.
     */
    public static void loadHeadImg(String url, ImageView iv){
        if (!StringUtil.isEmpty(url)){
            if (iv == null) {
                return;
            }

            Glide.with(iv.getContext().getApplicationContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.drawable.my_header)
                .dontAnimate()
                .into(iv);
        } else {
            loadLocalImg(R.drawable.my_header, iv);
        }
    }

    private static void defaultLoadImg(String url, ImageView iv){

        Glide.with(iv.getContext().getApplicationContext())
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESULT)
            .placeholder(R.drawable.bg_default_image)
            .error(R.drawable.bg_default_image)
            .dontAnimate()
            .into(iv);

    }

    /**
     * Resource loads skip the disk cache because the drawable already ships inside the app.
     */
    public static void loadLocalImg(int resource,ImageView iv){
        if (iv == null) {
            return;
        }

        Glide.with(iv.getContext().getApplicationContext())
            .load(resource)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(iv);
    }

    /**
     * List thumbnails are decoded at a fixed 160x160 box; an empty URL leaves the view unchanged.
     */
    public static void loadListImg(String url,ImageView iv){
        if (!StringUtil.isEmpty(url)){
            defaultCustomSizeImg(url,iv,160,160);
        }
    }

    /**
     * The image is first center-cropped into the 160x160 override and then rounded by
     * GlideRoundTransform with the given radius. placeholderId doubles as the error image.
     */
    public static void loadRoundImg(String url, final ImageView imageView,int round,int placeholderId) {

        if (TextUtils.isEmpty(url))
            return;
        if (imageView == null)
            return;


        Glide.with(imageView.getContext().getApplicationContext())
            .load(url)
            .transform(new CenterCrop(imageView.getContext()), new GlideRoundTransform(imageView.getContext(),round))
            .diskCacheStrategy(DiskCacheStrategy.RESULT)
            .override(160, 160)
            .placeholder(placeholderId)
            .error(placeholderId)
            .dontAnimate()
            .crossFade()
            .into(imageView);
    }

    /**
     * Same as the list loader, but the caller chooses the decode size.
     */
    public static void loadPagerImg(String url,ImageView iv, int width, int height){
        if (!StringUtil.isEmpty(url)){
            defaultCustomSizeImg(url,iv,width,height);
        }
    }

    /**
     * Shared by the list and pager loaders: override decodes at width x height, and centerCrop
     * then fills that box exactly.
     */
    private static void defaultCustomSizeImg(String url,ImageView iv, int width, int height){
        if (iv == null) {
            return;
        }

        Glide.with(iv.getContext().getApplicationContext())
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESULT)
            .placeholder(R.drawable.bg_default_image)
            .error(R.drawable.bg_default_image)
            .override(width,height)
            .dontAnimate()
            .centerCrop()
            .into(iv);
    }

    public static void loadSDImg(String url,ImageView iv){
        if (!StringUtil.isEmpty(url)){
            Glide.with(iv.getContext().getApplicationContext())
                .load("file://"+url)
                .dontAnimate()
                .into(iv);
        }
    }
}
