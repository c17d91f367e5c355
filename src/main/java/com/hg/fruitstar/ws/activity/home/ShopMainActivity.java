/*
 * Edits the shop's main-products text. The current value arrives in the intent extras under
 * "main". After a confirmed save, the screen posts a "main" MessageEvent, which ShopInfoActivity's
 * subscriber writes into its row, and then closes.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 主营商品
 *
 */
public class ShopMainActivity extends YBaseActivity {

	private static final String TAG = ShopMainActivity.class.getSimpleName();

	private EditText nameEdt;
	private Button okBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_main);

		initView();
	}

	private void initView() {
		initTitleBar("主营商品");

		nameEdt = (EditText) findViewById(R.id.id_edt_modify);
		okBtn = (Button) findViewById(R.id.btn_keep);

		Bundle bundle = getIntent().getExtras();
		String main = bundle.getString("main");
		nameEdt.setText(main);

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				modifyMain();
			}
		});
	}

	private void modifyMain() {
		// The input is trimmed, and if the result is empty nothing is sent and no message is
		// shown. The event carries the trimmed text, so "  apples " is posted as "apples".
		final String main = nameEdt.getText().toString().trim();
		if (!StringUtil.isEmpty(main)) {
			actionClient.getWsShopAction().updateMainMarket(main, new ActionCallbackListener<String>() {
				@Override
				public void onSuccess(String data) {
					EventBus.getDefault().post(new MessageEvent("main", main));
					finish();
					T.showShort(context, "修改成功");
				}

				@Override
				public void onFailure(String errorCode, String message) {
					T.showShort(context, message);
				}
			});
		}
	}

}
