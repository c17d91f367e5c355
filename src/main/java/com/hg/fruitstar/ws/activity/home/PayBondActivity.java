/*
 * Lets the user pay a bond either online or with a payment voucher, with two fragments on one
 * screen. onCreate reads preOrderProductId from the intent extras and fetches the bond account
 * info. Only after that succeeds are both fragments built with the same model and the online one
 * shown. The left and right buttons switch between them with hide and show. Until then fragments
 * is null, so taps and activity results are ignored. The screen registers with EventBus in
 * onCreate, unregisters in onDestroy, and closes on a "finish" event.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.model.PreOrderBoundAccountModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.fragment.home.BondOnlineFragment;
import com.hg.fruitstar.ws.fragment.home.BondVoucherFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**缴纳保证金
 *  在线支付与凭证支付两个页面切换
 */
public class PayBondActivity extends YBaseActivity implements View.OnClickListener {

    private static final String TAG = PayBondActivity.class.getSimpleName();
    private Button leftBtn,rightBtn;
    private FrameLayout fLayout;

    private FragmentManager fragmentManager;
    /**
     * Index in fragments of the page on display: 0 is online payment, 1 is voucher.
     */
    private int currentIndex=0;
    private Fragment[] fragments;

    /**
     * Stays null until the account fetch succeeds; both fragments receive this value.
     */
    public PreOrderBoundAccountModel payModel;//保证金账户信息

    private int preOrderProductId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bond);

        // The intent must carry extras, since getExtras returns null otherwise; a missing key
        // gives 0.
        preOrderProductId = getIntent().getExtras().getInt("preOrderProductId",0);

        initView();
        // Registered after the views exist, so a "finish" event can arrive at any point until
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initView(){
        initTitleBar("缴纳保证金");
        leftBtn = (Button) findViewById(R.id.id_btn_left);
        rightBtn = (Button) findViewById(R.id.id_btn_right);
        fLayout = (FrameLayout) findViewById(R.id.id_flayout);

        // The left button starts selected to match currentIndex 0, the online page.
        leftBtn.setSelected(true);

        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        // The account is fetched once per creation; nothing here retries it.
        initData();
    }

    private void initData(){
        actionClient.getWsPreOrderAction().getBoundAccountInfo(preOrderProductId, new ActionCallbackListener<PreOrderBoundAccountModel>() {
            @Override
            public void onSuccess(PreOrderBoundAccountModel data) {
                payModel = data;
                // The fragments are built with whatever data returns, including null.
                initFragment();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // After a failure no fragments exist, so the tab buttons stay inert.
                T.showShort(context,msg);
            }
        });
    }

    private void initFragment(){
        BondOnlineFragment onlineFragment = BondOnlineFragment.getInstance(preOrderProductId,payModel);
        BondVoucherFragment voucherFragment = BondVoucherFragment.getInstance(preOrderProductId,payModel);
        fragments = new Fragment[]{onlineFragment,voucherFragment};

        fragmentManager = getSupportFragmentManager();
        // Only the online fragment is added now. The voucher fragment is added on first use in
        // display. replace drops the fragments restored after a recreation.
        fragmentManager.beginTransaction()
                .replace(R.id.id_flayout,onlineFragment)
                .show(onlineFragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        // Ignores taps until initFragment has built the fragments.
        if (fragments == null) return;
        switch (v.getId()){
            case R.id.id_btn_left:
                leftBtn.setSelected(true);
                rightBtn.setSelected(false);
                display(0);
                break;
            case R.id.id_btn_right:
                rightBtn.setSelected(true);
                leftBtn.setSelected(false);
                display(1);
                break;
        }
    }

    public void display(int index){
        // A repeated tap on the current tab does nothing. For example, display(1) from 0 hides the
        // online page, adds the voucher page on first use and shows it; later switches only hide
        // and show.
        if(currentIndex != index){
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.hide(fragments[currentIndex]);
            if(!fragments[index].isAdded()){
                transaction.add(R.id.id_flayout,fragments[index]);
            }
            transaction.show(fragments[index]).commit();
            currentIndex = index;
        }
    }

    /**
     * 凭证页的相册由本页打开，结果转给凭证页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragments == null) return;
        // Every result, whatever its request code, goes to the voucher fragment at index 1.
        fragments[1].onActivityResult(requestCode, resultCode, data);
    }

    /**接收eventbus事件
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent messageEvent) {

        // Only "finish" is handled; any other event string is ignored.
        switch (messageEvent.event){
            case "finish":
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
