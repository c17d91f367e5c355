/*
 * Lets the user pick a product-info template from a list and hands the choice back over EventBus.
 * onCreate creates the adapter in initView before initData and initListener, which both rely on
 * it. The server's template list gets a leading 无模板 entry with id 0, and each entry whose id
 * equals the "tempId" intent extra is marked checked. Choosing an entry posts a "template"
 * MessageEvent carrying that model and closes the screen.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.model.IdAndNameModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ProductInfoTemplateAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductInfoTemplateActivity extends YBaseActivity {
	private ListView listView;
	private ProductInfoTemplateAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_info_template);
		initView();
		initData();
		initListener();
	}
	
	private void initListener() {
		adapter.setListener(new ProductInfoTemplateAdapter.OnClickListener() {
			
			@Override
			public void callback(IdAndNameModel data) {
				//选择模板
				EventBus.getDefault().post(new MessageEvent("template", data));
				ProductInfoTemplateActivity.this.finish();
			}
		});
	}

	private void initView() {
		initTitleBar("选择模板");
		listView = (ListView) findViewById(R.id.lv);
		adapter = new ProductInfoTemplateAdapter(context);
		listView.setAdapter(adapter);
	}

	private void initData() {
		actionClient.getWsShopProductAction().findAll(new ActionCallbackListener<List<IdAndNameModel>>() {
			
			@Override
			public void onSuccess(List<IdAndNameModel> data) {
				// A null result becomes an empty list, so the no-template entry is still shown.
				if(data == null)
					data = new ArrayList<IdAndNameModel>();
				data = addNullTemplate(data);
				// After the prepend the list holds at least one entry, so the adapter always
				// receives items on success.
				if(data != null && data.size() > 0)
					adapter.setItems(data);
			}
			
			@Override
			public void onFailure(String errorCode, String msg) {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	// 在列表首位加入"无模板"项，并勾选当前模板
	private List<IdAndNameModel> addNullTemplate(List<IdAndNameModel> data) {
		data.add(0, new IdAndNameModel(0, "无模板"));
		// Without the extra, tempId is 0 and the prepended no-template entry is the one checked.
		int tempId = getIntent().getIntExtra("tempId", 0);
		for(IdAndNameModel temp : data){
			if(temp.getId() == tempId){
				temp.setChecked(true);
			}else{
				temp.setChecked(false);
			}
		}
		return data;
	}

}
