/*
 * Presents a bottom sheet with take-photo, pick-photo and cancel buttons, and routes each choice
 * either to a GalleryFinal picker or to a system camera or gallery Intent. showPopupWindow must
 * run first, because it records the host Activity that later launches those Intents; each button
 * dismisses the popup before acting. With an OnListener set, gallery picks come back through
 * GalleryFinal's callback, and camera results reach the listener only after the host forwards them
 * to onActivityResult, which saves the bitmap. Without a listener, the host handles the TAKE_PHOTO
 * and PICK_PHOTO results itself and can use getPath for gallery Uris.
 */
package com.galrilix.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.galrilix.core.R;
import com.galrilix.core.galleryfinal.GalleryFinalUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * 选择图片的底部弹出框：拍照、从相册选择、取消。
 * <p>
 * 设置了 OnListener 时：相册由 GalleryFinal 打开，按构造时的类型（GalleryFinalUtil.PIC_PICTURE_HEADER 头像、
 * PIC_PICTURE_SINGLE 单选、PIC_PICTURE_MORE 多选，最多 setMaxSize 张），选中的图片通过 OnResultCallback 返回；
 * 拍照先回调 openCamera，再打开系统相机，宿主要把 onActivityResult 转给本弹出框，拍到的照片存进
 * GalleryFinal 的拍照目录后同样通过 OnResultCallback 返回。
 * <p>
 * 没有设置 OnListener 时：拍照、相册分别以请求码 TAKE_PHOTO、PICK_PHOTO 打开系统相机和系统相册，
 * 结果由宿主自己在 onActivityResult 里处理，相册返回的 Uri 用 getPath 转成文件路径。
 * <p>
 * 系统相机和相册由 showPopupWindow 所给 View 所在的 Activity 打开，所以构造时传 Application 也可以。
 * （View 用 Application 填充时，按它所在窗口的上层 View 找 Activity。）
 */
public class PictureSelectorPopupWindow extends PopupWindow implements View.OnClickListener {

    /** 拍照的请求码 */
    public static final int TAKE_PHOTO = 2;
    /** 从相册选择的请求码 */
    public static final int PICK_PHOTO = 3;

    private Context context;
    /**
     * Compared against the GalleryFinalUtil constants in pickPhoto; any other value, null
     * included, falls to the single-pick branch.
     */
    private String type;
    /**
     * Only used by the multi-pick gallery config; it stays 6 unless setMaxSize is called before
     * the picker opens.
     */
    private int maxSize = 6;
    private OnListener mOnListener;
    /**
     * Set by showPopupWindow; stays null if no Activity is found from the given View, and then
     * neither system Intent is launched.
     */
    private Activity hostActivity;
    private View rootView;
    private View takePhotoBtn, pickPhotoBtn, cancelBtn;

    public interface OnListener {
        /**
         * 选中或拍到的图片
         */
        void OnResultCallback(int requestCode, List<PhotoInfo> resultList);

        /**
         * 即将打开相机
         */
        void openCamera();
    }

    /**
     * @param type GalleryFinalUtil.PIC_PICTURE_HEADER、PIC_PICTURE_SINGLE 或 PIC_PICTURE_MORE
     */
    public PictureSelectorPopupWindow(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
        initPop();
    }

    public void setListener(OnListener onListener) {
        mOnListener = onListener;
    }

    /**
     * 多选时最多可选的张数
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    private void initPop() {
        rootView = View.inflate(context, R.layout.popupwindow_picture_selector, null);
        final LinearLayout popLayout = (LinearLayout) rootView.findViewById(R.id.id_ll_pop);
        popLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_bottom_in));

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4c000000")));
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(rootView);

        takePhotoBtn = rootView.findViewById(R.id.id_btn_take_photo);
        pickPhotoBtn = rootView.findViewById(R.id.id_btn_pick_photo);
        cancelBtn = rootView.findViewById(R.id.id_btn_cancle);
        takePhotoBtn.setOnClickListener(this);
        pickPhotoBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // 点在底部面板上方的半透明区域时关闭
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < popLayout.getTop()) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * 在 parent 所在窗口的底部弹出
     */
    public void showPopupWindow(View parent) {
        // Resolved on every show, so a reused popup launches Intents from the Activity it was last
        // shown in.
        hostActivity = findActivity(parent);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the sheet is gone before the camera or picker appears; cancel
        // does nothing beyond this.
        dismiss();
        if (view == takePhotoBtn) {
            takePhoto();
        } else if (view == pickPhotoBtn) {
            pickPhoto();
        }
    }

