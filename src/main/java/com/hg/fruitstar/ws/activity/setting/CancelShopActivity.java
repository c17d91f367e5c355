/*
 * Sends a request to close the current shop once the user has ticked the risk-notice consent box;
 * tapping the linked text opens that notice in the shared web view. The confirm button calls
 * onDelete. onDelete refuses with an alert while the box is unticked. Otherwise it disables the
 * button, shows a progress dialog and calls the shop-cancel action. On success the user is told
 * the request awaits customer service; confirming that dialog ends the session and opens the login
 * screen. On failure the server message is shown as a toast.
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

/**
 * 注销店铺
 */
public class CancelShopActivity extends YBaseActivity {

    private CheckBox protocolChk;
    private Button confirmBtn;
    private TextView cancelShopTxt;

    /**
     * Static launcher that needs only a Context; the screen takes no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, CancelShopActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_shop);
        // View lookup comes first, because initListener attaches handlers to the fields that
        // initView fills.
        initView();
        initListener();
    }

    private void initView() {
        initTitleBar("注销店铺");

        protocolChk = (CheckBox) findViewById(R.id.chk_protocol);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        cancelShopTxt = (TextView) findViewById(R.id.txt_cancel_shop);

    }

    private void initListener() {

        cancelShopTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CancelShopActivity.this, CommonWebViewActivity.class);
                // The notice page reaches CommonWebViewActivity only through the "url" extra.
                intent.putExtra("url", "http://mwater.shop.example/NoticeView/Notice?id=10");
                startActivity(intent);
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelete(v);
            }
        });
    }

    // 注销店铺
    private void onDelete(View v) {
        // With the box unticked, no request is made; the alert's OK handler is empty.
        if (!protocolChk.isChecked()) {
            new AlertDialog(CancelShopActivity.this).builder()
                    .setMsg("请先阅读并同意《注销店铺风险提示》")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
            return;
        }

        // The button stays disabled while the request is in flight, so repeated taps cannot queue
        // extra cancel requests. Each callback re-enables it after dismissing the progress dialog.
        confirmBtn.setEnabled(false);
        dialogUtil.showProgressDialog();
        actionClient.getShopAction().cancelShop(new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                dialogUtil.dismissProgressDialog();
                confirmBtn.setEnabled(true);
                // The response body is forwarded, but cancelShopSuccess ignores it.
                cancelShopSuccess(data);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dialogUtil.dismissProgressDialog();
                confirmBtn.setEnabled(true);
                // The failure path keeps the user here with the button usable again.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void cancelShopSuccess(String data) {
        // 注销成功
        dialogUtil.showSuccessConfirmDialog("注销申请成功，请等待客服处理。", new DialogUtil.ConfirmButtonListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Even though the shop is only pending closure, the session is ended here just as
                // after an account deletion: activities are finished, the push account is unbound,
                // LOGIN_IN is set to false, and the login screen is started last.
                ActivityCollector.finishAll();
                // 退出程序的时候（账号注销，退出等），解绑账号
                CloudPushUtil.unBindAccount();
                SPUtil.put(context, "LOGIN_IN", false);
                startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

}
