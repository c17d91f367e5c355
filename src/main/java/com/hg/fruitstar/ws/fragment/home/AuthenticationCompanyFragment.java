/*
 * Collects a company authentication: company name, contact name, three photos (licence copy, ID
 * front, ID back) and an SMS verification code. Tapping a photo sets type and opens a picker
 * popup, and the first photo picked is stored into the matching slot of filesStr. getCode asks the
 * server to send a code and starts a 60-second countdown. Save first validates the code, then
 * uploads the three files in slot order. It then sends the returned file keys with the text fields
 * to entAuth.
 */
package com.hg.fruitstar.ws.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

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

public class AuthenticationCompanyFragment extends YBaseFragment implements View.OnClickListener {
    private static final String TAG = "AuthenticationCompanyFragment";
    /**
     * Is 0 until a photo view is tapped. Values 1, 2 and 3 pick slot 0, 1 or 2 of filesStr and the
     * matching ImageView when the picker returns.
     */
    private int type = 0;

    private View rootView;
    private EditText cpNameEdt, nameEdt, codeEdt;
    private ImageView fubenImg, zhengImg, fanImg;
    private Button getCodeBtn, okBtn;
    private PictureSelectorPopupWindow pop;
    private List<File> files = new ArrayList<>();
    /**
     * Slots stay null until a photo is picked, and picking again replaces the slot's file.
     */
    private File[] filesStr = new File[3];
    private TextView notifyTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // rootView is built once and kept, so text and photos already entered survive when the
        // view is recreated.
        if (rootView == null) {
            L.i("info", "AuthenticationCompanyFragment onCreateView");
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_authentication_company, container, false);
            initView();
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();

        // A view can have only one parent, so it is detached from the old container before it is
        // returned again.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void initView() {
        cpNameEdt = (EditText) rootView.findViewById(R.id.id_edt_cp_name);
        nameEdt = (EditText) rootView.findViewById(R.id.id_edt_name);
        fubenImg = (ImageView) rootView.findViewById(R.id.id_img_fuben);
        zhengImg = (ImageView) rootView.findViewById(R.id.id_img_zheng);
        fanImg = (ImageView) rootView.findViewById(R.id.id_img_fan);
        codeEdt = (EditText) rootView.findViewById(R.id.id_edt_code);
        getCodeBtn = (Button) rootView.findViewById(R.id.id_btn_getcode);
        okBtn = (Button) rootView.findViewById(R.id.btn_save);
        notifyTv = (TextView) rootView.findViewById(R.id.id_tv_nodify);
        // The stored contact phone defaults to an empty string and is shown masked in the notice.
        String mobilePh = (String) SPUtil.get(context, "LINK_MOBILE_PHONE", "");

        notifyTv.setText("验证码将以短息的方式发至手机" + StringUtil.hideMobilePh(mobilePh) + "，请注意查收，您可以在店铺信息修改联系人手机号");

        fubenImg.setOnClickListener(this);
        zhengImg.setOnClickListener(this);
        fanImg.setOnClickListener(this);
        getCodeBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_fuben://副本
                KeyBoardUtil.hideSoftKeybord((Activity) context);
                type = 1;
                initPop();
                break;
            case R.id.id_img_zheng://正面
                KeyBoardUtil.hideSoftKeybord((Activity) context);
                type = 2;
                initPop();
                break;
            case R.id.id_img_fan://反面
                KeyBoardUtil.hideSoftKeybord((Activity) context);
                type = 3;
                initPop();
                break;
            case R.id.id_btn_getcode:
                KeyBoardUtil.hideSoftKeybord((Activity) context);
                getCode();
                break;

