/*
 * Shows product statistics for a date range: the on-sale count, sold counts split into App and
 * face-to-face, and a per-product list for the selected client type. One findForWsProduct response
 * carries both item lists; it is kept in modelData so a button tap can switch lists at once while
 * a fresh request runs. The date fragment's callback stores the new range and refetches. Tapping a
 * product opens ManagementDataProductDetailActivity with the range, the product id and whether the
 * App side is selected.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.T;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.core.view.SimulateListView;
import com.galrilix.core.view.SimulateListView.OnItemClickListener;
import com.galrilix.model.StartWsProduct;
import com.galrilix.model.StartWsProductItemList;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ManagementDataProductAdapter;
import com.hg.fruitstar.ws.fragment.home.ManagementDataTimeChooseFragment;
import com.hg.fruitstar.ws.fragment.home.ManagementDataTimeChooseFragment.Callback;

/**
 * 商品统计
 * 
 *
 */
public class ManagementDataProductActivity extends YBaseActivity {

	// -------------- field -----------------
	// 布局
	private View view;
	/**
	 * Created once in initView; initListener attaches the callback that replaces startTime and
	 * endTime.
	 */
	private ManagementDataTimeChooseFragment timeFragment;
	private TextView saleCountTv;
	private TextView soldTv, soldAppTv, soldFaceTv;
	private Button leftBtn, rightBtn;
	private SimulateListView listView;
	private ManagementDataProductAdapter adapter;

	/**
	 * Both dates start as today's value in initView and are replaced whenever the date fragment
	 * reports a range.
	 */
	private String startTime;
	private String endTime;
	
	/**
	 * The most recent successful response; it stays null until the first success, and a null
	 * response does not replace it.
	 */
	private StartWsProduct modelData;

	// -------------- super -----------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = View.inflate(this, R.layout.activity_management_data_product, null);
		setContentView(view);
		initView();
		// initListener runs before initData here, so the date callback and the buttons are wired
		// before the first request.
		initListener();
		initData();
	}

	// -------------- private -----------------
	private void initView() {
		initTitleBar("商品统计");

		// 初始化时间
		FragmentManager fm = getSupportFragmentManager();
		if (timeFragment == null) {
			timeFragment = new ManagementDataTimeChooseFragment(view);
			fm.beginTransaction().replace(R.id.id_flayout, timeFragment).commit();
		}

		// 商品数据
		saleCountTv = (TextView) findViewById(R.id.id_tv_sale_count);
		soldTv = (TextView) findViewById(R.id.id_tv_sold);
		soldAppTv = (TextView) findViewById(R.id.id_tv_sold_app);
		soldFaceTv = (TextView) findViewById(R.id.id_tv_sold_face);

		// 选择类型
		leftBtn = (Button) findViewById(R.id.id_btn_left);
		rightBtn = (Button) findViewById(R.id.id_btn_right);
		// The App side is selected by default, so the first response fills the list with the App
		// items.
		leftBtn.setSelected(true);

		// 列表数据
		listView = (SimulateListView) findViewById(R.id.id_lv);
		adapter = new ManagementDataProductAdapter(context);
		listView.setAdapter(adapter);

		// 初始化变量
		startTime = TimeUtil.getTodayData2();
		endTime = TimeUtil.getTodayData2();
	}

	private void initListener() {
		// app
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignores a tap on the side already selected; otherwise it refetches and also
				// shows the cached App items at once, so the list changes before the new data
				// arrives.
				if (!leftBtn.isSelected()) {
					initData();
					leftBtn.setSelected(true);
					rightBtn.setSelected(false);
					// If there is no cached response or no App list in it, the old rows stay until
					// initData's response replaces them.
					if (modelData != null && modelData.getAppItems() != null) {
						adapter.setItems(modelData.getAppItems());
					}
				}
			}
		});

		// 当面付
		rightBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!rightBtn.isSelected()) {
					initData();
					leftBtn.setSelected(false);
					rightBtn.setSelected(true);
					// Same as the App button, but switches to the face-to-face items held in
					// modelData.
					if (modelData != null && modelData.getF2fItems() != null) {
						adapter.setItems(modelData.getF2fItems());
					}
				}
			}
		});

		// 获取时间回调
		timeFragment.setOnCallback(new Callback() {

			@Override
			public void getTime(String startTime, String endTime) {
				ManagementDataProductActivity.this.startTime = startTime;
				ManagementDataProductActivity.this.endTime = endTime;
				// Unlike the order screen, there is no paging state here, so a new range is just
				// one refetch.
				initData();
			}
		});
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(SimulateListView parent, View view, int position, long id) {
				Intent intent = new Intent(ManagementDataProductActivity.this, ManagementDataProductDetailActivity.class);
				intent.putExtra("startTime", startTime);
				intent.putExtra("endTime", endTime);
				// The tapped row's adapter item is cast to StartWsProductItemList to read its shop
				// product id.
				intent.putExtra("shopProductId", ((StartWsProductItemList)parent.getAdapter().getItem(position)).getShopProductId());
				// The detail screen receives isApp as true exactly when the App button is selected
				// at the time of the tap.
				if (leftBtn.isSelected()) {
					intent.putExtra("isApp", true);
				} else {
					intent.putExtra("isApp", false);
				}
				startActivity(intent);
			}
		});
	}

	private void initData() {
		dialogUtil.showProgressDialog();
		actionClient.getWsManagementDataAction().findForWsProduct(startTime, endTime, new ActionCallbackListener<StartWsProduct>() {

			@Override
			public void onSuccess(StartWsProduct data) {
				dialogUtil.dismissProgressDialog();
				if (data != null) {
					saleCountTv.setText(String.valueOf(data.getOnSaleCount()));
					// The sold total is the App count plus the face-to-face count, for example 4 +
					// 6 shown as 10.
					soldTv.setText(String.valueOf(data.getAppOrderedCount() + data.getF2fOrderedCount()));
					soldAppTv.setText("App:" + data.getAppOrderedCount());
					soldFaceTv.setText("当面付:" + data.getF2fOrderedCount());
					modelData = data;
					// The button selection is read when the response arrives, so a tap made during
					// the request decides which list is shown.
					if (leftBtn.isSelected()) {
						adapter.setItems(data.getAppItems());
					} else {
						adapter.setItems(data.getF2fItems());
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String message) {
				T.showShort(context, message);
				dialogUtil.dismissProgressDialog();
			}
		});
	}

}
