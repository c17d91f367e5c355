/*
 * Shows the shop's paid bond, its type name and its refund state, and lets the user apply for a
 * refund or withdraw one. initData fetches the detail and, by status value, shows either the
 * refund button or the cancel-refund button with a notice. Both actions call the server. On
 * success they reload the detail and post a refresh event on the bus for other subscribers. A
 * progress dialog covers each detail load.
 */
package com.hg.fruitstar.ws.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.ShopBondDetailModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.fragment.home.BondFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 缴纳保证金详情
 */
public class BondDetailActivity extends YBaseActivity {

    private TextView nameTv;
    private TextView statusTv;
    private TextView moneyTv;
    private Button returnBondBtn;
    private Button returnBondCancelBtn;
    private TextView notifyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bond_detail);

        initView();
        initListener();
        initData();
    }

    private void initView() {

        initTitleBar("缴纳保证金");
        BondFragment fragment = new BondFragment();
        // Same bond fragment as BondActivity, placed in this layout's frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_flayout,fragment).commit();

        nameTv = (TextView) findViewById(R.id.tv_name);
        statusTv = (TextView) findViewById(R.id.tv_status);
        moneyTv = (TextView) findViewById(R.id.tv_money);
        returnBondBtn = (Button) findViewById(R.id.btn_return_bond);
        returnBondCancelBtn = (Button) findViewById(R.id.btn_return_bond_cancel);
        notifyTv = (TextView) findViewById(R.id.tv_notify);

    }

    private void initListener() {

        returnBondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog's positive slot carries the 取消 label and does nothing. The negative
                // slot carries 确定 and is the one that sends the refund request.
                AlertDialog alertDialog = new AlertDialog(BondDetailActivity.this).builder();
                alertDialog.setTitle("提示").setMsg("退缴保证金后无法享受示例平台的保障协议，您确定要退缴保证金吗？")
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .setNegativeButton("确定",  new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                returnBond();
                            }
                        })
                        .show();
            }
        });

        returnBondCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cancelRetuenBond();
            }
        });
    }

    /**
     * Withdraws a refund application. On success it reloads the detail so the buttons follow the
     * server's new status, and posts a refresh event.
     */
    private void cancelRetuenBond() {
        actionClient.getWsShopAction().cancelRefund(new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String s) {

                initData();
                EventBus.getDefault().post(new MessageEvent("refresh", ""));
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Applies for a refund; success reloads the detail and posts the same refresh event as
     * cancelRetuenBond.
     */
    private void returnBond() {
        actionClient.getWsShopAction().applyRefund(new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String s) {

                initData();
                EventBus.getDefault().post(new MessageEvent("refresh", ""));
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initData() {
        dialogUtil.showProgressDialog();
        actionClient.getWsShopAction().findDetail(new ActionCallbackListener<ShopBondDetailModel>() {
            @Override
            public void onSuccess(ShopBondDetailModel shopBondDetailModel) {

                dialogUtil.dismissProgressDialog();
                // A null detail leaves every view as it was; the dialog is already closed at this
                // point.
                if (shopBondDetailModel != null) {

                    nameTv.setText(shopBondDetailModel.getTypeName());
                    moneyTv.setText(NumberUtil.formatMoney(shopBondDetailModel.getBond()));

                    // Status 2 shows the white paid label and only the refund button. Status 4
                    // shows the yellow applied label, the notice and only the cancel button. Any
                    // other value changes none of these views, so they keep what an earlier load
                    // set.
                    switch (shopBondDetailModel.getStatus().getValue()) {
                        case 2: {    // 缴纳保证金
                            statusTv.setText("已缴纳保证金");
                            statusTv.setTextColor(Color.WHITE);
                            notifyTv.setVisibility(View.GONE);
                            returnBondBtn.setVisibility(View.VISIBLE);
                            returnBondCancelBtn.setVisibility(View.GONE);
                            break;
                        }
                        case 4: {   // 申请退缴
                            statusTv.setText("您已申请退缴保证金");
                            statusTv.setTextColor(Color.parseColor("#fff100"));
                            notifyTv.setVisibility(View.VISIBLE);
                            returnBondBtn.setVisibility(View.GONE);
                            returnBondCancelBtn.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The progress dialog is closed on failure as well as on success.
                dialogUtil.dismissProgressDialog();
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
