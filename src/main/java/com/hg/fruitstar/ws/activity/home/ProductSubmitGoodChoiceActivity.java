/*
 * Lists the seller's products from findMyCommonList, called with the argument 3, and returns the
 * one the user taps. When the caller sends "isFirstChoice" false, the product whose id equals the
 * "productId" extra is pre-marked as selected. A tap marks its row, posts a "choiceproduct"
 * MessageEvent carrying the SpMyShopProductListModel, and finishes, which
 * ProductSubmitGoodActivity.helloEventBus receives.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.model.SpMyShopProductListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ProductSubmitGoodChoiceAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家好货,选择商品
 */
public class ProductSubmitGoodChoiceActivity extends YBaseActivity {
	private ListView listView;
	private ProductSubmitGoodChoiceAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_submit_good_choice);

		initView();
		initListener();

		initData();
	}

	private void initView() {
		initTitleBar("选择商品");

		listView = (ListView) findViewById(R.id.id_lv);
		adapter = new ProductSubmitGoodChoiceAdapter(context);
		listView.setAdapter(adapter);
	}

	private void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The row is marked checked just before the screen finishes.
				adapter.setCheckPosition(position);
				// The model is read back from the adapter itself, because this activity keeps no
				// separate copy of the list.
				SpMyShopProductListModel model = (SpMyShopProductListModel) parent
						.getAdapter().getItem(position);

				EventBus.getDefault().post(
						new MessageEvent("choiceproduct", model));

				finish();
			}
		});
	}

	private void initData() {
		actionClient.getWsShopProductAction().findMyCommonList(
				3,
				new ActionCallbackListener<List<SpMyShopProductListModel>>() {
					@Override
					public void onSuccess(
							List<SpMyShopProductListModel> result) {
						// A null or empty result leaves the list empty, and no message is shown.
						if (result != null && result.size() > 0) {

							// The default is true, so when the extra is missing nothing is
							// pre-marked.
							boolean isFirst = getIntent().getBooleanExtra(
									"isFirstChoice", true);

							if (!isFirst) {
								int productId = getIntent().getIntExtra(
										"productId", 0);

								// Every model whose id matches is marked, and if none match,
								// nothing is selected.
								for (SpMyShopProductListModel model : result) {
									if (model.getId() == productId) {
										model.setSelect(true);
									}
								}

							}

							adapter.setItems(result);
						}
					}

					@Override
					public void onFailure(String errorEvent, String message) {
						Toast.makeText(context, message, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}
}
