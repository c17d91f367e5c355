/*
 * Edits the shop's description as rich text in an editor fragment that is captured in
 * onAttachFragment and configured in onEditorFragmentInitialized. Picking an image from the
 * picture popup inserts a local placeholder and then uploads the file at a fixed 480x360 size. A
 * handler relays upload progress to the editor, and the outcome either swaps in the server URL or
 * marks the placeholder failed and records it in mFailedUploads. The title-bar action sends the
 * editor's HTML through the shop action client and, on success, broadcasts it under key "summary"
 * and closes.
 */
package com.hg.fruitstar.ws.activity.home;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.TitleBar;
import com.galrilix.core.galleryfinal.GalleryFinalUtil;
import com.galrilix.core.util.KeyBoardUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.core.view.PictureSelectorPopupWindow;
import com.galrilix.model.SignWithFileModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.wordpress.android.editor.EditorFragment;
import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.EditorMediaUploadListener;
import org.wordpress.android.editor.ImageSettingsDialogFragment;
import org.wordpress.android.util.helpers.MediaFile;

/**
 * 店铺简介：富文本
 */
public class ShopSummaryActivity extends YBaseActivity implements
        EditorFragmentAbstract.EditorFragmentListener,
        EditorFragmentAbstract.EditorDragAndDropListener {

    private static final String TAG = ShopSummaryActivity.class.getSimpleName();

    /**
     * A fixed id set on every uploaded MediaFile in getHttpUrl; the placeholder to replace is
     * matched by the separate local mediaId instead.
     */
    public static final String MEDIA_REMOTE_ID_SAMPLE = "123";

    private EditorFragmentAbstract mEditorFragment;

    private PictureSelectorPopupWindow pop;

    /**
     * Local URIs of failed uploads, keyed by media id; an entry is removed when a later upload
     * with the same id succeeds.
     */
    private Map<String, Uri> mFailedUploads;

    private LinearLayout lLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_summary);

        initView();
        // 初始化图片选择器
        GalleryFinalUtil.initGalleryFinal(this);
    }

    private void initView() {
        initTitleBar("店铺简介");

        // 增加动作
        titleBar.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                upload();
            }
        });

        mFailedUploads = new HashMap<>();
        lLayout = (LinearLayout) findViewById(R.id.lLayout);
        pop = new PictureSelectorPopupWindow(this, "PIC_PICTURE_SINGLE");
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {
            @Override
            public void openCamera() {

            }

            // 重写OnResultCallback获取结果
            @Override
            public void OnResultCallback(int requestCode, List<PhotoInfo> resultList) {
                // Only the first result is used, which matches the popup being built in
                // single-picture mode.
                String path = resultList.get(0).getPhotoPath();
                // 以本地时间作为媒体标识
                String mediaId = TimeUtil.getLocalTime();
                getVideoFormUri(mediaId, Uri.fromFile(new File(path)));
            }
        });

        // The intent must carry extras; a non-empty summary is loaded into the editor, which
        // relies on mEditorFragment already having been assigned by onAttachFragment.
        String shopSummary = getIntent().getExtras().getString("summary");
        if(!TextUtils.isEmpty(shopSummary)){
            mEditorFragment.setContent(shopSummary);
        }
    }

    private void upload() {
        try {
            // getContent can throw IllegalEditorStateException, which is caught below with a retry
            // toast; the content is final so the success callback broadcasts exactly what was
            // sent.
            final String result = mEditorFragment.getContent().toString();
            actionClient.getWsShopAction().updateDescription(result, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data) {
                    // 刷新消息
                    EventBus.getDefault().post(new MessageEvent("summary", result));
                    finish();
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    T.showShort(context, message);
                }
            });
        } catch (EditorFragment.IllegalEditorStateException e) {
            e.printStackTrace();
            T.showShort(context,"内容读取失败，请稍后重试");
        }
    }

    private void getVideoFormUri(String mediaId, Uri mediaUri) {
        MediaFile mediaFile = new MediaFile();
        mediaFile.setMediaId(mediaId);

        boolean isVideo = mediaUri.toString().contains("video");
        mediaFile.setVideo(isVideo);
        // 固定的宽和高
        mediaFile.setHeight(360);
        mediaFile.setWidth(480);
        // The placeholder is inserted right away with the local URI. The upload only starts if the
        // fragment implements EditorMediaUploadListener, which the callbacks below cast to without
        // checking again.
        mEditorFragment.appendMediaFile(mediaFile, mediaUri.toString(), null);
        if (mEditorFragment instanceof EditorMediaUploadListener) {
            simulateImageFileUpload(mediaId, mediaUri, mediaFile.isVideo());
        }
    }

    // 上传本地文件
    private void simulateImageFileUpload(final String mediaId, final Uri mediaUrl, boolean isVideo) {
        // The URI is resolved to a file path and uploaded at the same 480x360 size. The handler
        // and mediaId go with the request, and the handler below forwards its messages as progress
        // for a media id.
        File file = new File(StringUtil.getFilePath(context, mediaUrl));
        actionClient.getAppAction().applyForUploadWebFile(file, false, 480, 360, isVideo, new ActionCallbackListener<SignWithFileModel>() {
            @Override
            public void onSuccess(SignWithFileModel data) {
                String http_url = data.getFileModel().getFileUrl();
                // A success with an empty URL reports nothing to the editor.
                if (!TextUtils.isEmpty(http_url)) {
                    getHttpUrl(http_url, mediaId);
                }
            }

            // On failure the placeholder is marked failed with the tap-to-try-again text, and its
            // local URI is kept for that media id.
            @Override
            public void onFailure(String errorCode, String msg) {
                ((EditorMediaUploadListener) mEditorFragment).onMediaUploadFailed(mediaId,
                        getString(R.string.tap_to_try_again));
                // 记录上传失败的资源
                mFailedUploads.put(mediaId, mediaUrl);
            }
        }, handler, mediaId);
    }

    /**
     * Builds the remote MediaFile from the server URL; onMediaUploadSucceeded gets the local
     * mediaId so the editor can match it to the placeholder it inserted.
     */
    private void getHttpUrl(String http_url, String mediaId) {
        MediaFile mediaFile = new MediaFile();
        mediaFile.setMediaId(MEDIA_REMOTE_ID_SAMPLE);
        mediaFile.setFileURL(http_url);
        // 固定的宽和高
        mediaFile.setHeight(360);
        mediaFile.setWidth(480);
        ( (EditorMediaUploadListener) mEditorFragment)
                .onMediaUploadSucceeded(mediaId, mediaFile);
        // reset the url on this resource, since the upload is successful
        if (mFailedUploads.containsKey(mediaId)) {
            mFailedUploads.remove(mediaId);
        }
    }

    /**
     * The no-argument Handler binds to the creating thread's looper, here the main thread. Only
     * messages whose what is 22 are forwarded, with obj cast to the String media id and arg1 as
     * the progress value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 22) {
                ((EditorMediaUploadListener) mEditorFragment)
                        .onMediaUploadProgress((String) msg.obj, msg.arg1);
            }
        }
    };

    @Override
    public String onAuthHeaderRequested(String url) {
        // No auth header is supplied for any URL the editor asks about.
        return null;
    }

    /**
     * Retry taps are ignored, so entries in mFailedUploads are never re-uploaded from here.
     */
    @Override
    public void onMediaRetryClicked(String mediaId) {

    }

    @Override
    public void onMediaUploadCancelClicked(String mediaId, boolean delete) {

    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {

    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {

    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {

    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // 获取编辑器Fragment
        super.onAttachFragment(fragment);
        // Every use of mEditorFragment in this class depends on this assignment having run first.
        if (fragment instanceof EditorFragmentAbstract) {
            mEditorFragment = (EditorFragmentAbstract) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // if image setting fragment is showing, let it handle back press by itself
        Fragment fragment = getFragmentManager().findFragmentByTag("image-settings");
        // A visible image-settings dialog takes the back press and is dismissed instead of leaving
        // the screen.
        if (fragment != null && fragment.isVisible()) {
            ((ImageSettingsDialogFragment) fragment).dismissFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 照片回调
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the picture popup without filtering by requestCode.
        pop.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard as the screen is torn down.
        KeyBoardUtil.hideSoftKeybord(this);
    }

    @Override
    public void onEditorFragmentInitialized() {
        // Called by the editor once it is ready. It enables featured images, caps image width at
        // "600", turns debug mode on and sets the hint placeholder.
        mEditorFragment.setFeaturedImageSupported(true);
        mEditorFragment.setBlogSettingMaxImageWidth("600");
        mEditorFragment.setDebugModeEnabled(true);
        mEditorFragment.setContentPlaceholder(getResources().getString(R.string.txt_shop_info_summary_hint));
    }

    @Override
    public void onMediaDropped(ArrayList<Uri> arrayList) {

    }

    @Override
    public void onFeaturedImageChanged(long l) {

    }

    @Override
    public void onSettingsClicked() {

    }

    @Override
    public void onAddMediaClicked() {
        // 隐藏软键盘并弹出图片选择窗口
        KeyBoardUtil.hideSoftKeybord(this);
        // The popup is anchored to lLayout after the keyboard is hidden so it is not covered.
        pop.showPopupWindow(lLayout);
    }

}
