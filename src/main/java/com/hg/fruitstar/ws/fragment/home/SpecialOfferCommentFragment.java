/*
 * Shows a pull-to-refresh list of the shop's special-offer products for one status, chosen by the
 * tab position given to newInstance. The view is inflated once and kept, and initView,
 * initListener and initData run in that order on first creation, so the adapter exists before the
 * first load reply arrives. Each load asks the action client for the list for that status and
 * hands it to the adapter's setItems. A load runs on first creation, on a pull-down refresh, and
 * on any MessageEvent posted to the default EventBus. Tapping a row opens the detail screen with
 * that row's id.
 */
package com.hg.fruitstar.ws.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.model.ShopProductStatusEnum;
import com.galrilix.model.SpMyShopProductListModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.home.SpecialOfferDetailActivity;
import com.hg.fruitstar.ws.adapter.home.SpecialOfferListAdapter;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialOfferCommentFragment extends YBaseFragment {
	/**
	 * Bundle key under which newInstance stores the tab position that onCreate reads back.
	 */
	private static final String TABPOSITION = "position";

	private static final String TAG = SpecialOfferCommentFragment.class.getSimpleName();// Fragment标记

	private View rootView;// 根视图

	private int currenttab = 0;// 当前页面

	// 控件
	private PullToRefreshListView listView;// 列表
	private View emptyView;

	private SpecialOfferListAdapter adapter;

	/**
	 * The position goes into the arguments Bundle, which the system keeps when it recreates the
	 * fragment; a null Integer would throw NullPointerException when unboxed for putInt.
	 */
	public static SpecialOfferCommentFragment newInstance(Integer position) {
		SpecialOfferCommentFragment fragment = new SpecialOfferCommentFragment();
		Bundle args = new Bundle();
		args.putInt(TABPOSITION, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null for an instance not made through newInstance, so this line
		// depends on that factory.
		currenttab = getArguments().getInt(TABPOSITION);
		// Paired with unregister in onDetach, so events are received only while the fragment is
		// attached.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cached rootView keeps the list and its loaded items across view recreation, so the
		// three init steps run only once.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(
					R.layout.fragment_special_offer_comment, null);
			initView();// 初始化视图
			initListener();// 初始化监听
			initData();// 初始化数据
		}

		// A cached view can still be attached to its old container; it must be detached before
		// being returned again, or adding it fails because it already has a parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void initData() {
		ShopProductStatusEnum pos = null;
		// Maps tab position to product status, e.g. tab 3 gives 审核未通过; any other value leaves pos
		// null, and null is still passed to findMySpecialList.
		switch (currenttab) {
		case 0:
			pos = ShopProductStatusEnum.全部;
			break;
		case 1:
			pos = ShopProductStatusEnum.仓库中;
			break;
		case 2:
			pos = ShopProductStatusEnum.审核中;
			break;
		case 3:
			pos = ShopProductStatusEnum.审核未通过;
			break;
		case 4:
			pos = ShopProductStatusEnum.已结束;
			break;
		default:
			break;
		}

		actionClient.getWsShopProductAction().findMySpecialList(pos,
				new ActionCallbackListener<List<SpMyShopProductListModel>>() {
					@Override
					public void onSuccess(List<SpMyShopProductListModel> data) {
						// A null reply keeps the current items, and finishRefresh runs in both
						// cases so the refresh indicator stops.
						if (data != null) {
							adapter.setItems(data);
						}
						listView.finishRefresh();

					}

					@Override
					public void onFailure(String errorEvent, String message) {
						// The error text is shown and the indicator stopped; the items already in
						// the list stay.
						T.showShort(context, message);
						listView.finishRefresh();
					}
				});

	}

	private void initView() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.id_lv);
		emptyView = rootView.findViewById(R.id.llayout_list_empty);
		
		adapter = new SpecialOfferListAdapter(context,actionClient);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
	}

	private void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				Intent intent = new Intent(context,
						SpecialOfferDetailActivity.class);
				// The row model is read through the clicked view's own adapter, so position
				// indexes the same item list the view displays.
				intent.putExtra("specialOrderId", ((SpMyShopProductListModel)adapterView.getAdapter().getItem(position)).getId());
				startActivity(intent);
			}
		});
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The label is set before reloading; the refresh indicator is stopped later in the
				// load callback.
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						TimeUtil.getCurrentTime(context));
				initData();
			}
		});
		
		
	}

	/**
	 * Any MessageEvent reloads the list, whatever it carries; MAIN delivery is needed because the
	 * reload and its callbacks touch views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void helloEventBus(MessageEvent message) {
		initData();
	}

	@Override
	public void onDetach() {
		super.onDetach();

		EventBus.getDefault().unregister(this);
	};

}
