/*
 * Lets the user add an Alipay withdrawal account, guarded by an SMS verification code. The
 * get-code button stays disabled while a code request is in flight and through the 60-second
 * countdown after a successful send, and the shared timer enables it again when it finishes.
 * Saving checks the three fields and submits them through the revenue action. On a nonzero result
 * it posts a saveCard event, so listening screens reload their account lists, and then closes the
 * screen.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.galrilix.model.CardTypeEnum;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;

public class RevenueAddWithdrawAlipayActivity extends YBaseActivity implements View.OnClickListener {

    private EditText nameEdt, alipayNumbEdt, codeEdit;
    private Button getCodeBtn, saveBtn;
    private TextView notifyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_add_withdraw_alipay);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelled whether or not the timer was ever started, so no tick can touch the button
        // after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        initTitleBar("添加提现账户");

        nameEdt = (EditText) findViewById(R.id.id_edt_name);
        alipayNumbEdt = (EditText) findViewById(R.id.id_edt_alipay_numb);
        codeEdit = (EditText) findViewById(R.id.id_edt_code);
        getCodeBtn = (Button) findViewById(R.id.id_btn_getcode);
        saveBtn = (Button) findViewById(R.id.btn_save);
        notifyTv = (TextView) findViewById(R.id.id_tv_notify);
        // The stored contact number defaults to an empty string when none was saved, and the
        // notice shows it masked.
        String phone = (String) SPUtil.get(context, "LINK_MOBILE_PHONE", "");
        notifyTv.setText("验证码将以短息的方式发至手机" + StringUtil.hideMobilePh(phone) + "，请注意查收，您可以在店铺信息修改联系人手机号");

        getCodeBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                updateInfo();
                break;
            case R.id.id_btn_getcode:
                // Made unclickable before the request so repeated taps cannot send several codes;
                // the failure branch of getCode or the timer's finish makes it clickable again.
                getCodeBtn.setClickable(false);
                getCode();
                break;
            default:
                break;
        }
    }

    private void updateInfo() {
        String code = codeEdit.getText().toString().trim();
        String name = nameEdt.getText().toString().trim();
        String number = alipayNumbEdt.getText().toString().trim();

        if (isComplete(code, name, number)) {
            // Submits a personal account with the entered number, name and code; the four empty
            // strings fill parameters that this Alipay form has no field for.
            actionClient.getWsRevenueAction().addAccount(false, "支付宝", CardTypeEnum.个人账号, number, name, "", "", "", "", code, new ActionCallbackListener<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    // A zero result counts as not saved: the screen stays open and nothing is
                    // shown.
                    if (data != 0) {
                        EventBus.getDefault().post(new MessageEvent("saveCard", ""));
                        finish();
                    }
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    T.showShort(context, message);
                }
            });

        }

    }

    /**
     * Checks name, then account number, then code, toasting only the first empty one and returning
     * false; all three are already trimmed, so input that is only whitespace counts as empty.
     */
    private boolean isComplete(String code, String name, String number) {
        if (TextUtils.isEmpty(name)) {
            T.showShort(context, "姓名未填写");
            return false;
        } else if (TextUtils.isEmpty(number)) {
            T.showShort(context, "支付宝账号未填写");
            return false;
        } else if (TextUtils.isEmpty(code)) {
            T.showShort(context, "验证码未填写");
            return false;
        }
        return true;
    }

    private void getCode() {
        actionClient.getWsRevenueAction().sendVerifyCode(new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                T.showShort(context, R.string.toast_code_has_sent);
                // The countdown starts only after the server confirms the send.
                timer.start();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                T.showShort(context, message);
                getCodeBtn.setClickable(true);

            }
        });
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms, and each tick rewrites the button label.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, by integer division: 42300 ms becomes 42, which is formatted
            // into the countdown string.
            String str = getResources().getString(R.string.btn_timer_send_code, millisUntilFinished / 1000);
            getCodeBtn.setText(str);
        }

        @Override
        public void onFinish() {
            getCodeBtn.setClickable(true);
            getCodeBtn.setText("获取验证码");
        }
    };


}
