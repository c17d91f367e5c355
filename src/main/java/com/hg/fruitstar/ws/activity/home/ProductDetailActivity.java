/*
 * Lets the user edit a product's rich-text description in an embedded editor fragment, preloaded
 * from the launching intent's "miaoshu" extra. Pictures chosen in a popup selector, and video
 * paths arriving as "videoUri" bus events, are added to the editor at once under a local media id
 * and then uploaded. Upload progress comes back through the handler, and the final result through
 * the upload callback; both are relayed to the editor by that same media id. The confirm action
 * checks the content, posts it as a "miaoshu" event and closes. mFailedUploads is shared state,
 * holding the local Uri of each failed upload by media id.
 */
package com.hg.fruitstar.ws.activity.home;

import android.app.Fragment;
import android.content.Context;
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
import com.galrilix.core.util.FileUtil;
import com.galrilix.core.util.KeyBoardUtil;
import com.galrilix.core.util.L;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.core.view.PictureSelectorPopupWindow;
import com.galrilix.model.SignWithFileModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.video_shot.SendSmallVideoActivity;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import mabeijianxi.camera.MediaRecorderActivity;
import mabeijianxi.camera.VCamera;
import mabeijianxi.camera.model.MediaRecorderConfig;
import mabeijianxi.camera.util.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wordpress.android.editor.EditorFragment;
import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.EditorMediaUploadListener;
import org.wordpress.android.editor.ImageSettingsDialogFragment;
import org.wordpress.android.util.helpers.MediaFile;

/**
 * 编辑文章
 */
public class ProductDetailActivity extends YBaseActivity implements EditorFragmentAbstract.EditorFragmentListener, EditorFragmentAbstract.EditorDragAndDropListener {

    private static  final  String TAG=ProductDetailActivity.class.getSimpleName();
    /**
     * Assigned in onAttachFragment, not in onCreate, so every use depends on the editor fragment
     * having attached first.
     */
    private EditorFragmentAbstract mEditorFragment;

    /**
     * Sent as the media id of every successful upload result; the editor is told which item it
     * belongs to by the separate local media id.
     */
    public static final String MEDIA_REMOTE_ID_SAMPLE = "123";

    /**
     * Maps media id to the local Uri of an upload that failed; the entry is removed once that id
     * later succeeds.
     */
    private Map<String, Uri> mFailedUploads;
    private LinearLayout  lLayout;
    private PictureSelectorPopupWindow pop;
   /**
    * Created during activity construction, so it handles messages on the main thread; it is passed
    * to the upload call together with the media id.
    */
   private Handler handler=new Handler(){
       @Override
       public void handleMessage(Message msg) {
           super.handleMessage(msg);
           // Only what 22 is handled: obj is cast to the media id string and arg1 is passed on as
           // the upload progress.
           if(msg.what==22)
               ((EditorMediaUploadListener) mEditorFragment).onMediaUploadProgress((String) msg.obj, msg.arg1);
       }
   };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Must run after setContentView, because initView reads lLayout and writes to
        // mEditorFragment, which has to be attached by then.
        initView();