            case R.id.btn_save:// 保存提交
                // Saving validates the code first. Only after the code is accepted are the photo
                // slots checked and uploaded.
                isgetCode();
                break;
        }

    }

    private void initPop() {
        // The popup is created once and reused. The callback reads type when the result arrives,
        // so the slot last tapped receives the photo.
        if (pop == null) {
            pop = new PictureSelectorPopupWindow(context, "PIC_PICTURE_SINGLE");
        }
        pop.showPopupWindow(rootView);
        pop.setListener(new PictureSelectorPopupWindow.OnListener() {
            @Override
            public void openCamera() {

            }

            @Override
            public void OnResultCallback(int requestCode, List<PhotoInfo> resultList) {
                // Only the first photo returned is used.
                startPhotoZoom(resultList.get(0).getPhotoPath());
            }
        });
    }

    /**
     * 调用上传图片
     **/
    private void uploadImg() {
        // The list is rebuilt on each attempt so a retry does not add duplicates. The first empty
        // slot stops the upload with a message, before the button is disabled.
        files.clear();

        for (int i = 0; i < filesStr.length; i++) {
            if (filesStr[i] == null) {
                T.showShort(context, "检查是否有图片未选择");
                return;
            }

            files.add(filesStr[i]);
        }

        // Blocks repeated saves while the upload runs. onFailure re-enables the button and hides
        // the dialog.
        okBtn.setClickable(false);
        dialogUtil.showProgressDialog("请稍等...");
        actionClient.getAppAction().applyForUpload(files, true, 800, 500, new ActionCallbackListener<List<SignWithFileModel>>() {

            @Override
            public void onSuccess(List<SignWithFileModel> data) {
                // Results are read by position, matching the order of files: index 0 is the
                // licence copy, 1 the ID front, 2 the ID back.
                String urla = data.get(0).getFileModel().getFileKey();
                String urlb = data.get(1).getFileModel().getFileKey();
                String urlc = data.get(2).getFileModel().getFileKey();
                submitInfo(urla, urlb, urlc);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                okBtn.setClickable(true);
                dialogUtil.dismissProgressDialog();
                T.showShort(context, message);
            }
        });
    }


    /**
     * 提交信息
     **/
    private void submitInfo(String urla, String urlb, String urlc) {
        String cpName = cpNameEdt.getText().toString();
        String name = nameEdt.getText().toString();
        String code = codeEdt.getText().toString();
        // The button and dialog are restored before the entAuth request is sent, so that request
        // runs with no progress dialog.
        okBtn.setClickable(true);
        dialogUtil.dismissProgressDialog();
        // Argument order matters here: the licence copy (fuben) is yingyeImgKey, then the ID
        // front (zheng) and back (fan).
        actionClient.getWsShopAction().entAuth("entAuth", cpName, name, urla, urlb, urlc, code,
                new ActionCallbackListener<String>() {

                    @Override
                    public void onSuccess(String data) {
                        T.showLong(context, "你的认证信息已提交，我们会在一个工作日内进行审核");
                        // Success cancels the countdown and closes the host activity. Failure only
                        // shows the message, so a new save re-validates the code and uploads all
                        // three photos again.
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
     * 验证验证码是否正确
     **/
    private void isgetCode() {
        String code = codeEdt.getText().toString();
        actionClient.getWsShopAction().valVerifyCode(code, new ActionCallbackListener<Boolean>() {
            @Override
            public void onSuccess(Boolean isUniqueShopName) {
                // true means the code was accepted.
                if (isUniqueShopName) {//验证码正确，进行提交操作。
                    uploadImg();//调用上传图片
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

    /**
     * 获取验证码
     **/
    private void getCode() {
        // Stays disabled until the request fails or the countdown finishes.
        getCodeBtn.setClickable(false);
        String phone = (String) SPUtil.get(context, "LAST_LOGIN_USER", "");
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pop.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick from reading resources and updating the button after the
        // fragment is gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks, showing the seconds left on the button. onFinish
     * makes the button clickable again.
     */
    CountDownTimer timer = new CountDownTimer(1 * 60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59999 ms left shows 59.
            String s = getResources().getString(R.string.btn_timer_send_code, millisUntilFinished / 1000);
            getCodeBtn.setText(s);
        }

        @Override
        public void onFinish() {
            getCodeBtn.setClickable(true);
            getCodeBtn.setText("获取验证码");
        }
    };


    /**
     * Records the picked file in the slot chosen by type and previews it. The image is not
     * cropped. With type 0 the result is ignored.
     */
    private void startPhotoZoom(String path) {

        if (type == 1) {
            filesStr[0] = new File(path);
            LoadImgUtil.loadSDImg(path, fubenImg);
        } else if (type == 2) {
            filesStr[1] = new File(path);
            LoadImgUtil.loadSDImg(path, zhengImg);
        } else if (type == 3) {
            filesStr[2] = new File(path);
            LoadImgUtil.loadSDImg(path, fanImg);
        }
    }

}
