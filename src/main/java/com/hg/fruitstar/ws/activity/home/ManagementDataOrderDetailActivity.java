/*
 * Shows a paged list of orders for one product and one customer within a date range. The client
 * type comes from the isApp extra. The range, product id, user id and isApp arrive as intent
 * extras, as ManagementDataProductDetailActivity sends them. Pulling down reloads from page 0, and
 * reaching the last item loads the next page. initData copies the page number at request time, so
 * each callback uses the page it asked for.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.model.OrderClientTypeEnum;
import com.galrilix.model.StartWsOrderPageModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ManagementDataOrderAdapter;

/**
 * 数据统计 订单详情
 *
 */
public class ManagementDataOrderDetailActivity extends YBaseActivity {
	// -------------- field -----------------
	// 布局
	private PullToRefreshListView listView;
	private ManagementDataOrderAdapter adapter;
	
	// 参数
	private String startTime;
	private String endTime;
	private int shopProductId;
	private int userId;
	private boolean isApp;
	/**
	 * Zero-based page index; the refresh listener sets it to 0, and the last-item listener
	 * increments it before fetching.
	 */
	private int currentPage = 0;

	// -------------- super -----------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_management_data_order_detail);
		initView();
		// The listeners are attached before the first fetch in this activity.
		initListener();
		initData();
	}

	// -------------- private method -----------------
	private void initView() {
		initTitleBar("详情");

		// 初始化控件
		listView = (PullToRefreshListView) findViewById(R.id.id_lv);
		adapter = new ManagementDataOrderAdapter(context);
		listView.setAdapter(adapter);
		
		// 初始化参数
		Intent intent = getIntent();
		startTime = intent.getStringExtra("startTime");
		endTime = intent.getStringExtra("endTime");
		// A missing shopProductId or userId is read as 0.
		shopProductId = intent.getIntExtra("shopProductId", 0);
		userId = intent.getIntExtra("userId", 0);
		// Without the extra, the screen shows App orders.
		isApp = intent.getBooleanExtra("isApp", true);
	}

	private void initListener() {
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				//下拉刷新
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeUtil.getCurrentTime(context));
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在载入");
				currentPage = 0;
				initData();
			}
			
		});
		listView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			
			@Override
			public void onLastItemVisible() {
				currentPage++;
				initData();
			}
		});
		
	}

	private void initData() {
		// Keeps the requested page so the callbacks still know it if currentPage changes while the
		// request is pending.
		final int page = currentPage;
		// Only a first-page load shows the refreshing state; appending more pages does not.
		if (currentPage == 0) {
			listView.setRefreshing();
		}
		
		OrderClientTypeEnum octe = isApp ? OrderClientTypeEnum.App : OrderClientTypeEnum.当面付;
		actionClient.getWsManagementDataAction().findForWsOrderList(currentPage, 10, startTime, endTime, octe, userId, shopProductId, new ActionCallbackListener<StartWsOrderPageModel>() {
			
			@Override
			public void onSuccess(StartWsOrderPageModel data) {
				if (data != null) {
					// The first page replaces the adapter contents and any later page is appended
					// to them.
					if (page == 0) {
						adapter.setItems(data.getOrderLists());
					} else {
						adapter.addItems(data.getOrderLists());
					}
				}
				// finishRefresh is called from both callbacks, so it runs whatever the outcome.
				listView.finishRefresh();
			}
			
			@Override
			public void onFailure(String errorCode, String message) {
				T.showShort(context, message);
				// Rolls the page back only if this request was for a later page and no newer
				// request has moved currentPage since; for example, if page 2 fails while
				// currentPage is still 2, it returns to 1.
				if (page > 0 && page == currentPage) {
					currentPage--;
				}
				listView.finishRefresh();
			}
		});
	}
}
