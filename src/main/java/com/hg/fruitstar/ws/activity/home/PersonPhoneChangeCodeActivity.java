/*
 * First step of changing the phone number: it checks a code sent for the current number. The code
 * button calls sendVerifyCode and starts a 60-second countdown that keeps the button unclickable.
 * The next button checks the typed code with valVerifyCode and, if the server answers true, opens
 * PersonPhoneModifyActivity with the code in the "code" extra. This screen stays open behind the
 * next step and closes when a "phone" MessageEvent arrives after the new number is saved.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonPhoneChangeCodeActivity extends YBaseActivity implements View.OnClickListener{
    private static final String TAG=PersonPhoneChangeCodeActivity.class.getSimpleName();
    private EditText codeEdt;
    private TextView phoneTv;
    private Button getCodeBtn;
    private Button nextBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_phone_change_code);
        initView();
        getData();
        EventBus.getDefault().register(this);

    }

    private void getData() {
        final String phone=getIntent().getExtras().getString("phone");
        // Only a masked form of the number is shown; the number itself is not used anywhere else
        // in this class.
        phoneTv.setText("短信验证码将发送至"+StringUtil.hideMobilePh(phone));

    }

    private void initView() {
        initTitleBar("更换手机号");
        codeEdt= (EditText) findViewById(R.id.id_edt_code);
        getCodeBtn= (Button) findViewById(R.id.id_btn_getcode);
        nextBtn= (Button) findViewById(R.id.btn_next);
        phoneTv= (TextView) findViewById(R.id.id_tv_get_code_phone);
        getCodeBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons and dispatches on the view id.
        switch (v.getId()){
            case R.id.id_btn_getcode:
                getCode();
                break;
            case R.id.btn_next:
                verificationCodeAndNext();
                break;

        }

    }

    private void verificationCodeAndNext() {
        final String code=codeEdt.getText().toString().trim();
        // No local check is made on the code; whatever was typed, even an empty string, goes to
        // the server.
        actionClient.getWsShopAction().valVerifyCode(code, new ActionCallbackListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // A true result means the code matched, and only then does the flow move on with
                // the same code.
                if(data){
                    Intent intent=new Intent(PersonPhoneChangeCodeActivity.this,PersonPhoneModifyActivity.class);
                    intent.putExtra("code",code);
                    startActivity(intent);

                }else{
                    T.showShort(context,"请确认验证码输入是否正确");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                T.showShort(context,message);
            }
        });

    }

    private void getCode() {
        // The button is disabled and the countdown starts before the request returns; a failed
        // send makes the button clickable again so the user can retry.
        getCodeBtn.setClickable(false);
        timer.start();
        actionClient.getWsShopAction().sendVerifyCode(new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context,message);
                getCodeBtn.setClickable(true);

            }
        });


    }

    /**
     * Counts down 60000 ms in 1000 ms steps. onTick gets the remaining milliseconds, so with 59000
     * left the label is formatted from btn_timer_send_code with 59. onFinish restores clickability
     * and the original label.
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



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {

        if(message.event.equals("phone")){
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching the button after the activity is destroyed.
        timer.cancel();
        EventBus.getDefault().unregister(this);
    }
}
