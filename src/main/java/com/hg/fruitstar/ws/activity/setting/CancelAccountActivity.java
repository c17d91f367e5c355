/*
 * Lets a signed-in user delete their account, but only after ticking a consent box; tapping the
 * linked text opens the related notice page in the shared web view. Pressing the delete button
 * runs onDelete. If the box is unticked, onDelete shows an alert and stops. Otherwise it disables
 * the button, shows a progress dialog and calls the account-cancel action. On success,
 * cancelAccountSuccess shows a confirm dialog whose button ends the session and opens the login
 * screen. On failure, the server message is shown as a toast.
 */
package com.hg.fruitstar.ws.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.util.DialogUtil;
import com.galrilix.core.util.SPUtil;
import com.hg.fruitstar.ws.ActivityCollector;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.CommonWebViewActivity;
import com.hg.fruitstar.ws.activity.LoginActivity;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.util.CloudPushUtil;

public class CancelAccountActivity extends YBaseActivity {

    private CheckBox protocolChk;
    private Button deleteBtn;
    private TextView deleteUserTxt;

    /**
     * Static entry point, so callers can open this screen with only a Context; no extras are
     * passed.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, CancelAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        // initView must run before initListener, because the listeners are attached to the views
        // that initView looks up.
        initView();
        initListener();
    }

    private void initView() {
        initTitleBar("注销账号");

        protocolChk = (CheckBox) findViewById(R.id.chk_protocol);
        deleteBtn = (Button) findViewById(R.id.btn_delete);
        deleteUserTxt = (TextView) findViewById(R.id.txt_delete_user);

    }

    private void initListener() {

        deleteUserTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CancelAccountActivity.this, CommonWebViewActivity.class);
                // The page to load is passed to CommonWebViewActivity only through the "url"
                // extra.
                intent.putExtra("url", "http://m.shop.example/NoticeView/Notice?id=9");
                startActivity(intent);
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelete(v);
            }
        });
    }

    // 注销账号
    private void onDelete(View v) {
        // Guard: while the consent box is unticked, no request is sent. The alert's OK handler
        // does nothing itself.
        if (!protocolChk.isChecked()) {
            new AlertDialog(CancelAccountActivity.this).builder()
                    .setMsg("请先阅读并同意《账号注销重要提醒》")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
            return;
        }

        // Disabling the button before the asynchronous call keeps a second tap from sending
        // another cancel request while one is pending. Both callbacks dismiss the progress dialog
        // and re-enable the button.
        deleteBtn.setEnabled(false);
        dialogUtil.showProgressDialog();
        actionClient.getPersonInfoAction().cancelAccount(new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                dialogUtil.dismissProgressDialog();
                deleteBtn.setEnabled(true);
                // The response string is passed on, but cancelAccountSuccess does not read it.
                cancelAccountSuccess(data);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dialogUtil.dismissProgressDialog();
                deleteBtn.setEnabled(true);
                // On failure the user stays on this screen with the button enabled again, so they
                // can retry.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void cancelAccountSuccess(String data) {
        // 注销成功
        dialogUtil.showSuccessConfirmDialog("注销成功", new DialogUtil.ConfirmButtonListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The steps run in this order: ActivityCollector.finishAll, unbind the push
                // account, write LOGIN_IN as false to shared preferences, and start the login
                // screen last, after finishAll has run.
                ActivityCollector.finishAll();
                // 退出程序的时候（账号注销，退出等），解绑账号
                CloudPushUtil.unBindAccount();
                SPUtil.put(context, "LOGIN_IN", false);
                startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

}
