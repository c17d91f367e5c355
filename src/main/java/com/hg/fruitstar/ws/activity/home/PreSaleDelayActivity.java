/*
 * A form for asking that a pre-order's arrival be delayed. The user enters a reason, picks a date
 * through a popup and chooses a picture. Picture results come back through onActivityResult, and
 * startPhotoZoom previews the picture and records its path. On submit, updateImgUrl first uploads
 * that file. Only its success callback fills files and calls submitEvent, which sends the reason,
 * the date text and files for preOrderProductId. After that request succeeds, the form posts a
 * "delay" MessageEvent and finishes.
 */
package com.hg.fruitstar.ws.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.KeyBoardUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.SDCardUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.view.DateSelectorPopupWindow;
import com.galrilix.core.view.DateSelectorPopupWindow.OnDateChoice;
import com.galrilix.core.view.PictureSelectorPopupWindow;
import com.galrilix.model.SignWithFileModel;
import com.galrilix.model.SmFileInfoModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PreSaleDelayActivity extends YBaseActivity {

    private static final String                TAG               = PreSaleDelayActivity.class.getSimpleName();
    private EditText                           reasonEdt;
    private Button                             timeBtn;
    private ImageView                          addImg;
    private Button                             submitBtn;
    private View                               rootView;
    /**
     * Every successful upload appends one entry here, and the whole list goes out with the
     * request. It is cleared before each append, so it holds only the latest upload.
     */
    private List<SmFileInfoModel>              files             = new ArrayList<SmFileInfoModel>();

    /** 标识Activity的Code */
    private static final int                   SELECT_PIC_BY_PICK_PHOTO  = 3;
    /**
     * Request codes matched in onActivityResult; any other code is passed straight to super.
     */
    private static final int                   SELECT_PIC_BY_TACK_PHOTO  = 2;
    private static final String                IMAGE_FILE_NAME = "bond.png";
    /**
     * Fixed file in the public DCIM directory; a SELECT_PIC_BY_TACK_PHOTO result is read back from
     * this path, not from the returned Intent.
     */
    private static final String                HEAD_PATH       = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).getPath() + File.separator + IMAGE_FILE_NAME;
    /**
     * Created lazily on the first click; onActivityResult also creates it when null, because its
     * getPath turns a picked image's Uri into a file path.
     */
    private PictureSelectorPopupWindow         pop;
    /** 图片的路径 */
    private String                             imgPath           = "";
    private int preOrderProductId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = View.inflate(context, R.layout.activity_pre_sale_delay, null);
        setContentView(rootView);
        // Filled from the bundle PreSaleDetailActivity passes under the same key; getInt yields 0
        // when the key is absent.
        preOrderProductId = getIntent().getExtras().getInt("preOrderProductId");
        initView();
        initListener();

    }

    private void initView() {
        initTitleBar("到货延期申请");
        reasonEdt = (EditText) findViewById(R.id.id_edt_reason);
        timeBtn = (Button) findViewById(R.id.id_btn_time);
        addImg = (ImageView) findViewById(R.id.id_img_add);
        submitBtn = (Button) findViewById(R.id.id_btn_submit);
    }

    private void initListener() {
        timeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyBoardUtil.hideSoftKeybord(PreSaleDelayActivity.this);
                DateSelectorPopupWindow dateSelectorPopupWindow = new DateSelectorPopupWindow(
                        PreSaleDelayActivity.this,
                        rootView, "0");
                dateSelectorPopupWindow.showPopupWindow();
                dateSelectorPopupWindow.setOnDateChoice(new OnDateChoice() {

                    @Override
                    public void getDate(int year, int month, int day) {
                        // The date is not zero-padded: month 3 and day 7 become "-3-7".
                        // submitEvent sends whatever text this button shows.
                        timeBtn.setText(year + "-" + month + "-" + day);
                    }
                });

            }
        });
        addImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // One popup instance is reused for every later click.
                if (pop == null) {
                    pop = new PictureSelectorPopupWindow(context, "PIC_PICTURE_MORE");
                }
                pop.showPopupWindow(rootView);
            }
        });
        submitBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Submitting starts with the upload; the delay request is sent only from the
                // upload's success callback.
                updateImgUrl();
            }
        });
    }

    private void updateImgUrl() {
        if (imgPath == "") {
            T.showShort(context, "信息不全");
            return;
        }
        File file=new File(imgPath);
        // The same 256 passed here is written below as the recorded image height and width.
        actionClient.getAppAction().applyForUpload(file, false, 256,
                256, new ActionCallbackListener<SignWithFileModel>() {

                    @Override
                    public void onSuccess(SignWithFileModel data) {
                        // A null result ends the chain quietly: no toast, and no delay request is
                        // sent.
                        if (data != null) {
                            SmFileInfoModel fileInfoModel = new SmFileInfoModel();
                            fileInfoModel.setFileType(Integer.valueOf(data.getFileModel()
                                    .getType()));
                            fileInfoModel.setFileKey(data.getFileModel().getFileKey());
                            fileInfoModel.setFileUrl(data.getFileModel().getFileUrl());
                            // Keeps the part from the last dot of the server-side name, so
                            // "a.png" gives ".png".
                            String name = data.getFileModel().getName();
                            int dot = name.lastIndexOf('.');
                            fileInfoModel.setExtensionName(dot >= 0 ? name.substring(dot) : "");
                            // The alias keeps the full server-side name, extension included, while
                            // the extension name holds only the suffix.
                            fileInfoModel.setAliasFileName(data.getFileModel().getName());
                            fileInfoModel.setDescription(data.getFileModel().getFileExInfo());
                            fileInfoModel.setImageHeight(256);
                            fileInfoModel.setImageWidth(256);
                            // The file size is narrowed to int for the length field.
                            fileInfoModel.setVVLength((int) data.getFileModel().getSize());
                            fileInfoModel.setMd5(data.getFileModel().getMd5());
                            files.clear();
                            files.add(fileInfoModel);
                            // Called here so the request always carries the file info from this
                            // upload.
                            submitEvent();
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        T.showShort(context, message);
                    }
                });
    }
    private void submitEvent() {
        
        String reason=reasonEdt.getText().toString();
        String time=timeBtn.getText().toString();
        actionClient.getWsPreOrderAction().delayArriveApply(preOrderProductId, reason, time, files, new ActionCallbackListener<String>() {
            
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new MessageEvent("delay", ""));
                finish();
            }
            
            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    /** 处理返回的结果 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick or capture changes nothing, so the previous picture and imgPath remain.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {

            case SELECT_PIC_BY_TACK_PHOTO:
                try {
                    // A NullPointerException anywhere in loading or decoding is caught here and
                    // reported with a toast. Because imgPath is set last in startPhotoZoom, it
                    // keeps its previous value.
                    startPhotoZoom(HEAD_PATH);
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                    T.showShort(context, "图片获取失败");
                }
                break;
            case SELECT_PIC_BY_PICK_PHOTO:
                try {
                    if (pop == null) {
                        pop = new PictureSelectorPopupWindow(context, "PIC_PICTURE_MORE");
                    }
                    // If data or its Uri is null, the NullPointerException is caught below.
                    String path = pop.getPath(data.getData());
                    startPhotoZoom(path);
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                    T.showShort(context, "图片获取失败");
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Records the upload source and previews it, decoding the file scaled down to the preview size.
     */
    private void startPhotoZoom(String path) {

        // The bytes are read once and decoded twice: first for the size only, then for the scaled
        // bitmap.
        byte[] csm = SDCardUtil.loadFileFromSDCard(path);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(csm, 0, csm.length, opts);
        // Before layout the view's size is 0, so the screen size is used as the target instead.
        int reqW = addImg.getWidth() > 0 ? addImg.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        int reqH = addImg.getHeight() > 0 ? addImg.getHeight()
                : getResources().getDisplayMetrics().heightPixels;
        int sample = 1;
        // Doubles the sample size while the image halved once more still covers the target. For a
        // 4000x3000 image and a 500x400 target: 2 gives 2000x1500, 4 gives 1000x750, and at 8 the
        // height 375 is under 400, so it stops at 4 and decodes 1000x750.
        while (opts.outWidth / (sample * 2) >= reqW && opts.outHeight / (sample * 2) >= reqH) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(csm, 0, csm.length, opts);
        addImg.setImageBitmap(bitmap);
        // Set only after the preview succeeds, so a failed load never leaves a path to a file that
        // could not be read.
        imgPath = path;
    }

}
