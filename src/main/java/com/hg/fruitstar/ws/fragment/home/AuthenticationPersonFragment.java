/*
 * Collects a person's name, ID number, two ID-card photos and an SMS code, then submits them for
 * personal verification. Tapping either card image records in type which side is being chosen and
 * opens a single-picture picker. The picked path is then shown and stored in filesStr. Saving runs
 * a fixed chain: consent dialog, server check of the code, upload of both photos, then the auth
 * request with the two returned file keys, closing the activity on success. The code button is
 * locked while a 60-second countdown runs, and that timer is cancelled on success and on destroy.
 */
package com.hg.fruitstar.ws.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.KeyBoardUtil;
import com.galrilix.core.util.L;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.view.PictureSelectorPopupWindow;
import com.galrilix.model.SignWithFileModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人认证页面
 */

public class AuthenticationPersonFragment extends YBaseFragment implements View.OnClickListener {

    private static final String TAG = "AuthenticationPersonFragment";
    private static final String HEAD_PATH1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()
            + File.separator + "person_renzheng1.png";
    private static final String HEAD_PATH2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()
            + File.separator + "person_renzheng2.png";

    private static final String IMAGE_FILE_NAME1 = "person_renzheng1.png";
    private static final String IMAGE_FILE_NAME2 = "person_renzheng2.png";
    /**
     * Inflated once and kept for the fragment's life, so entered text and shown photos stay when
     * the view is requested again.
     */
    private View rootView;
    private EditText nameEdt, numEdt, codeEdt;
    private Button getCodeBtn, okBtn;
    private ImageView zhengImg, fanImg;
    private TextView notifyTv;//提示语
    /**
     * Created on the first image tap and reused after that; onActivityResult forwards results to
     * it.
     */
    private PictureSelectorPopupWindow pop;
    /**
     * Side the next picked photo belongs to: 1 means the zheng image and slot 0, any other value
     * means fan and slot 1.
     */
    private int type = 0;
    //2代表拍照，3代表打开相册
    private static final int SELECT_PIC_BY_TACK_PHOTO = 2;
    private static final int SELECT_PIC_BY_PICK_PHOTO = 3;
    /**
     * Rebuilt from filesStr on each upload; its order decides which returned key belongs to which
     * side.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Slot 0 holds the zheng image file and slot 1 the fan one; both must be set before uploading.
     */
    private File[] filesStr = new File[2];
    /**
     * Built on the first save tap, then only shown again on later taps.
     */
    private SweetAlertDialog mSweetAlertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the first call inflates and wires the views; later calls return the same tree.
        if (rootView == null) {
            L.i("info", "AuthenticationPersonFragment onCreateView");
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_authentication_person, container, false);
            initView();
        }
        //缓存的rootView需要判断是否已经添加parent
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView() {
        nameEdt = (EditText) rootView.findViewById(R.id.id_edt_name);
        numEdt = (EditText) rootView.findViewById(R.id.id_edt_num);
        zhengImg = (ImageView) rootView.findViewById(R.id.id_img_zheng);
        fanImg = (ImageView) rootView.findViewById(R.id.id_img_fan);
        codeEdt = (EditText) rootView.findViewById(R.id.id_edt_code);
        getCodeBtn = (Button) rootView.findViewById(R.id.id_btn_getcode);
        okBtn = (Button) rootView.findViewById(R.id.btn_save);
        notifyTv = (TextView) rootView.findViewById(R.id.id_tv_nodify);
        // Reads the saved contact phone, falling back to an empty string, so the hint can show a
        // masked form of where the code is sent.
        String phone = (String) SPUtil.get(context, "LINK_MOBILE_PHONE", "");
        notifyTv.setText("验证码将以短息的方式发至手机" + StringUtil.hideMobilePh(phone) + "，请注意查收，您可以在店铺信息修改联系人手机号");
        zhengImg.setOnClickListener(this);
        fanImg.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        getCodeBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_zheng:
                KeyBoardUtil.hideSoftKeybord(((Activity) context));
                // type must be set before the popup opens, because startPhotoZoom reads it when
                // the picked photo comes back.
                type = 1;
                initPop(IMAGE_FILE_NAME1);
                break;
            case R.id.id_img_fan:
                KeyBoardUtil.hideSoftKeybord(((Activity) context));
                type = 2;
                initPop(IMAGE_FILE_NAME2);
                break;
            case R.id.btn_save:
                // Save never submits directly; only confirming the consent dialog moves on to the
                // code check and upload.
                showPersonInfoSignDialog();
                break;
            case R.id.id_btn_getcode:
                //调用接口获取验证码
                getCode();
                break;
        }
    }

    private void initPop(String fileName) {
        if (pop == null) {
            pop = new PictureSelectorPopupWindow(context, "PIC_PICTURE_SINGLE");
        }
        pop.showPopupWindow(rootView);
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {
            @Override
            public void openCamera() {

            }

            @Override
            public void OnResultCallback(int requestCode, List<PhotoInfo> photoInfos) {
                // Only the first returned photo is used, matching the single-picture mode the
                // popup was created with.
                startPhotoZoom(photoInfos.get(0).getPhotoPath());
            }
        });
    }

    //先上传两张身份证图片，成功后提交认证信息
    private void uploadImg() {
        // Cleared first so that a retry after a failed upload does not add the same files twice.
        files.clear();
        for (int i = 0; i < filesStr.length; i++) {
            // Stops before any network call if a side is missing; for example, with only the front
            // picked, slot 1 is null and the prompt is shown.
            if (filesStr[i] == null) {
                T.showShort(context, "检查是否有图片未选择");
                return;
            }
            files.add(filesStr[i]);
        }
        // Save stays unclickable and a progress dialog stays up during the upload; onFailure
        // restores both, while on success submitInfo does.
        okBtn.setClickable(false);
        dialogUtil.showProgressDialog("请稍等...");
        actionClient.getAppAction().applyForUpload(files, true, 800, 500, new ActionCallbackListener<List<SignWithFileModel>>() {
            @Override
            public void onSuccess(List<SignWithFileModel> data) {
                // Keys are taken by position, matching the order files was built in: index 0 for
                // slot 0 and index 1 for slot 1.
                String hxm = data.get(0).getFileModel().getFileKey();
                String bmy = data.get(1).getFileModel().getFileKey();
                submitInfo(hxm, bmy);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dialogUtil.dismissProgressDialog();
                okBtn.setClickable(true);
                T.showShort(context, message);
            }
        });
    }

    //提交个人信息
    private void submitInfo(String hxm, String bmy) {
        String name = nameEdt.getText().toString();
        String num = numEdt.getText().toString();
        String code = codeEdt.getText().toString();
        // Button and progress dialog are restored before personAuth starts. After a failed auth,
        // tapping save again reruns the whole chain, including the upload.
        okBtn.setClickable(true);
        dialogUtil.dismissProgressDialog();
        actionClient.getWsShopAction().personAuth("personAuth", name, num, hxm, bmy, code, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                T.showLong(context, "你的认证信息已提交，我们会在一个工作日内进行审核");
                // Stops the countdown before the activity closes so no tick touches the button
                // afterwards.
                timer.cancel();
                getActivity().finish();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);

            }
        });
    }

    /**
     * 弹出杭州银行个人认证
     */
    private void showPersonInfoSignDialog() {
        // Consent prompt asking the user to allow their personal details to be sent on for
        // cardholder identity checks. It cannot be cancelled, so the user must pick one button.
        // Refusing only dismisses it; agreeing dismisses it and starts the code check.
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
            mSweetAlertDialog.setCancelable(false);
            mSweetAlertDialog.setTitleText("重要提醒");
            mSweetAlertDialog.setContentText("您是否同意杭州银行通过中国银联等机构，将您的个人信息" +
                    "（姓名、身份证件号、手机号码、银行卡号）发送至关联银行卡发卡机构，用于核实持卡人身份信息真实性、一致性。");
            mSweetAlertDialog.setConfirmText("同意");
            mSweetAlertDialog.setCancelText("拒绝");
            mSweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    mSweetAlertDialog.dismiss();
                }

            });
            mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    mSweetAlertDialog.dismiss();
                    isgetCode();
                }
            });
        }
        mSweetAlertDialog.show();
    }

    //调用接口验证验证码是否输入正确
    private void isgetCode() {
        // Only a true reply goes on to uploadImg. False asks the user to recheck the code, and a
        // failed call shows the server message.
        actionClient.getWsShopAction().valVerifyCode(codeEdt.getText().toString(), new ActionCallbackListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    uploadImg();
                } else {
                    T.showShort(context, "请确认验证码输入是否正确");
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    private void getCode() {
        // Locked at once to prevent repeat sends; it is unlocked on failure, or by the timer's
        // onFinish after a successful send.
        getCodeBtn.setClickable(false);
        actionClient.getWsShopAction().sendVerifyCode(new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                timer.start();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
                getCodeBtn.setClickable(true);
            }
        });

    }

    /**
     * 60-second countdown ticking every second, started only after the code is sent. onTick passes
     * the whole seconds left into the button text, e.g. 45300 ms left gives 45.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            String str = getResources().getString(R.string.btn_timer_send_code, l / 1000);
            getCodeBtn.setText(str);
        }

        @Override
        public void onFinish() {
            getCodeBtn.setClickable(true);
            getCodeBtn.setText("获取验证码");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the picker popup so camera or gallery results reach
        // OnResultCallback.
        pop.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cancelled here so no further ticks update the button after the fragment is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    //显示选中的图片并记录对应的文件
    private void startPhotoZoom(String urlPath) {
        // Any type other than 1 writes the back slot. A new pick for the same side replaces its
        // earlier file.
        if (type == 1) {
            LoadImgUtil.loadSDImg(urlPath, zhengImg);
            filesStr[0] = new File(urlPath);
        } else {
            LoadImgUtil.loadSDImg(urlPath, fanImg);
            filesStr[1] = new File(urlPath);
        }
    }

}
