/*
 * Final payment step for the bond chosen in BondActivity. It reads the identity, amount and shop
 * type from the intent and shows the first two. On the pay button it hands the shop type to
 * PaymentUtil with the 支付宝 pay type fixed. It stays registered on the event bus until destroyed
 * and closes itself when a paySuccess event arrives.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.OrderPayTypeEnum;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.util.PaymentUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 缴纳保证金支付界面
 */
public class BondPayActivity extends YBaseActivity {
    private static final String TAG = "BondPayActivity";

    private TextView identityTv;//身份的具体值
    private TextView moneyTv;//缴纳的费用金额

    private LinearLayout alipayLl;//支付宝线性布局
    private CheckBox alipayCkb;//支付宝的选择按钮

    private Button payBtn;//去缴纳按钮

    /**
     * Passed to PaymentUtil with the pay request; the amount read beside it is only displayed.
     */
    private int shopType;//店铺类型，默认为0


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bond_pay);

        initView();
        setListener();
        initData();

        EventBus.getDefault().register(this);
    }

    private void initView() {
        initTitleBar("缴纳保证金");
        identityTv = (TextView) findViewById(R.id.tv_identity);
        moneyTv = (TextView) findViewById(R.id.tv_money);
        alipayLl = (LinearLayout) findViewById(R.id.llayout_alipay);
        alipayCkb = (CheckBox) findViewById(R.id.ckb_alipay);
        payBtn = (Button) findViewById(R.id.btn_topay);


        Intent intent = getIntent();
        String identity = intent.getStringExtra("identity");
        identityTv.setText("您的身份：" + identity);

        // A missing money extra shows 0.0 formatted; a missing shopType gives 0.
        double money = intent.getDoubleExtra("money", 0.0d);
        moneyTv.setText("￥" + NumberUtil.formatMoney(money));

        shopType = intent.getIntExtra("shopType", 0);

    }

    private void setListener() {

        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //此页面只用支付宝支付
                new PaymentUtil(BondPayActivity.this).pay(OrderPayTypeEnum.支付宝, shopType);
            }
        });

    }

    private void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent messageEvent) {
        String event = messageEvent.event;
        // BondActivity handles the same event the same way.
        switch (event) {
            case "paySuccess":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no events reach this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
