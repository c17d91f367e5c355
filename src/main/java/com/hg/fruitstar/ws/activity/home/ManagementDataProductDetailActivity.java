/*
 * Lists the customers who ordered one product within a date range for one client type, using a
 * single unpaged request. The range, the product id and isApp come from the extras that
 * ManagementDataProductActivity sends. Tapping a customer opens ManagementDataOrderDetailActivity
 * with the same range, product and client type plus that customer's userId.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.T;
import com.galrilix.model.OrderClientTypeEnum;
import com.galrilix.model.StartWsCustomItemList;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ManagementDataCustomerAdapter;

import java.util.List;

/**
 * 商品统计详情
 *
 */
public class ManagementDataProductDetailActivity extends YBaseActivity {

	// -------------- field -----------------
	// 布局
	private ListView listView;
	private ManagementDataCustomerAdapter adapter;

	// 参数
	private String startTime;
	private String endTime;
	/**
	 * A missing extra is read as product id 0.
	 */
	private int shopProductId;
	/**
	 * Defaults to true, so without the extra the screen queries App orders.
	 */
	private boolean isApp;

	// -------------- super -----------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_management_data_product_detail);
		// initView must run first because it reads the extras that initListener and initData rely
		// on.
		initView();
		initListener();
		initData();
	}

	// -------------- private -----------------
	private void initView() {
		initTitleBar("详情");

		// 初始化布局
		listView = (ListView) findViewById(R.id.id_lv);
		adapter = new ManagementDataCustomerAdapter(context);
		listView.setAdapter(adapter);

		// 初始化参数
		Intent intent = getIntent();
		startTime = intent.getStringExtra("startTime");
		endTime = intent.getStringExtra("endTime");
		shopProductId = intent.getIntExtra("shopProductId", 0);
		isApp = intent.getBooleanExtra("isApp", true);

		// 初始化适配器
		adapter.setApp(isApp);

	}

	private void initListener() {
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ManagementDataProductDetailActivity.this, ManagementDataOrderDetailActivity.class);
				intent.putExtra("startTime", startTime);
				intent.putExtra("endTime", endTime);
				intent.putExtra("shopProductId", shopProductId);
				// The userId comes from the StartWsCustomItemList behind the tapped row; the other
				// extras pass on this screen's own parameters.
				intent.putExtra("userId", ((StartWsCustomItemList) parent.getAdapter().getItem(position)).getUserId());
				intent.putExtra("isApp", isApp);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		// isApp true asks for App data and false for face-to-face data.
		OrderClientTypeEnum octe = isApp ? OrderClientTypeEnum.App : OrderClientTypeEnum.当面付;
		actionClient.getWsManagementDataAction().findForWsProductDetails(startTime, endTime, shopProductId, octe,
				new ActionCallbackListener<List<StartWsCustomItemList>>() {

					@Override
					public void onSuccess(List<StartWsCustomItemList> data) {
						// A null or empty response leaves the list as it was, so a query with no
						// customers does not clear earlier rows.
						if (data != null && data.size() != 0) {
							adapter.setItems(data);
						}
					}

					@Override
					public void onFailure(String errorCode, String message) {
						T.showShort(context, message);
					}
				});
	}

}
