/*
 * Shop management hub that shows the shop name, image and the auth, guarantee and bond states, and
 * sends each row tap to its own screen. The summary is fetched in onResume rather than onCreate,
 * so it is reloaded each time the screen comes back to the foreground, for example after editing
 * in ShopInfoActivity. The bond row's destination depends on the isBond flag set by that fetch.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.model.SpShopMyIndexModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.view.ShopManagerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺管理
 *
 */
public class ShopManagerActivity extends YBaseActivity implements View.OnClickListener {

	private static final String TAG = ShopManagerActivity.class
			.getSimpleName();

	private LinearLayout personInfoRl;
	private ShopManagerView renzhengRl, danbaoRl, baozhangRl, guanliyuanRl, dizhiRl;
	private ImageView headerImg;
	private TextView nameTv;

	/**
	 * False until the first fetch succeeds, so a tap on the bond row before then opens
	 * BondActivity. After that it mirrors isBond() from the last loaded model.
	 */
	private boolean isBond;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_manager);

		initView();

		// Registered for the activity's whole lifetime and unregistered in onDestroy.
		EventBus.getDefault().register(this);
	}

	private void initView() {
		initTitleBar("店铺管理");

		personInfoRl = (LinearLayout) findViewById(R.id.id_rl_info);
		headerImg = (ImageView) findViewById(R.id.id_img_header);
		nameTv = (TextView) findViewById(R.id.id_tv_name);

		renzhengRl = (ShopManagerView) findViewById(R.id.id_ll_shop_manager_renzheng);
		danbaoRl = (ShopManagerView) findViewById(R.id.id_ll_shop_manager_danbao);
		baozhangRl = (ShopManagerView) findViewById(R.id.id_ll_shop_manager_baozhang);
		guanliyuanRl = (ShopManagerView) findViewById(R.id.id_ll_shop_manager_guanliyuan);
		dizhiRl = (ShopManagerView) findViewById(R.id.id_ll_shop_manager_dizhi);

		personInfoRl.setOnClickListener(this);
		renzhengRl.setOnClickListener(this);
		danbaoRl.setOnClickListener(this);
		baozhangRl.setOnClickListener(this);
		guanliyuanRl.setOnClickListener(this);
		dizhiRl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.id_rl_info:
				startActivity(new Intent(context, ShopInfoActivity.class));
				break;
			case R.id.id_ll_shop_manager_renzheng:
				startActivity(new Intent(context, AuthenticationActivity.class));
				break;
			case R.id.id_ll_shop_manager_danbao:
				startActivity(new Intent(context, ShopGuaranteeActivity.class));
				break;
			case R.id.id_ll_shop_manager_baozhang:
				// Bonded shops go to the bond detail screen, and all others go to the bond screen.
				if (isBond) {
					startActivity(new Intent(context, BondDetailActivity.class));
				} else {
					startActivity(new Intent(context, BondActivity.class));
				}
				break;
			case R.id.id_ll_shop_manager_guanliyuan:
				startActivity(new Intent(context, AdminSettingActivity.class));
				break;
			case R.id.id_ll_shop_manager_dizhi:
				startActivity(new Intent(context, AddressActivity.class));
				break;
		}
	}

	/**
	 * Called from each onResume. A null model returns early, leaving the previous texts and isBond
	 * as they were. A failure only shows the server message.
	 */
	private void initData() {

		actionClient.getWsShopAction().getMyShopIndex(new ActionCallbackListener<SpShopMyIndexModel>() {
			@Override
			public void onSuccess(SpShopMyIndexModel spShopMyIndexModel) {
				if (spShopMyIndexModel == null) {
					return;
				}

				nameTv.setText(spShopMyIndexModel.getName());

				LoadImgUtil.loadHeadImg(spShopMyIndexModel.getImgUrl(), headerImg);

				// The auth and guarantee rows show fixed texts chosen by booleans, while the bond
				// row shows the status text returned by the server.
				if (spShopMyIndexModel.isAuth()) {
					renzhengRl.setRightText("已认证");
				} else {
					renzhengRl.setRightText("未认证");
				}

				baozhangRl.setRightText(spShopMyIndexModel.getBondStatus());
				isBond = spShopMyIndexModel.isBond();

				if (spShopMyIndexModel.isGuarantee()) {
					danbaoRl.setRightText("已开通");
				} else {
					danbaoRl.setRightText("未开通");
				}
			}

			@Override
			public void onFailure(String errorCode, String message) {
				T.showShort(context, message);
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void helloEventBus(MessageEvent event) {
		switch (event.event) {
			case "shopname":

				break;
			case "modifyimg":

				break;
			case "summary":

				break;
			case "paySuccess":

				break;
			case "refresh":

				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here means changes made in the screens opened from this one are shown on
		// return.
		initData();
	}

}
