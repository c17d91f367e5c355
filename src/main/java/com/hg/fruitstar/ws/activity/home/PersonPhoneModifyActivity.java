/*
 * Final step of the phone change: it takes a new number and a code sent to that number. Both are
 * submitted with the code already verified on the previous screen through updateMobilePh2. Here
 * the countdown starts only after sendPhoneCode reports success. A successful save posts a "phone"
 * MessageEvent, which the earlier phone screens use to close themselves, stores the number locally
 * under "LINK_MOBILE_PHONE" and finishes.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.T;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;

public class PersonPhoneModifyActivity extends YBaseActivity implements View.OnClickListener{
    private static final String TAG=PersonPhoneModifyActivity.class.getSimpleName();
    private EditText phoneEdt;
    private Button saveBtn;
    private Button getCodeBtn;
    private EditText codeEdt;

    /**
     * Shared by getCode and modifyPhone; each one re-reads the field, so the number saved is
     * whatever the field holds when save is tapped.
     */
    private String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_modify_phone);
        initView();

    }

    @Override
    protected void onDestroy() {
        // Cancelled before destruction so pending ticks no longer update the button.
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        initTitleBar("手机号");
        phoneEdt= (EditText) findViewById(R.id.id_edt_new_phone);
        saveBtn= (Button) findViewById(R.id.btn_save);
        codeEdt= (EditText) findViewById(R.id.id_edt_code);
        getCodeBtn= (Button) findViewById(R.id.id_btn_getcode);
        saveBtn.setOnClickListener(this);
        getCodeBtn.setOnClickListener(this);

    }

    private void modifyPhone() {
        // code is the verified code from PersonPhoneChangeCodeActivity, while ss is the code typed
        // here for the new number; both are sent with the number.
        String code=getIntent().getExtras().getString("code");
        String ss=codeEdt.getText().toString().trim();

        phone=phoneEdt.getText().toString().trim();
        actionClient.getWsShopAction().updateMobilePh2(phone,code,ss, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new MessageEvent("phone",phone));
                PersonPhoneModifyActivity.this.finish();
                T.showShort(context,"修改成功");
                SPUtil.put(context,"LINK_MOBILE_PHONE",phone);

            }

            @Override
            public void onFailure(String code, String message) {
                // On failure the error code and the message are shown joined by "---".
                T.showShort(context,code+"---"+message);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save:
                modifyPhone();
                break;
            case R.id.id_btn_getcode:
                getCode();
                break;
        }
    }

    private void getCode() {
        // Disabled at once to block repeated taps while the request runs; it is re-enabled on
        // failure or when the countdown ends.
        getCodeBtn.setClickable(false);
        phone=phoneEdt.getText().toString().trim();
        actionClient.getUserAction().sendPhoneCode(phone, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                timer.start();

            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context,message);
                getCodeBtn.setClickable(true);
            }
        });

    }
    /**
     * Same 60-second countdown in one-second steps as the code screen: the label shows the
     * remaining seconds and is restored at the end.
     */
    CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long arg0) {
            String s = getResources().getString(R.string.btn_timer_send_code, arg0/1000);
            getCodeBtn.setText(s);
        }

        @Override
        public void onFinish() {
            getCodeBtn.setClickable(true);
            getCodeBtn.setText("获取验证码");;
        }
    };



}
