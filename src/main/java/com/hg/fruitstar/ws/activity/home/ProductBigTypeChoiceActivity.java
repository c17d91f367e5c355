/*
 * Shows every product type from getProductAllTypeWs in a list and returns the tapped one over
 * EventBus as the "bigtype" event, then closes. datas keeps the loaded types so the click handler
 * can look up the model for the clicked position.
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

public class ProductBigTypeChoiceActivity extends YBaseActivity{
	private static final String TAG = ProductBigTypeChoiceActivity.class.getSimpleName();

	private ListView listView;
	private ProductChoiceAdapter adapter;
	private List<PmProductTypeListModel> datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_product_big_type_choice);
		initView();
		initData();
		initListener();
	}

	private void initListener(){
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the model by row position from datas, which was filled with the same list
				// given to the adapter.
				EventBus.getDefault().post(new MessageEvent("bigtype", (Object) datas.get(position)));
				finish();
			}
		});
	}

	private void initView(){
		initTitleBar("选择产品大类");
		listView = (ListView) findViewById(R.id.id_lv);
		adapter = new ProductChoiceAdapter(context);
		listView.setAdapter(adapter);
	}

	private void initData(){
		// Reset before the request so datas holds only the types from this load.
		datas = new ArrayList<>();
		actionClient.getProductTypeAction().getProductAllTypeWs(new ActionCallbackListener<List<PmProductTypeListModel>>() {
			@Override
			public void onSuccess(List<PmProductTypeListModel> data) {
				// A null result leaves the list empty without showing an error.
				if(data != null) {
					datas.addAll(data);
					adapter.setItems(data);
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
				T.showShort(context,errorMessage);
			}
		});
	}
}
