/*
 * Two-tab screen whose buttons switch the container id_flayout between an online recharge fragment
 * and a remittance fragment. initFragment puts the first fragment in place, and display hides the
 * current fragment and shows the chosen one, adding it to the container only the first time.
 * Hidden fragments stay added, so each keeps its state across switches. The buttons' selected
 * flags are set in onClick to match the index passed to display.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.fragment.home.RevenueOnlineRechargeFragment;
import com.hg.fruitstar.ws.fragment.home.RevenueRemittanceFragment;

public class RevenueRechargeActivity extends YBaseActivity implements View.OnClickListener{

    private static final String TAG = RevenueRechargeActivity.class.getSimpleName();

    private Button leftBtn, rightBtn;
    private FrameLayout fLayout;

    /**
     * Index into fragments of the visible fragment; it starts at 0 to match the fragment placed by
     * initFragment and the pre-selected left button.
     */
    private int currentIndex = 0;
    private FragmentManager fragmentManager;
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_recharge);
        initView();
    }

    private void initView() {
        initTitleBar("账户充值");

        leftBtn = (Button) findViewById(R.id.id_btn_left);
        rightBtn = (Button) findViewById(R.id.id_btn_right);
        fLayout = (FrameLayout) findViewById(R.id.id_flayout);

        leftBtn.setSelected(true);

        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        initFragment();

    }

    private void initFragment() {
        RevenueOnlineRechargeFragment fragment1 = new RevenueOnlineRechargeFragment();
        RevenueRemittanceFragment fragment2 = new RevenueRemittanceFragment();
        // Order matters: index 0 is the left button's fragment and index 1 the right button's.
        fragments = new Fragment[]{fragment1, fragment2};

        fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes anything already in the container, so only fragment1 is present at
        // start; fragment2 is added later by display.
        transaction.replace(R.id.id_flayout, fragment1);
        transaction.show(fragment1);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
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

    /**
     * fragment展示
     */
    public void display(int index) {
        // Clicking the tab that is already shown does nothing. For example, display(1) from index
        // 0 hides fragment 0, adds fragment 1 on the first call only, shows it and sets
        // currentIndex to 1.
        if (currentIndex != index) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(fragments[currentIndex]);
            if (!fragments[index].isAdded()) {
                transaction.add(R.id.id_flayout, fragments[index]);
            }
            transaction.show(fragments[index]).commit();
            currentIndex = index;
        }
    }


}
