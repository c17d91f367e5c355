/*
 * Shows the product small types under the big type code passed in the intent's "bigTypeCode"
 * extra, and hands back the one the user taps. onCreate reads the code, builds the list, starts
 * the fetch through actionClient and then wires the click handler. A tap posts a "smalltype"
 * MessageEvent carrying the chosen PmProductTypeListModel on the default EventBus and closes the
 * screen, so the caller gets the choice through its subscriber rather than through an activity
 * result.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.model.PmProductTypeListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ProductChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductSmallTypeChoiceActivity extends YBaseActivity {
	private static final String TAG = ProductSmallTypeChoiceActivity.class
			.getSimpleName();
	private ListView listView;
	private ProductChoiceAdapter adapter;
	/**
	 * Kept in the same order as the adapter's items, so a clicked position maps to the matching
	 * model. It stays empty until the fetch succeeds.
	 */
	private List<PmProductTypeListModel> datas;
	private String bigTypeCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_small_type_choice);

		bigTypeCode = getIntent().getStringExtra("bigTypeCode");

		initView();
		initData();
		initListener();
	}

	private void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes datas, which was filled from the same result list given to
				// the adapter.
				EventBus.getDefault().post(
						new MessageEvent("smalltype", datas.get(position)));
				finish();
			}
		});

	}

	private void initData() {

		datas = new ArrayList<>();

		actionClient.getProductTypeAction().findByBigTypeWs(bigTypeCode,
				new ActionCallbackListener<List<PmProductTypeListModel>>() {
					@Override
					public void onSuccess(List<PmProductTypeListModel> result) {
						// A null result leaves both the adapter and datas empty, and no message is
						// shown.
						if (result != null) {
							datas.addAll(result);

							adapter.setItems(result);
						}
					}

					@Override
					public void onFailure(String errorEvent, String message) {
						// On failure only the server message is shown, and the list stays empty.
						T.showShort(context, message);
					}
				});
	}

	private void initView() {
		initTitleBar("选择产品小类");
		listView = (ListView) findViewById(R.id.id_lv);
		adapter = new ProductChoiceAdapter(context);
		listView.setAdapter(adapter);
	}

}
