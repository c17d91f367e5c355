/*
 * Shows the shop deposit guarantee terms in a BondFragment, with a pay button that opens
 * BondActivity. While alive the screen listens on EventBus and closes itself when a "paySuccess"
 * event arrives, so completing the payment elsewhere also takes the user off this screen.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galrilix.core.util.MessageEvent;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.fragment.home.BondFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家保证金
 */
public class ShopBondActivity extends YBaseActivity {
    private static final String TAG = ShopBondActivity.class.getSimpleName();

    private Button bondBtn;     // 保证金支付按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_bond);

        initView();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        initTitleBar("保证金保障");

        BondFragment bondFragment = new BondFragment();
        // replace swaps out any fragment already in the id_flayout container, so the terms
        // fragment is the only one shown there.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_flayout, bondFragment).commit();

        bondBtn = (Button) findViewById(R.id.btn_pay_bond);
        bondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShopBondActivity.this, BondActivity.class));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent messageEvent) {
        // Every event name other than "paySuccess" is ignored. Events arrive only between
        // registration in onCreate and unregistration in onDestroy.
        switch (messageEvent.event) {
            case "paySuccess":
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
