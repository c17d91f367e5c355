/*
 * Shows the withdrawable balance passed in by the caller and links to the payments record, opened
 * either unfiltered or with one of three numeric arguments. Withdrawal is gated on shop
 * authentication: initData fetches the auth flag into isAuth, the withdraw row reads it, and a
 * withdrawal event triggers a new fetch. The activity subscribes to EventBus for its whole
 * lifetime, registering in onCreate and unregistering in onDestroy.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：账户余额
 */

public class RevenueBalanceActivity extends YBaseActivity {

    private static final String TAG = RevenueBalanceActivity.class.getSimpleName();
    private TextView balanceTv, balancePaymentsTv, oneTv, twoTv, threeTv;
    private LinearLayout reflectLl;
    /**
     * Stays null until the auth request succeeds with a non-null value; it is a boxed Boolean so
     * that unknown can be told apart from false.
     */
    private Boolean isAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_balance);
        initView();
        initListener();
        initData();
        EventBus.getDefault().register(this);
    }

    private void initData() {
        actionClient.getWsShopAction().isAuth(new ActionCallbackListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // A null reply keeps the previous value, which is still null on the first load.
                if (data != null) {
                    isAuth = data;
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                T.showShort(context, message);
            }
        });


    }

    private void initView() {
        initTitleBar("账户可提现余额");
        balanceTv = (TextView) findViewById(R.id.id_tv_balance);
        reflectLl = (LinearLayout) findViewById(R.id.ll_reflect);
        balancePaymentsTv = (TextView) findViewById(R.id.tv_balance_of_payments);

        oneTv = (TextView) findViewById(R.id.tv_one);
        twoTv = (TextView) findViewById(R.id.tv_two);
        threeTv = (TextView) findViewById(R.id.tv_three);

        // The balance is shown exactly as the caller's string extra, with no number formatting
        // done here.
        balanceTv.setText(getIntent().getStringExtra("balance"));
    }

    private void initListener() {
        balancePaymentsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RevenueBalanceActivity.this, RevenuePaymentsActivity.class));
            }
        });

        oneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payments list with argument 1; the two rows below pass 2 and 3.
                RevenuePaymentsActivity.show(RevenueBalanceActivity.this, 1);
            }
        });

        twoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RevenuePaymentsActivity.show(RevenueBalanceActivity.this, 2);
            }
        });
        threeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RevenuePaymentsActivity.show(RevenueBalanceActivity.this, 3);
            }
        });

        reflectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // auth state is still unknown until the request returns
                if (isAuth == null || !isAuth) {
                    hasAuthentication();
                } else {
                    startActivity(new Intent(RevenueBalanceActivity.this, RevenueWithdrawalsActivity.class));
                    // This screen closes once the withdrawal screen opens, so going back does not
                    // return here.
                    finish();
                }
            }
        });
    }

    private void hasAuthentication() {
        // The decline button does nothing extra; only the accept button opens
        // AuthenticationActivity, and this screen stays beneath it.
        new AlertDialog(this).builder().setTitle("店铺尚未认证").setMsg("为了保证店铺资金安全，您需要先通过店铺认证。").setNegativeButton("暂不认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("立即认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RevenueBalanceActivity.this, AuthenticationActivity.class));
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        // A withdrawal event fetches the auth flag again and other events are ignored; the balance
        // text is not reloaded.
        if (message.event.equals("withdrawal")) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
