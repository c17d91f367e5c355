/*
 * Hosts two child lists, orders and refund orders, in one frame that a two-segment tab bar
 * switches between, and shows a badge with the refund count. The view is built once. initFragment
 * creates both children and shows the order list. Each tab selection then calls display, which
 * hides the current child, adds the target on its first use, and shows it with a slide whose
 * direction depends on the tab order. getData runs once per view build and sets the badge from the
 * order status counts.
 */
package com.hg.fruitstar.ws.fragment.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.SaOrderStatusCountModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

/**
 * 订单模块主界面
 */
public class OrderFragment extends YBaseFragment {
	@SuppressWarnings("unused")
	private static final String TAG = OrderFragment.class.getSimpleName();// Fragment标记

	private View rootView;// 根视图


	// 控件
	private SegmentTabLayout tabLayout;// Tab
	private Fragment refundOrderList;

	private FragmentManager fragmentManager;// Fragment管理器
	/**
	 * The index matches the tab position: 0 is the order list and 1 is the refund list.
	 */
	private Fragment[] fragments;// fragment集合
	private FrameLayout fLayout;// Fragment切换区域

	/**
	 * Index in fragments of the child now shown; it starts at 0 because initFragment shows the
	 * order list first.
	 */
	private int currentTab = 0;// 当前页面
	private TextView msgTv;// 消息 Tv

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(
					R.layout.fragment_order, null);
			initView();// 初始化视图
			initListener();// 初始化监听
			// getData runs after initView because its callback writes to msgTv.
			getData();

		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void getData() {

		actionClient.getOrderAction().findOrderStaCount(new ActionCallbackListener<SaOrderStatusCountModel>() {

			@Override
			public void onSuccess(SaOrderStatusCountModel data) {
				// A count of 0 hides the badge; a count of 3 shows it with the text "3".
				if (data.getRefundCount()!=0) {
					msgTv.setVisibility(View.VISIBLE);
					msgTv.setText(String.valueOf(data.getRefundCount()));
				}else{
					msgTv.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(String errorEvent, String message) {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// The tab bar has only these two positions; any other value is ignored.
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
	}

	/**
	 * 将指定的内容显示到界面上
	 */
	private void display(int index) {
		// Selecting the tab already shown builds no transaction.
		if (currentTab != index) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			// Moving to a higher index slides the new page in from the right, e.g. 0 to 1 uses
			// right_in and left_out; moving back reverses this.
			if (index > currentTab) {
				ft.setCustomAnimations(R.anim.activity_right_in,
						R.anim.activity_left_out);
			} else {
				ft.setCustomAnimations(R.anim.activity_left_in,
						R.anim.activity_right_out);
			}
			ft.hide(fragments[currentTab]);// 隐藏当前页面
			// Each child is added on first display only, because adding a fragment that is already
			// added throws IllegalStateException.
			if (!fragments[index].isAdded()) {// 判断目标页面是否已添加
				ft.add(R.id.id_flayout, fragments[index]);
			}
			ft.show(fragments[index]).commit();
		}
		currentTab = index; // 更新当前Tab标记
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// The children must exist before the tab bar can switch between them.
		initFragment();
		tabLayout = (SegmentTabLayout) rootView.findViewById(R.id.tablayout);
		String[] mTitles = { "订单", "退款订单"};
		tabLayout.setTabData(mTitles);
		msgTv = (TextView) rootView.findViewById(R.id.tv_msg);
	}

	private void initFragment() {
		// 获取fragmentLayout
		fLayout = (FrameLayout) rootView.findViewById(R.id.id_flayout);
		// 初始化所有的Fragment
		Fragment orderList = new OrderListFragment();
		refundOrderList = new RefundOrderListFragment();
		// Only the order list is put into the frame here, via replace, which clears whatever the
		// frame held; the refund list is added the first time display(1) runs. The children are
		// managed by the child fragment manager, so they follow this fragment's lifecycle.
		fragments = new Fragment[] { orderList, refundOrderList};
		// 获取Fragment管理器
		fragmentManager = getChildFragmentManager();
		// 添加第一个Fragment，并显示
		fragmentManager.beginTransaction().replace(R.id.id_flayout, orderList)
				.show(orderList).commit();
	}
}
