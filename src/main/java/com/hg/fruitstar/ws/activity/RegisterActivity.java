/*
 * Handles merchant sign-up by phone number, SMS code and password. The send-code button checks the
 * number and shows a captcha popup. Passing it calls toSendCode, which disables the button and
 * checks whether the number is already registered; only when that lookup fails does the handler
 * call sendCode, which requests the SMS and starts a 60 second countdown. The countdown end and
 * the failure paths re-enable the button. toRegister submits the form once the agreement box is
 * ticked, and onDestroy cancels the timer.
 */
package com.hg.fruitstar.ws.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.util.KeyBoardUtil;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.view.CaptchaPopupWindow;

public class RegisterActivity extends YBaseActivity {

    private static final String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Seconds of the resend countdown; the timer runs for 60 × 1000 ms.
     */
    private static final int RETRY_INTERVAL = 60;
    private static final int SEND_CODE = 1;

    private EditText phoneCodeEdt;
    private EditText accountEdt, passwordEdt;
    private Button sendCodeBtn, registerBtn;
    private ImageButton showPasswordBtn;
    private CheckBox protocolChk;
    private TextView agreementTv, privacyPolicyTxt;
    private int time = RETRY_INTERVAL;
    private CaptchaPopupWindow mCaptchaPopupWindow;

    /**
     * Ticks each second: at 45000 ms left, l / 1000 is 45, formatted into btn_timer_send_code. The
     * button stays disabled during the count because toSendCode disabled it, and onFinish enables
     * it again.
     */
    CountDownTimer timer = new CountDownTimer(RETRY_INTERVAL * 1000, 1000) {
        @Override
        public void onTick(long l) {
            String btnStr = getResources().getString(R.string.btn_timer_send_code, l / 1000);
            sendCodeBtn.setText(btnStr);
        }

        @Override
        public void onFinish() {
            sendCodeBtn.setEnabled(true);
            sendCodeBtn.setText("发送验证码");
        }
    };

    /**
     * Runs sendCode on the main thread when SEND_CODE is posted; toSendCode posts it after the
     * registration lookup fails.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SEND_CODE) {
                sendCode();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so ticks stop touching the button after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    private void initListener() {
        // Passing the captcha is what starts the code request; the popup is dismissed after
        // toSendCode is called.
        mCaptchaPopupWindow.setListener(new CaptchaPopupWindow.OnListener() {
            @Override
            public void success() {
                toSendCode();
                mCaptchaPopupWindow.dismiss();
            }

        });
        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = accountEdt.getText().toString();
                // Checks only that the number has exactly 11 characters before the captcha is
                // shown.
                if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
                    Toast.makeText(RegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                } else {
                    //隐藏键盘
                    KeyBoardUtil.hideSoftKeybord(RegisterActivity.this);
                    // Reset before showing, so each attempt gets a fresh captcha.
                    mCaptchaPopupWindow.resetCaptcha();
                    mCaptchaPopupWindow.showPopupWindow(getWindow().getDecorView());
                }
            }
        });
        showPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the exact input type: the visible-password type switches to masked
                // text, and any other type switches to visible.
                if (passwordEdt.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    showPasswordBtn.setImageDrawable(ContextCompat.getDrawable(
                            context, R.drawable.icon_input_hide));
                    passwordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    showPasswordBtn.setImageDrawable(ContextCompat.getDrawable(
                            context, R.drawable.icon_input_show));
                    passwordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type moves the cursor, so the selection is put back at the
                // end of the text.
                CharSequence text = passwordEdt.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });
        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, CommonWebViewActivity.class);
                intent.putExtra("url", "https://app.example/NoticeView/Notice?id=6");
                startActivity(intent);
            }
        });
        privacyPolicyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, CommonWebViewActivity.class);
                intent.putExtra("url", "https://app.example/Privacy");
                startActivity(intent);
            }
        });

    }

    private void initView() {
        initTitle();
        mCaptchaPopupWindow = new CaptchaPopupWindow(this);
        showPasswordBtn = (ImageButton) findViewById(R.id.btn_show_password);
        accountEdt = (EditText) findViewById(R.id.edt_account);
        phoneCodeEdt = findViewById(R.id.edt_phone_code);
        passwordEdt = (EditText) findViewById(R.id.edt_password);
        sendCodeBtn = (Button) findViewById(R.id.btn_send_code);
        registerBtn = (Button) findViewById(R.id.btn_register);
        protocolChk = findViewById(R.id.chk_protocol);
        agreementTv = findViewById(R.id.id_tv_user_agreement);
        privacyPolicyTxt = findViewById(R.id.txt_privacy_policy);
    }

    private void initTitle() {
        initTitleBar("注册");
    }

    /**
     * Asks the server to text a code to the typed number. Success starts the countdown; failure
     * shows the message and enables the button again.
     */
    private void sendCode() {
        String phoneNum = accountEdt.getText().toString();
        // 向手机发送验证码
        actionClient.getUserAction().sendPhoneCode(phoneNum, new ActionCallbackListener <Void>() {
            @Override
            public void onSuccess(Void data) {
                Toast.makeText(context, R.string.toast_code_has_sent, Toast.LENGTH_SHORT).show();
                timer.start();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                sendCodeBtn.setEnabled(true);
            }
        });
    }

    /**
     * Disables the send button, then asks whether the number is already registered. onSuccess
     * means it is, so a dialog offers login and the button is enabled again; onFailure means it is
     * not, and SEND_CODE is posted so sendCode runs.
     */
    public void toSendCode() {
        final String phoneNum = accountEdt.getText().toString();
        sendCodeBtn.setEnabled(false);
        actionClient.getUserAction().isExitMobilePh(phoneNum, new ActionCallbackListener <Void>() {
            @Override
            public void onSuccess(Void data) {
                new AlertDialog(RegisterActivity.this).builder()
                        .setMsg("该手机号码已经注册果品账号")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("立即登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
                sendCodeBtn.setEnabled(true);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                myHandler.sendEmptyMessage(SEND_CODE);
            }
        });
    }

    /**
     * Takes the clicked View. It refuses to submit until the protocol box is ticked, then
     * registers with the number, password and code.
     */
    public void toRegister(View view) {
        if (!protocolChk.isChecked()) {
            new AlertDialog(this).builder()
                    .setMsg("请先阅读并同意《果星云商家服务协议》和《隐私声明》")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
            return;
        }
        String phoneNum = accountEdt.getText().toString();
        String code = phoneCodeEdt.getText().toString();
        String password = passwordEdt.getText().toString();
        // Disabled to block repeat submissions while the request runs; only failure enables it
        // again, and success finishes the activity.
        registerBtn.setEnabled(false);
        // 注册商家
        actionClient.getUserAction().registerWs(phoneNum, password, code, new ActionCallbackListener <Void>() {
            @Override
            public void onSuccess(Void data) {
                Toast toast = Toast.makeText(context, R.string.toast_register_success, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                finish();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                registerBtn.setEnabled(true);
            }
        });

    }

}
