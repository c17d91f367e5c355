/*
 * Shows the bond options loaded from the server and lets the user pick one before paying. initData
 * fills the adapter. Tapping a row records the chosen model in checkModel, shows its bond amount
 * and marks it checked. The pay button hands that model's name, bond and type to BondPayActivity.
 * The screen stays on the event bus from onCreate to onDestroy and closes itself on a paySuccess
 * event.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.view.NoScrollListView;
import com.galrilix.model.ShopTypeModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.BondAdapter;
import com.hg.fruitstar.ws.fragment.home.BondFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 缴纳保证金的界面
 */
public class BondActivity extends YBaseActivity {
    private static final String TAG = "BondActivity";

    private TextView moneyTv;//缴纳的保证金的金额

    private Button topayBtn;//去支付按钮

    private BondAdapter adapter;
    private NoScrollListView listview;

    /**
     * Row picked last; the pay button reads it to fill the next screen's extras. It stays null
     * until a row is tapped.
     */
    private ShopTypeModel checkModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bond);

        initView();
        setListener();
        initData();

        EventBus.getDefault().register(this);
    }

    private void initView() {
        initTitleBar("缴纳保证金");
        moneyTv = (TextView) findViewById(R.id.id_tv_money);
        topayBtn = (Button) findViewById(R.id.id_btn_topay);
        // The bond fragment fills the upper frame; BondDetailActivity places the same fragment in
        // its own frame.
        BondFragment fragment = new BondFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_flayout, fragment).commit();

        listview = (NoScrollListView) findViewById(R.id.id_lv);
        adapter = new BondAdapter(context);
        listview.setAdapter(adapter);
    }

    private void setListener() {

        adapter.setOnClickListener(new BondAdapter.OnClickListener() {

            @Override
            public void click(int position, List<ShopTypeModel> itemList) {

                // A null or empty list ignores the tap.
                if (itemList == null || itemList.size() == 0)
                    return;
                // Turns the pay button on once a row has been picked.
                if (!topayBtn.isEnabled()) {
                    topayBtn.setEnabled(true);
                }
                checkModel = itemList.get(position);
                moneyTv.setText("￥" + NumberUtil.formatMoney(checkModel.getBond()));

                // Checks every item whose type equals the chosen one and clears the rest, then
                // redraws; tapping another row moves the check to it.
                for (ShopTypeModel s : itemList) {
                    if (s.getType() == checkModel.getType()) {
                        s.setChecked(true);
                    } else {
                        s.setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });


        topayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(BondActivity.this, BondPayActivity.class);
                // BondPayActivity reads these back with getStringExtra, getDoubleExtra and
                // getIntExtra under the same keys.
                intent.putExtra("identity", checkModel.getName());
                intent.putExtra("money", checkModel.getBond());
                intent.putExtra("shopType", checkModel.getType());
                startActivity(intent);
            }
        });

    }


    private void initData() {
        dialogUtil.showProgressDialog();
        actionClient.getWsShopAction().findAllTypes(new ActionCallbackListener<List<ShopTypeModel>>() {
            @Override
            public void onSuccess(List<ShopTypeModel> itemList) {

                // The dialog is dismissed on both paths; a null or empty list leaves the adapter
                // unchanged.
                dialogUtil.dismissProgressDialog();
                if (itemList != null && itemList.size() > 0) {
                    adapter.setItems(itemList);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dialogUtil.dismissProgressDialog();
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent messageEvent) {
        String event = messageEvent.event;
        // Only paySuccess is acted on; BondPayActivity finishes on the same event as well.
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
        // Pairs with the registration in onCreate so the bus stops delivering to this screen once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