    private void takePhoto() {
        if (mOnListener != null) {
            // Called before the launch, even when no host Activity was found and the Intent is
            // never started.
            mOnListener.openCamera();
        }
        if (hostActivity != null) {
            hostActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
        }
    }

    private void pickPhoto() {
        // Without a listener nobody would receive GalleryFinal's callback, so the system gallery
        // is used and the host reads the PICK_PHOTO result itself.
        if (mOnListener == null) {
            if (hostActivity != null) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                hostActivity.startActivityForResult(intent, PICK_PHOTO);
            }
            return;
        }
        // The picker is opened with request code PICK_PHOTO, distinct from the TAKE_PHOTO code
        // that onActivityResult reports; failures only show the error text as a toast.
        GalleryFinal.OnHanlderResultCallback callback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                mOnListener.OnResultCallback(reqeustCode, resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        if (GalleryFinalUtil.PIC_PICTURE_MORE.equals(type)) {
            GalleryFinal.openGalleryMuti(PICK_PHOTO, GalleryFinalUtil.getMoreFunctionConfig2(maxSize), callback);
        } else if (GalleryFinalUtil.PIC_PICTURE_HEADER.equals(type)) {
            GalleryFinal.openGallerySingle(PICK_PHOTO, GalleryFinalUtil.getHeadFunctionConfig(), callback);
        } else {
            GalleryFinal.openGallerySingle(PICK_PHOTO, GalleryFinalUtil.getFunctionConfig(), callback);
        }
    }

    /**
     * 处理拍照的结果（设置了 OnListener 时）：相机返回的图片存成文件后通过 OnResultCallback 返回。
     * 其他请求码、取消和没有图片的结果不处理。
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each guard returns silently: other request codes, cancelled captures, a missing listener
        // and an Intent without extras are all left to the host.
        if (requestCode != TAKE_PHOTO || resultCode != Activity.RESULT_OK || mOnListener == null
                || data == null || data.getExtras() == null) {
            return;
        }
        // The capture Intent is started without an output Uri, so the image comes back as a Bitmap
        // in the "data" extra; anything else there is ignored.
        Object photo = data.getExtras().get("data");
        if (!(photo instanceof Bitmap)) {
            return;
        }
        File file = savePhoto((Bitmap) photo);
        if (file == null) {
            Toast.makeText(context, "照片保存失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // A one-element list lets camera results reach the listener through the same
        // OnResultCallback signature as gallery picks.
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(file.getAbsolutePath());
        List<PhotoInfo> resultList = new ArrayList<>();
        resultList.add(info);
        mOnListener.OnResultCallback(requestCode, resultList);
    }

    /**
     * 存进 GalleryFinal 设置的拍照目录，没有设置时存进缓存目录；文件名取当前时间
     */
    private File savePhoto(Bitmap bitmap) {
        CoreConfig coreConfig = GalleryFinal.getCoreConfig();
        File folder = coreConfig != null && coreConfig.getTakePhotoFolder() != null
                ? coreConfig.getTakePhotoFolder() : context.getCacheDir();
        folder.mkdirs();
        // The name is "IMG_" plus the current millisecond count, so two saves within the same
        // millisecond share a name and the second overwrites the first.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // JPEG at quality 90 of 100; this method returns null only when opening the output
            // stream throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed whether or not writing succeeded; a close failure is only
            // printed and does not change the returned value.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 相册返回的 Uri 转成图片文件的路径，查不到时返回 null
     */
    public String getPath(Uri uri) {
        // File Uris already carry the path, so no content query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Content Uris are resolved by reading the DATA column of the first row; a null cursor or
        // no row yields null, and the cursor is closed either way.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * parent 或它的上层 View 所属的 Activity：用 Application 填充的页面，要到窗口的内容区才找得到
     */
    private static Activity findActivity(View view) {
        // Climbs from the View through its parents, checking each View's Context, and stops at the
        // first parent that is not a View.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            Activity activity = findActivity(((View) v).getContext());
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        // Unwraps nested ContextWrappers until an Activity appears; a chain without one ends at a
        // non-wrapper Context and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
