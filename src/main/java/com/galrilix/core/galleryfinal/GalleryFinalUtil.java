/*
 * Builds GalleryFinal picker configurations and installs one of them as the library's global
 * setup. Each init method picks a FunctionConfig and passes it to getCoreConfig. That wraps it in
 * a CoreConfig with the cyan theme, the Glide-backed image loader, the screen directory as the
 * photo folder and a scroll-pause listener, and the result goes to GalleryFinal.init. The public
 * FunctionConfig getters can also be used on their own to give a single picker call its own
 * limits. Calling initGalleryFinal and then initMoreGalleryFinal leaves the later setup installed.
 */
package com.galrilix.core.galleryfinal;

import android.content.Context;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.galrilix.core.util.FileUtil;

import java.io.File;

public class GalleryFinalUtil {
    /**
     * REQUEST_CAMERA and the three PIC_PICTURE keys are public constants for callers; nothing in
     * this class reads them.
     */
    public static final int REQUEST_CAMERA = 34;
    public static final String PIC_PICTURE_HEADER = "PIC_PICTURE_HEADER";
    public static final String PIC_PICTURE_SINGLE = "PIC_PICTURE_SINGLE";
    public static final String PIC_PICTURE_MORE = "PIC_PICTURE_MORE";

    /**
     * Overwritten on every getCoreConfig call, so it holds the most recent configuration built
     * here.
     */
    private static CoreConfig coreConfig;

    /**
     * Installs the single-pick setup: at most one image, with edit, camera and preview turned off.
     */
    public static void initGalleryFinal(Context context) {
        FunctionConfig functionConfig = getFunctionConfig();
        CoreConfig coreConfig = getCoreConfig(context, ThemeConfig.CYAN, functionConfig);
        GalleryFinal.init(coreConfig);
    }

    /**
     * Installs the multi-pick setup: up to six images, preview on, camera off.
     */
    public static void initMoreGalleryFinal(Context context) {
        FunctionConfig functionConfig = getMoreFunctionConfig();
        CoreConfig coreConfig = getCoreConfig(context, ThemeConfig.CYAN, functionConfig);
        GalleryFinal.init(coreConfig);
    }

    private static CoreConfig getCoreConfig(Context context, ThemeConfig themeConfig, FunctionConfig functionConfig) {
        // Photos taken through the picker are stored in the directory returned by
        // FileUtil.getScreenDir().
        coreConfig = new CoreConfig.Builder(context, new GlideImageLoader(), themeConfig)
                .setFunctionConfig(functionConfig)
                .setNoAnimcation(true)
                .setTakePhotoFolder(new File(FileUtil.getScreenDir()))
                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                .build();
        return coreConfig;
    }

    public static FunctionConfig getFunctionConfig(){
        FunctionConfig functionConfig  = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(1)
                .setEnableEdit(false)
                .setEnableCamera(false)
                .setEnablePreview(false)
                .build();
        return functionConfig;
    }

    /**
     * Avatar-style setup: every picked image must be cropped to a square, and with
     * setCropReplaceSource(false) the crop does not overwrite the source file.
     */
    public static FunctionConfig getHeadFunctionConfig(){
        FunctionConfig functionConfig  = new FunctionConfig.Builder()
                .setEnableCrop(true)
                .setForceCrop(true)
                .setEnableCamera(false)
                .setCropSquare(true)
                .setCropReplaceSource(false)
                .setForceCrop(true)
                .build();
        return functionConfig;
    }

    public static FunctionConfig getMoreFunctionConfig(){
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(6)
                .setEnableCamera(false)
                .setEnablePreview(true)
                .build();
        return functionConfig;
    }

    /**
     * moreCount is the selection limit itself; for example, 3 lets the user pick at most three
     * images.
     */
    public static FunctionConfig getMoreFunctionConfig2(int moreCount){
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(moreCount)
                .setEnableCamera(false)
                .setEnablePreview(true)
                .setEnablePreview(false)
                .build();
        return functionConfig;
    }
}
