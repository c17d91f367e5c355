/*
 * Lets a user reset a forgotten password by phone verification code. Tapping send validates the
 * phone field and shows a captcha popup. Passing the captcha runs a check that the number is
 * registered, then the code request. A successful send starts a 60-second countdown that keeps the
 * send button disabled. toSendCode disables that button, and only a failed check, a failed send or
 * the countdown's end enable it again. toLogin submits phone, code and new password, and on
 * success opens the login screen and closes this one.
 */
package com.hg.fruitstar.ws.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.KeyBoardUtil;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.view.CaptchaPopupWindow;

public class ForgetPasswordActivity extends YBaseActivity {
    private static final String TAG = ForgetPasswordActivity.class.getSimpleName();
    private static final int SEND_CODE = 0x01;

    private EditText accountEdt;
    private EditText phoneCodeEdt;
    private EditText passwordEdt;
    private Button sendCodeBtn;
    private Button submitBtn;
    private ImageButton showPasswordBtn;

    private CaptchaPopupWindow mCaptchaPopupWindow;


    /**
     * Counts down 60 seconds in 1-second ticks after a code is sent; onTick writes the whole
     * seconds left into the button, e.g. 42999 ms left shows 42.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String text = getResources().getString(R.string.btn_timer_send_code, millisUntilFinished / 1000);
            sendCodeBtn.setText(text);
        }

        @Override
        public void onFinish() {
            // This is what frees the button after a successful send, because toSendCode left it
            // disabled and the success path never re-enables it.
            sendCodeBtn.setEnabled(true);
            sendCodeBtn.setText("发送验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so no further tick or finish callback writes to this screen's button
        // after it is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        initTitleBar("找回密码");

        mCaptchaPopupWindow = new CaptchaPopupWindow(this);

        showPasswordBtn = findViewById(R.id.btn_show_password);
        accountEdt = findViewById(R.id.edt_account);
        phoneCodeEdt = findViewById(R.id.edt_phone_code);
        passwordEdt = findViewById(R.id.edt_password);
        sendCodeBtn = findViewById(R.id.btn_send_code);
        submitBtn = findViewById(R.id.btn_submit);
    }

    private void initListener() {
        mCaptchaPopupWindow.setListener(new CaptchaPopupWindow.OnListener() {
            @Override
            public void success() {
                // The registration check and code request start only from a captcha success, and
                // the popup is dismissed after they are launched.
                toSendCode();
                mCaptchaPopupWindow.dismiss();
            }
        });


        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = accountEdt.getText().toString();
                // Only emptiness and a length of exactly 11 are checked, so "1380013800" (10
                // characters) is rejected while any 11 characters pass, digits or not.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    Toast.makeText(ForgetPasswordActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                KeyBoardUtil.hideSoftKeybord(ForgetPasswordActivity.this);
                mCaptchaPopupWindow.resetCaptcha();
                mCaptchaPopupWindow.showPopupWindow(getWindow().getDecorView());
            }
        });

        showPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // 0x90 is Android's visible-password variation and 0x81 is the text class with the
                // password variation. Any type other than 0x90, including the layout's starting
                // one, is treated as masked, so the first tap reveals the password.
                if (passwordEdt.getInputType() == 0x90) {
                    showPasswordBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_input_hide));
                    passwordEdt.setInputType(0x81);
                } else {
                    showPasswordBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_input_show));
                    passwordEdt.setInputType(0x90);
                }
                // The cursor is then put after the last character so typing continues at the end
                // of the password.
                Editable etext = passwordEdt.getText();
                if (etext instanceof Spannable) {
                    Selection.setSelection((Spannable) etext, etext.length());
                }
            }
        });
    }

    private void sendCode() {
        String phone = accountEdt.getText().toString();
        // The phone is read again at send time, so the code goes to whatever the account field
        // holds now, not when the captcha opened.
        actionClient.getUserAction().sendPhoneCode(phone, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                Toast.makeText(context, R.string.toast_code_has_sent, Toast.LENGTH_SHORT).show();
                timer.start();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // With no countdown started, the button must be enabled here or it would stay
                // disabled.
                sendCodeBtn.setEnabled(true);
            }
        });
    }

    public void toSendCode() {
        String phone = accountEdt.getText().toString();
        // Disabled before the registration check so the captcha popup cannot be reopened while
        // requests are in flight.
        sendCodeBtn.setEnabled(false);
        //判断手机号码是否已注册
        actionClient.getUserAction().isExitMobilePh(phone, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                //发送验证码
                myHandler.sendEmptyMessage(SEND_CODE);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                sendCodeBtn.setEnabled(true);
            }
        });
    }

    /**
     * Built during activity construction on the main thread with no explicit Looper, so a
     * SEND_CODE message runs sendCode on the main thread once the registration check succeeds.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SEND_CODE) {//发送验证码
                sendCode();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The submit button stays disabled while the reset request runs and is enabled again only on
     * failure, because success leaves the screen.
     */
    public void toLogin(View view) {
        String phone = accountEdt.getText().toString();
        String code = phoneCodeEdt.getText().toString();
        final String newpwd = passwordEdt.getText().toString();
        submitBtn.setEnabled(false);
        actionClient.getUserAction().resetPwd(phone, code, newpwd, new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                Toast.makeText(context, R.string.toast_reset_pwd_success, Toast.LENGTH_SHORT).show();
                //跳转到登录页
                Intent intent = new Intent(context, LoginActivity.class);
                // The login screen starts before this one finishes, so going back from it does not
                // return here.
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                submitBtn.setEnabled(true);
            }
        });
    }

}