        mFailedUploads = new HashMap<>();
        // Paired with the unregister in onDestroy; without it helloEventBus would never receive
        // "videoUri" events.
        EventBus.getDefault().register(this);
        GalleryFinalUtil.initGalleryFinal(this);
    }

    private void initView() {
        initTitleBar("商品图文详情");
        titleBar.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                upload();
            }
        });
        lLayout= (LinearLayout) findViewById(R.id.lLayout);
        // A missing extra passes null to setContent; the text only appears once the fragment is
        // attached.
        mEditorFragment.setContent(getIntent().getStringExtra("miaoshu"));
    }
    /**
     * Builds an 18-digit decimal string: a first digit from 1 to 9, then 17 digits from 0 to 9,
     * e.g. "4" plus 17 more. With no leading zero, the BigInteger round trip returns the same
     * text.
     */
    private String getMediaId(){
        Random random = new Random();
        String temp2=""+(random.nextInt(9)+1);
        for (int i=0; i<17; i++){
            temp2=temp2+(random.nextInt(10));
        }

        BigInteger bigInteger = new BigInteger(temp2);
        return  bigInteger.toString();

    }

    private void upload() {
        try {
            // getContent may throw IllegalEditorStateException, which the catch below turns into a
            // retry message instead of a crash.
            String s=mEditorFragment.getContent().toString();
            // Any content containing "progress" counts as an upload still running, so this check
            // comes before the empty check and nothing is posted yet.
            if(s.contains("progress")){
                T.showShort(context,"请等待上传数据完成");
                return;
            }
            if(TextUtils.isEmpty(s)){
                T.showShort(context,"请填写商品描述");
                return;
            }
            // The description goes back to whoever subscribes to "miaoshu" events, and then the
            // activity closes.
            EventBus.getDefault().post(new MessageEvent("miaoshu", s));
            finish();
        } catch (EditorFragment.IllegalEditorStateException e) {
            e.printStackTrace();
            T.showShort(context,"内容读取失败，请稍后重试");
        }
    }
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Other fragments, such as the image settings dialog, also attach here; only the editor is
        // kept.
        if (fragment instanceof EditorFragmentAbstract) {
            mEditorFragment = (EditorFragmentAbstract) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // An open "image-settings" dialog is closed first, so Back does not leave the activity
        // while it is showing.
        Fragment fragment = getFragmentManager().findFragmentByTag("image-settings");
        if (fragment != null && fragment.isVisible()) {
            ((ImageSettingsDialogFragment) fragment).dismissFragment();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * 进入拍摄
     */
    private void shotVideo(){
        // The camera SDK must be initialized before recording starts, so the order here matters.
        initSmallVideo(this);
        goShot();
    }
    private void goShot(){
        // Records at 480x360 for 1500 to 15000 ms at 8 to 20 fps. The clip is then handed to
        // SendSmallVideoActivity, named by class.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .doH264Compress(true)
                .smallVideoWidth(480)
                .smallVideoHeight(360)
                .recordTimeMax(15 * 1000)
                .maxFrameRate(20)
                .minFrameRate(8)
                .captureThumbnailsTime(1)
                .recordTimeMin( (int) (1.5 * 1000))
                .build();

        MediaRecorderActivity.goSmallVideoRecorder(this, SendSmallVideoActivity.class.getName(), config);
    }
    private void initSmallVideo(Context context) {
        //设置拍摄视频缓存路径
        File appDir = new File(FileUtil.getBase());
        // On ZTE devices a missing base directory is remapped, e.g. "/sdcard/app" becomes
        // "/sdcard-ext/app/video/"; all other devices use base + "/video/".
        if (DeviceUtils.isZte()) {
            if (appDir.exists()) {
                VCamera.setVideoCachePath(appDir + "/video/");
            } else {
                // /sdcard-ext/ 是那些手机上  /sdcard/ 的路径.并不是SD卡路径
                VCamera.setVideoCachePath(appDir.getPath().replace("/sdcard/", "/sdcard-ext/") + "/video/");
            }
        } else {
            VCamera.setVideoCachePath(appDir + "/video/");
        }
        // 关闭log输出
        VCamera.setDebugMode(false);
        // 初始化拍摄SDK，必须
        VCamera.initialize(context);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the selector popup so it can deliver the picked photos to its
        // listener.
        pop.onActivityResult(requestCode,resultCode,data);
    }
    /**
     * 视频和多图公用
     * @param mediaId 生成唯一标识
     * @param mediaPath  原图的地址
     */
    private void getVideoFormUri(String mediaId,Uri mediaPath) {

        // The media type comes only from the Uri text: any Uri containing "video" is treated as
        // video. The size is fixed at 480x360, whatever the real file measures.
        MediaFile mediaFile = new MediaFile();
        mediaFile.setMediaId(mediaId);
        mediaFile.setVideo(mediaPath.toString().contains("video"));
        mediaFile.setHeight(360);
        mediaFile.setWidth(480);

        // Inserts the local Uri at once as a placeholder; the upload result later refers back to
        // it through mediaId.
        mEditorFragment.appendMediaFile(mediaFile, mediaPath.toString(), null);

        if (mEditorFragment instanceof EditorMediaUploadListener) {
            simulateImageFileUpload(mediaId,mediaPath,mediaFile.isVideo());
        }
    }
    /**
     * 图片的上传
     * @param mediaId
     * @param mediaPath
     */
    private void simulateImageFileUpload(final String mediaId,final Uri mediaPath,boolean isvideo) {
        // Turns the content Uri into a file-system path so the file can be uploaded.
        File file=new File(StringUtil.getFilePath(context,mediaPath));
        actionClient.getAppAction()
                .applyForUploadWebFile(file,  false, 480, 360,isvideo,  new ActionCallbackListener<SignWithFileModel>() {
                    @Override
                    public void onSuccess(SignWithFileModel data) {
                        String httpUrl=data.getFileModel().getFileUrl();
                        // A success with an empty URL leaves the placeholder as it is, with
                        // neither success nor failure reported.
                        if(!TextUtils.isEmpty(httpUrl))
                            getHttpUrl(httpUrl,mediaId);
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        ((EditorMediaUploadListener) mEditorFragment).onMediaUploadFailed(mediaId,getString(R.string.tap_to_try_again));
                        // Stores the Uri so a later retry can look up the source of the failed
                        // item.
                        mFailedUploads.put(mediaId, mediaPath);
                    }
                },handler,mediaId);


    }
    private void getHttpUrl(String httpUrl,String mediaId){
        MediaFile mediaFile = new MediaFile();
        mediaFile.setMediaId(MEDIA_REMOTE_ID_SAMPLE);
        mediaFile.setFileURL(httpUrl);
        mediaFile.setHeight(360);
        mediaFile.setWidth(480);

        ((EditorMediaUploadListener) mEditorFragment).onMediaUploadSucceeded(mediaId, mediaFile);
        // Clears any earlier failure for this id so mFailedUploads only holds items that are still
        // failed.
        if (mFailedUploads.containsKey(mediaId)) {
            mFailedUploads.remove(mediaId);
        }
    }

    // EditorFragmentListener
    @Override
    public void onEditorFragmentInitialized() {
        mEditorFragment.setFeaturedImageSupported(true);
        // The editor caps inserted images at 600 pixels wide.
        mEditorFragment.setBlogSettingMaxImageWidth("600");
        mEditorFragment.setDebugModeEnabled(true);
        mEditorFragment.setContentPlaceholder("编辑商品介绍");
    }

    @Override
    public void onSettingsClicked() {
        L.i("info","onSettingsClicked");
    }

    @Override
    public void onAddMediaClicked() {
        L.i("info","onAddMediaClicked");
        KeyBoardUtil.hideSoftKeybord(this);
        // The popup is built once and reused; onActivityResult forwards to this same instance.
        if (pop == null) {
            pop = new PictureSelectorPopupWindow(this,"PIC_PICTURE_SINGLE");
            pop.setListener(new PictureSelectorPopupWindow.OnListener() {
                @Override
                public void OnResultCallback(int requestCode, List<PhotoInfo> resultList) {
                    // Only the first selected photo is used, and its media id comes from the local
                    // time.
                    String photo_path = resultList.get(0).getPhotoPath();
                    getVideoFormUri(TimeUtil.getLocalTime(),Uri.fromFile(new File(photo_path)));
                }

                @Override
                public void openCamera() {

                }
            });
        }
        pop.showPopupWindow(lLayout);
    }

    @Override
    public void onMediaRetryClicked(String mediaId) {
        // Logs the Uri stored for this failed id.
        L.i("info","onMediaRetryClicked-->"+mFailedUploads.get(mediaId));
    }

    @Override
    public void onMediaUploadCancelClicked(String mediaId, boolean qUserIntervention) {
        L.i("info","onMediaUploadCancelClicked-->"+mediaId+"******"+qUserIntervention);
    }

    @Override
    public void onFeaturedImageChanged(long i) {
        L.i("info","onFeaturedImageChanged-->"+i);
    }

    @Override
    public void onVideoPressInfoRequested(String s) {
        L.i("info","onVideoPressInfoRequested-->"+s);
    }

    @Override
    public String onAuthHeaderRequested(String s) {
        L.i("info","onAuthHeaderRequested-->"+s);
        return "";
    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {
        L.i("info","saveMediaFile-->"+mediaFile);
    }

    // EditorDragAndDropListener
    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {
        L.i("info","onRequestDragAndDropPermissions-->"+dragEvent);
    }

    @Override
    public void onMediaDropped(ArrayList<Uri> mUris) {
    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent trackableEvent) {
        L.i("info","onTrackableEvent-->"+trackableEvent);
    }
    /**
     * Runs on the main thread, as editor calls must. Only "videoUri" is handled: msg holds a file
     * path, added the same way as a picked photo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        switch (message.event){
            case "videoUri":
                String path=message.msg;
                getVideoFormUri(TimeUtil.getLocalTime(),Uri.fromFile(new File(path)));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the bus stops delivering to this finished activity.
        EventBus.getDefault().unregister(this);
        KeyBoardUtil.hideSoftKeybord(this);
    }
}
