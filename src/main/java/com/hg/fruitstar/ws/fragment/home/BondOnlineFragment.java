/*
 * Shows the bond amount and account from the model handed in as arguments and lets the user pick
 * one of three payment options. Tapping an option row updates payType, moves the single visible
 * check image to that row through show, and calls getPayInfo. Cancel posts a "finish" MessageEvent
 * on the default EventBus for whoever listens. Confirm makes both buttons unclickable and then
 * calls payParam, which makes them clickable again straight away.
 */
package com.hg.fruitstar.ws.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.PreOrderBoundAccountModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线交保证金
 *
 */
public class BondOnlineFragment extends YBaseFragment implements View.OnClickListener {
	private static final String TAG = BondOnlineFragment.class.getSimpleName();

	private TextView moneyTv, marketTv;
	private RelativeLayout pinganRl, alipayRl, weixinRl;
	private ImageView pinganImg,alipayImg,weixinImg;
	private Button cancleBtn, okBtn;

	/**
	 * Starts on the first option so that it matches the show(0) call in initView; a different
	 * default would need a matching index there.
	 */
	private OrderPayTypeEnum payType = OrderPayTypeEnum.平安银行;
	private PreOrderBoundAccountModel payInfoModel;
	private int preOrderProductId;

	/**
	 * Stores the product id and the serializable model in the argument bundle so that onCreate can
	 * read them back; it is the only shown way these arguments get set.
	 */
	public static BondOnlineFragment getInstance(int preOrderProductId, PreOrderBoundAccountModel model) {
		Bundle bundle = new Bundle();
		bundle.putInt("preOrderProductId", preOrderProductId);
		bundle.putSerializable("model", model);
		BondOnlineFragment fragment = new BondOnlineFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes the fragment was built through getInstance; without arguments the bundle is null
		// and the next line throws.
		Bundle bundle = getArguments();
		preOrderProductId = bundle.getInt("preOrderProductId");
		payInfoModel = (PreOrderBoundAccountModel) bundle.getSerializable("model");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(context, R.layout.fragment_bond_online, null);
		initView(view);
		getPayInfo();
		return view;
	}

	private void initView(View view){
		moneyTv = (TextView) view.findViewById(R.id.id_tv_money);
		marketTv = (TextView) view.findViewById(R.id.id_tv_market);
		pinganRl = (RelativeLayout) view.findViewById(R.id.id_rl_pingan);
		pinganImg = (ImageView) view.findViewById(R.id.id_img_pingan);
		alipayRl = (RelativeLayout) view.findViewById(R.id.id_rl_alipay);
		alipayImg = (ImageView) view.findViewById(R.id.id_img_alipay);
		weixinRl = (RelativeLayout) view.findViewById(R.id.id_rl_weixin);
		weixinImg = (ImageView) view.findViewById(R.id.id_img_weixin);
		cancleBtn = (Button) view.findViewById(R.id.id_btn_cancle);
		okBtn = (Button) view.findViewById(R.id.id_btn_ok);

		// Shows the bond value with the unit appended, so a bound of 100 displays as "100元".
		moneyTv.setText(payInfoModel.getBound() + "元");
		marketTv.setText(payInfoModel.getBankAccount());
		show(0);
		pinganRl.setOnClickListener(this);
		alipayRl.setOnClickListener(this);
		weixinRl.setOnClickListener(this);
		cancleBtn.setOnClickListener(this);
		okBtn.setOnClickListener(this);
	}

	/**
	 * Index 0, 1 and 2 map to the first, second and third option's check image; exactly one is
	 * made VISIBLE and the others GONE, and any other index leaves all three unchanged.
	 */
	private void show(int index){
		switch (index){
			case 0:
				pinganImg.setVisibility(View.VISIBLE);
				alipayImg.setVisibility(View.GONE);
				weixinImg.setVisibility(View.GONE);
				break;
			case 1:
				pinganImg.setVisibility(View.GONE);
				alipayImg.setVisibility(View.VISIBLE);
				weixinImg.setVisibility(View.GONE);
				break;
			case 2:
				pinganImg.setVisibility(View.GONE);
				alipayImg.setVisibility(View.GONE);
				weixinImg.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// The three option cases follow the same order: set payType, then update the check image,
		// then call getPayInfo, so getPayInfo always sees the new payType.
		switch (v.getId()) {
			case R.id.id_rl_pingan:
				payType = OrderPayTypeEnum.平安银行;
				show(0);
				getPayInfo();
				break;
			case R.id.id_rl_alipay:
				payType = OrderPayTypeEnum.支付宝;
				show(1);
				getPayInfo();
				break;
			case R.id.id_rl_weixin:
				payType = OrderPayTypeEnum.微信;
				show(2);
				getPayInfo();
				break;
			case R.id.id_btn_cancle:
				EventBus.getDefault().post(new MessageEvent("finish", ""));
				break;
			// Buttons are made unclickable before payParam runs, and payParam is what restores
			// them.
			case R.id.id_btn_ok:
				closeOperation();
				payParam();
				break;
		}
	}

	private void openOperation(){
		okBtn.setClickable(true);
		cancleBtn.setClickable(true);
	}

	private void closeOperation(){
		okBtn.setClickable(false);
		cancleBtn.setClickable(false);
	}

	/**
	 * 支付参数
	 */
	private void payParam() {
		// Re-enables the buttons right after closeOperation, so confirm and cancel are blocked
		// only for the length of this call.
		openOperation();
		T.showShort(context, "正在开发中...");
	}

	private void getPayInfo() {
	}
}
