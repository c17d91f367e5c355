/*
 * Hosts two fragment tabs, an order list and a refund order list, in one FrameLayout and switches
 * them with a SegmentTabLayout. Each fragment is added once with the tag "0" or "1", matching its
 * index, and after that is only shown or hidden. initFragment reuses any fragments the
 * FragmentManager restored. getData fetches order status counts and shows the refund count as a
 * badge when it is non-zero. currentTab records the visible index and decides which fragment
 * display hides and which slide animation it uses.
 */
package com.hg.fruitstar.ws.activity.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.SaOrderStatusCountModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.fragment.order.OrderListFragment;
import com.hg.fruitstar.ws.fragment.order.RefundOrderListFragment;

/**
 * 订单和退款活动
 */
public class OrderActivity extends YBaseActivity {

    private final static String TAG = "OrderActivity";

    /**
     * Index into fragments of the one currently shown. It starts at 0 because initFragment always
     * shows the order list first.
     */
    private int currentTab = 0;
    private FrameLayout fLayout;

    private FragmentManager fragmentManager;
    private Fragment[] fragments;

    private Fragment refundOrderList;

    private SegmentTabLayout tabLayout;

    private TextView msgTv;
    private ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order);

        initView();
        initListener();
        getData();
    }

    private void initView() {
        initFragment();
        tabLayout = (SegmentTabLayout) findViewById(R.id.tablayout);
        String[] tabItems = new String[]{"订单", "退款订单"};
        tabLayout.setTabData(tabItems);

        msgTv = (TextView) findViewById(R.id.tv_msg);
        backImg = (ImageView) findViewById(R.id.img_back);
    }

    private void initFragment() {
        fLayout = (FrameLayout) findViewById(R.id.id_flayout);

        fragmentManager = getSupportFragmentManager();
        // Fragments restored after recreation are reused, looked up by the tag given when added.
        Fragment orderList = fragmentManager.findFragmentByTag("0");
        if (orderList == null) {
            orderList = new OrderListFragment();
        }
        refundOrderList = fragmentManager.findFragmentByTag("1");
        if (refundOrderList == null) {
            refundOrderList = new RefundOrderListFragment();
        }

        // Array position equals both the tab position and the fragment tag, and display and
        // findFragmentByTag depend on that match.
        fragments = new Fragment[]{orderList, refundOrderList};

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!orderList.isAdded()) {
            fragmentTransaction.add(R.id.id_flayout, orderList, "0");
        }
        // After recreation the restored refund list could be visible. Hiding it leaves only the
        // order list shown, which matches currentTab being 0.
        if (refundOrderList.isAdded()) {
            fragmentTransaction.hide(refundOrderList);
        }
        fragmentTransaction.show(orderList).commit();
    }

    private void getData() {
        actionClient.getOrderAction().findOrderStaCount(
                new ActionCallbackListener<SaOrderStatusCountModel>() {
                    @Override
                    public void onSuccess(SaOrderStatusCountModel data) {

                        // A non-zero refund count shows as a badge. Zero hides the badge
                        // completely, using GONE rather than leaving a blank space.
                        if (data.getRefundCount() != 0) {
                            msgTv.setVisibility(View.VISIBLE);
                            msgTv.setText(String.valueOf(data.getRefundCount()));
                        } else {
                            msgTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only positions 0 and 1 are handled, matching the two tab titles and the two
                // fragments.
                if (position == 0) {
                    display(0);
                } else if (position == 1) {
                    display(1);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 选择显示Fragment
     *
     * @param index 索引
     */
    private void display(int index) {

        if (currentTab != index) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Moving to a higher index slides the new fragment in from the right. Moving to a
            // lower one slides it in from the left.
            if (index > currentTab) {
                transaction.setCustomAnimations(R.anim.activity_right_in, R.anim.activity_left_out);
            } else {
                transaction.setCustomAnimations(R.anim.activity_left_in, R.anim.activity_right_out);
            }
            //隐藏当前fragment
            transaction.hide(fragments[currentTab]);

            // The refund list is first added here on its first visit, tagged with its index so
            // that initFragment can find it after recreation.
            if (!fragments[index].isAdded()) {
                transaction.add(R.id.id_flayout, fragments[index], String.valueOf(index));
            }

            //显示目标fragment
            transaction.show(fragments[index]).commit();
        }

        // When index already equals currentTab no transaction runs, and this assignment leaves the
        // value unchanged.
        currentTab = index;
    }
}
