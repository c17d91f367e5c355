/*
 * Builds the home dashboard: the root view is inflated once and reused, its tiles open activities
 * on click, and three independent requests fill in the shop name and avatar, the trading totals,
 * and the visitor and order counts. The trading and count requests send failures to
 * showLoginError, which on the "SYS_NoLogin" code ends the session and opens LoginActivity. The
 * fragment subscribes to EventBus on the main thread: "firstChecked" reruns all three requests and
 * "modifyimg" reloads the avatar from a local path. Subscription happens only on the first
 * inflation and is removed in onDetach.
 */
package com.hg.fruitstar.ws.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.T;
import com.galrilix.model.BalanceIndexModel;
import com.galrilix.model.SpShopMyIndexModel;
import com.galrilix.model.StartWsIndex;
import com.hg.fruitstar.ws.ActivityCollector;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.LoginActivity;
import com.hg.fruitstar.ws.activity.home.ManagementDataActivity;
import com.hg.fruitstar.ws.activity.home.OfflineOrderListActivity;
import com.hg.fruitstar.ws.activity.home.ProductManagerActivity;
import com.hg.fruitstar.ws.activity.home.RevenueActivity;
import com.hg.fruitstar.ws.activity.home.ShopManagerActivity;
import com.hg.fruitstar.ws.activity.home.StockUpActivity;
import com.hg.fruitstar.ws.activity.order.OrderActivity;
import com.hg.fruitstar.ws.fragment.YBaseFragment;
import com.hg.fruitstar.ws.util.CloudPushUtil;
import com.hg.fruitstar.ws.view.ImageWithText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends YBaseFragment implements View.OnClickListener {

	private static final String TAG = HomeFragment.class.getSimpleName();

	private TextView yingliTv, visitorTv, addTv, orderTv, nameTv, ysdYingliTv, withDrawMoneyTv;
	private ImageWithText shopLayout, proLayout, orderLayout, dataLayout, stockUpLayout, revenueLayout, offlineOrderLayout;
	private ImageView headerImg;
	private RelativeLayout infoRl;
	private LinearLayout yingshouLayout, moduleGroup3;
	private String shopLogo;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views, listeners, data requests and EventBus registration happen only when rootView is
		// first created; later calls reuse the same view, so none of them run again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home, container, false);
			initView();
			initData();
			EventBus.getDefault().register(this);
		}

		// A reused root view may still be attached to its previous container, and a view can have
		// only one parent, so it is detached before being returned for the new container.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null)
			parent.removeView(rootView);
		return rootView;
	}

	private void initView() {
		infoRl = (RelativeLayout) rootView.findViewById(R.id.id_rl_info);
		nameTv = (TextView) rootView.findViewById(R.id.id_tv_name);
		headerImg = (ImageView) rootView.findViewById(R.id.id_img_header);

		visitorTv = (TextView) rootView.findViewById(R.id.id_tv_visitor);
		addTv = (TextView) rootView.findViewById(R.id.id_tv_add);
		orderTv = (TextView) rootView.findViewById(R.id.id_tv_order);

		yingshouLayout = (LinearLayout) rootView.findViewById(R.id.id_ll_yingshou);
		yingliTv = (TextView) rootView.findViewById(R.id.id_tv_yingli);

		shopLayout = (ImageWithText) rootView.findViewById(R.id.id_ll_shop);
		proLayout = (ImageWithText) rootView.findViewById(R.id.id_ll_pro);
		orderLayout = (ImageWithText) rootView.findViewById(R.id.id_ll_order);
		dataLayout = (ImageWithText) rootView.findViewById(R.id.id_ll_data);
		stockUpLayout = (ImageWithText) rootView.findViewById(R.id.id_ll_stock_up);
		revenueLayout = (ImageWithText) rootView.findViewById(R.id.id_ll_revenue);
		offlineOrderLayout = (ImageWithText) rootView.findViewById(R.id.ll_offlineOrder);
		ysdYingliTv = (TextView) rootView.findViewById(R.id.id_tv_ysday_yingli);
		withDrawMoneyTv = (TextView) rootView.findViewById(R.id.id_tv_with_draw_money);
		moduleGroup3 = (LinearLayout) rootView.findViewById(R.id.ll_module_group_3);

		infoRl.setOnClickListener(this);
		yingshouLayout.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		proLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		dataLayout.setOnClickListener(this);
		revenueLayout.setOnClickListener(this);
		stockUpLayout.setOnClickListener(this);
		offlineOrderLayout.setOnClickListener(this);

		// Only the lowest bit of the stored OFF_RIGHT value decides whether the offline-order tile
		// and its row are shown: 3 gives 3&1=1 and shows them, 2 gives 0 and hides them, and a
		// missing value defaults to 0 and hides them.
		boolean isOffNet = ((((Integer) SPUtil.get(context, "OFF_RIGHT",0))&1)==1);
		if(isOffNet){
			offlineOrderLayout.setVisibility(View.VISIBLE);
			moduleGroup3.setVisibility(View.VISIBLE);
		}else{
			offlineOrderLayout.setVisibility(View.GONE);
			moduleGroup3.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The info header falls through to the shop tile, so both open ShopManagerActivity.
		case R.id.id_rl_info:
		case R.id.id_ll_shop:
			Intent intent = new Intent(context, ShopManagerActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_offlineOrder://下单
			Intent intentOrder = new Intent(context, OfflineOrderListActivity.class);
			startActivity(intentOrder);
			break;
		case R.id.id_ll_pro:
			startActivity(new Intent(context, ProductManagerActivity.class));
			break;
		case R.id.id_ll_order:
			startActivity(new Intent(context, OrderActivity.class));
			break;
		case R.id.id_ll_data:
			startActivity(new Intent(context, ManagementDataActivity.class));
			break;
		case R.id.id_ll_stock_up:
			startActivity(new Intent(context, StockUpActivity.class));
			break;
		case R.id.id_ll_revenue:
			startActivity(new Intent(context, RevenueActivity.class));
			break;
		// The yingshou block and the revenue tile both open RevenueActivity.
		case R.id.id_ll_yingshou:
			startActivity(new Intent(context, RevenueActivity.class));
			break;
		}
	}

	/**
	 * 获取首页数据
	 */
	private void initData() {
		// 获取其它数据
		getOtherData();
		// 获取收益管理数据
		getManagementData();
		// 获商户信息
		getPersionData();
	}

	private void getPersionData() {
		actionClient.getWsShopAction().getMyShopIndex(new ActionCallbackListener<SpShopMyIndexModel>() {
			@Override
			public void onSuccess(SpShopMyIndexModel model) {
				// A null model leaves the name and avatar as they are.
				if (model != null) {
					nameTv.setText(model.getName());
					LoadImgUtil.loadHeadImg(model.getImgUrl(), headerImg);
				}
			}

			@Override
			public void onFailure(String errorCode, String message) {
				// This failure only shows the message and does not go through showLoginError.
				T.showShort(context, message);
			}
		});
	}

	/**
	 * 交易数据
	 */
	private void getManagementData() {
		actionClient.getWsManagementDataAction().findForWsIndex(new ActionCallbackListener<StartWsIndex>() {
			@Override
			public void onSuccess(StartWsIndex t) {
				if (t != null) {
					// Today's amount goes through NumberUtil.formatMoney, while yesterday's amount
					// and the withdraw amount are shown with String.valueOf.
					yingliTv.setText(NumberUtil.formatMoney(t.getTTranMoney()));
					ysdYingliTv.setText(String.valueOf(t.getYTranMoney()));
					// Any withdraw amount that is not above zero shows as "0.00"; for example, 0
					// or -5 both show "0.00".
					if (t.getWithDrawMoney() > 0) {
						withDrawMoneyTv.setText(String.valueOf(t.getWithDrawMoney()));
					} else {
						withDrawMoneyTv.setText("0.00");
					}

				}
			}

			@Override
			public void onFailure(String errorCode, String message) {
				showLoginError(errorCode, message);
			}
		});
	}

	/**
	 * 其它数据
	 */
	private void getOtherData() {
		actionClient.getWsRevenueAction().findIndexSta(new ActionCallbackListener<BalanceIndexModel>() {

			@Override
			public void onSuccess(BalanceIndexModel t) {
				if (t != null) {
					visitorTv.setText(String.valueOf(t.getTodayCustomerCount()));
					addTv.setText(String.valueOf(t.getYesterdayCustomerCount()));
					orderTv.setText(String.valueOf(t.getRecentOrderCount()));
					// Persists the inner flag under IS_INNER; nothing in this class reads it back.
					SPUtil.put(context,"IS_INNER",t.isInner());
				}
			}

			@Override
			public void onFailure(String errorCode, String message) {
				showLoginError(errorCode, message);
			}
		});
	}

	private void showLoginError(String errorCode, String message) {
		// Order matters: all tracked activities are finished, the push account is unbound and
		// LOGIN_IN is set to false before LoginActivity is started. Any other code only shows the
		// message. A null errorCode would throw on this equals call.
		if (errorCode.equals("SYS_NoLogin")) {
			T.showShort(context, "请重新登录");
			ActivityCollector.finishAll();

			CloudPushUtil.unBindAccount();
			SPUtil.put(context, "LOGIN_IN", false);
			Intent intent = new Intent(context, LoginActivity.class);
			startActivity(intent);
		} else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void helloEventBus(MessageEvent messageEvent) {
		String eventName = messageEvent.event;
		// Only "firstChecked" and "modifyimg" are handled; other events are ignored, and
		// modifyimg's msg is used as the local image path.
		if (eventName.equals("firstChecked")) {
			initData();
		} else if (eventName.equals("modifyimg")) {
			LoadImgUtil.loadSDImg(messageEvent.msg, headerImg);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Unregisters on detach to balance the single registration made when rootView was first
		// created.
		EventBus.getDefault().unregister(this);
	}
}
