/*
 * Lists the characteristic grades for the small type code passed in the intent's "smallTypeCode"
 * extra, and returns the tapped one. Data is fetched through findProductTypeGrade after the list
 * view exists. A tap posts a "special" MessageEvent carrying the chosen CodeNameModel on the
 * default EventBus and finishes, so the opener must be subscribed to receive it.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.model.CodeNameModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ProductSpecialAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductSpecialChoiceActivity extends YBaseActivity {

	private static final String TAG = ProductSpecialChoiceActivity.class
			.getSimpleName();

	private ListView listView;
	private ProductSpecialAdapter adapter;
	/**
	 * Mirrors the adapter's rows in order, so a click position indexes the same CodeNameModel. It
	 * stays empty until a non-null result arrives.
	 */
	private List<CodeNameModel> datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_special_choice);

		initView();
		initData();
		initListener();
	}

	private void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is valid for datas because datas and the adapter were filled from
				// the same result.
				EventBus.getDefault().post(
						new MessageEvent("special", datas.get(position)));
				finish();
			}
		});
	}

	private void initData() {
		datas = new ArrayList<>();

		actionClient
				.getWsShopProductAction()
				.findProductTypeGrade(
						getIntent().getStringExtra("smallTypeCode"),
						new ActionCallbackListener<List<CodeNameModel>>() {
							@Override
							public void onSuccess(List<CodeNameModel> result) {
								// A null result leaves the list empty without any message.
								if (result != null) {
									datas.addAll(result);

									adapter.setItems(result);
								}
							}

							@Override
							public void onFailure(String errorEvent,
									String message) {
								// Failure only shows the server message and leaves the screen open
								// with an empty list.
								T.showShort(context, message);
							}
						});
	}

	private void initView() {
		initTitleBar("选择产品特性");
		listView = (ListView) findViewById(R.id.id_lv);
		adapter = new ProductSpecialAdapter(context);
		listView.setAdapter(adapter);
	}
}
