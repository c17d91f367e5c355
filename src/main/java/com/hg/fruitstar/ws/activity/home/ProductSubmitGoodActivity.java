/*
 * Form for creating or editing a shop good-product entry, with a price and a stock count. The
 * "createType" extra picks the mode: "create" shows the product picker and two submit buttons,
 * while "edit" and any other value show only Save and prefill from the "productItemMode" extra.
 * The picker activity posts "choiceproduct" back over EventBus. helloEventBus stores the chosen
 * item and calls getRefModel, whose detail result fills the summary views through setView.
 * productInfoModel gates both the live price conversion and submit. submit sends everything
 * through modifySpecial and posts "addGoodProduct" on success. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.PmProductDetailModel;
import com.galrilix.model.ProductSaleTypeEnum;
import com.galrilix.model.SpMyShopProductListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加商家好货界面
 */
public class ProductSubmitGoodActivity extends YBaseActivity {
	private RelativeLayout productChoiceRl;
	private LinearLayout productLl;
	private TextView guigeTv;
	private TextView priceUnitTv;
	private EditText priceEdt;
	private EditText kucunEdt;
	private Button shangjiaBtn;
	private Button createBtn;
	private Button saveBtn;

	private TextView priceTxtTv;
	private TextView unitTv;

	private ImageView productImg;
	private TextView productNameTv;
	private TextView productPriceUnitTv;
	private TextView productGuigeTv;
	private TextView productAddressTv;
	private TextView productPriceTv;

	private String type;

	private PmProductDetailModel productInfoModel;
	private SpMyShopProductListModel productItemModel;
	private View rootView;

	/**
	 * Id of the entry being edited. In create mode it is never set, so 0 is what modifySpecial
	 * receives.
	 */
	private int goodProductId = 0;

	/**
	 * -1 means no product chosen yet. The picker click uses this to decide whether to send
	 * "isFirstChoice" true.
	 */
	private int productId = -1;
	/**
	 * Set to true by the list-for-sale button and to false by the create button. Save does not
	 * touch it, so in the edit modes, where only Save is visible, it stays at its default false.
	 */
	private boolean isOnSale;

	/**
	 * Box price derived in the price watcher for display. It is not read by submit.
	 */
	private double pakgePriceDou;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootView = LayoutInflater.from(context).inflate(
				R.layout.activity_product_submit_good, null);
		setContentView(rootView);

		initView();
		initListener();

		// Registration lets the "choiceproduct" event from ProductSubmitGoodChoiceActivity reach
		// helloEventBus.
		EventBus.getDefault().register(this);
	}

	private void initView() {
		initTitleBar("添加商家好货");

		productChoiceRl = (RelativeLayout) findViewById(R.id.id_rl_choice_product);
		productLl = (LinearLayout) findViewById(R.id.id_ll_product);

		productImg = (ImageView) findViewById(R.id.id_img_product_name);
		productNameTv = (TextView) findViewById(R.id.id_tv_product_name);
		productPriceUnitTv = (TextView) findViewById(R.id.id_tv_product_price_unit);
		productGuigeTv = (TextView) findViewById(R.id.id_tv_product_guige);
		productAddressTv = (TextView) findViewById(R.id.id_tv_product_address);
		productPriceTv = (TextView) findViewById(R.id.id_tv_product_price);

		priceTxtTv = (TextView) findViewById(R.id.id_tv_price_txt);
		priceEdt = (EditText) findViewById(R.id.id_edt_price);
		unitTv = (TextView) findViewById(R.id.id_tv_unit);
		guigeTv = (TextView) findViewById(R.id.id_tv_guige);
		priceUnitTv = (TextView) findViewById(R.id.id_tv_price_unit);

		kucunEdt = (EditText) findViewById(R.id.id_edt_kucun);

		shangjiaBtn = (Button) findViewById(R.id.id_btn_shangjia);
		createBtn = (Button) findViewById(R.id.id_btn_create);
		saveBtn = (Button) findViewById(R.id.id_btn_save);

		type = getIntent().getStringExtra("createType");

		if ("create".equals(type)) {
			productChoiceRl.setVisibility(View.VISIBLE);
			shangjiaBtn.setVisibility(View.VISIBLE);
			createBtn.setVisibility(View.VISIBLE);
			saveBtn.setVisibility(View.GONE);
		} else if ("edit".equals(type)) {
			productChoiceRl.setVisibility(View.GONE);
			shangjiaBtn.setVisibility(View.GONE);
			createBtn.setVisibility(View.GONE);
			saveBtn.setVisibility(View.VISIBLE);
			productLl.setVisibility(View.VISIBLE);

			productItemModel = (SpMyShopProductListModel) getIntent()
					.getSerializableExtra("productItemMode");
			// goodProductId identifies the existing entry, while productId is the referenced
			// product (getRefId) whose detail getRefModel fetches.
			goodProductId = productItemModel.getId();

			productId = productItemModel.getRefId();
			getRefModel();

			// Prefills the fields from productItemModel right away, without waiting for the detail
			// request started just above.
			setEditText();

		} else {
			productChoiceRl.setVisibility(View.GONE);
			shangjiaBtn.setVisibility(View.GONE);
			createBtn.setVisibility(View.GONE);
			saveBtn.setVisibility(View.VISIBLE);
			productLl.setVisibility(View.VISIBLE);

			productItemModel = (SpMyShopProductListModel) getIntent()
					.getSerializableExtra("productItemMode");

			// This mode also takes productInfoModel from the "productInfo" extra. That lets the
			// watcher and submit work before getRefModel returns, and the fetched detail then
			// replaces it.
			productInfoModel = (PmProductDetailModel) getIntent()
					.getSerializableExtra("productInfo");

			goodProductId = productItemModel.getId();

			productId = productItemModel.getRefId();
			getRefModel();

			setEditText();
		}
	}

	private void setEditText() {
		// For 按kg卖 the price field holds the per-kg price; for any other sale type it holds the
		// box price. This matches how submit reads the field.
		if (productItemModel.getSaleType().equals(ProductSaleTypeEnum.按kg卖)) {
			priceEdt.setText(NumberUtil.formatMoney(productItemModel
					.getPriceKg()));
		} else {
			priceEdt.setText(NumberUtil.formatMoney(productItemModel
					.getPakcagePrice()));
		}
		// The stock is cast to int, so a count of 12.7 is shown as "12".
		kucunEdt.setText("" + (int) productItemModel.getStockCount());
	}

	private void getRefModel() {
		dialogUtil.showProgressDialog();

		actionClient.getProductAction().getProductDetail(productId,
				new ActionCallbackListener<PmProductDetailModel>() {
					@Override
					public void onSuccess(PmProductDetailModel result) {
						dialogUtil.dismissProgressDialog();
						// A null result closes the dialog but leaves the views and
						// productInfoModel as they were.
						if (result != null) {
							productInfoModel = result;
							setView();

							// Once the detail has loaded, the converted-price line is shown even
							// if the layout started with it hidden.
							if (priceUnitTv.getVisibility() == View.GONE) {
								priceUnitTv.setVisibility(View.VISIBLE);
							}

						}
					}

					@Override
					public void onFailure(String errorEvent, String message) {
						dialogUtil.dismissProgressDialog();
						Toast.makeText(context, message, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	private void initListener() {
		productChoiceRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ProductSubmitGoodActivity.this,
						ProductSubmitGoodChoiceActivity.class);

				// The picker receives the current productId so it can mark that product as already
				// selected.
				if (productId != -1) {
					i.putExtra("isFirstChoice", false);
					i.putExtra("productId", productId);
				} else {
					i.putExtra("isFirstChoice", true);
				}

				startActivity(i);
			}
		});

		shangjiaBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isOnSale = true;
				submit();
			}
		});

		createBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isOnSale = false;
				submit();
			}
		});

		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});

		priceEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String priceStr = s.toString().trim();

				// Without product detail there is no package weight to convert with, so typing
				// changes nothing.
				if (productInfoModel == null) {
					return;
				}

				// For 按箱卖 the typed value is a box price, and the per-kg figure is box ÷ package
				// weight. For example, 30 with a 10 kg box shows about 3 per kg.
				if (productInfoModel.getSaleType()
						.equals(ProductSaleTypeEnum.按箱卖)) {
					if (priceStr.length() == 0 || priceStr.equals(0)) {
						priceUnitTv.setText("单价:￥" + 0 + "/公斤");
					} else {
						double priceDou;
						try {
							priceDou = Double.valueOf(priceStr)
									/ productInfoModel.getPackageWeight();
						} catch (NumberFormatException e) {
							// Text that does not parse as a number, such as ".", shows a price of
							// 0.
							priceDou = 0;
						}

						priceUnitTv.setText("单价:￥"
								+ NumberUtil.formatMoney(priceDou) + "/公斤");
					}
				} else {

					// For the other sale types the typed value is a per-kg price, and the box
					// price is kg × package weight. For example, 2.5 with a 12 kg box gives 30 per
					// box.
					if (priceStr.length() == 0 || priceStr.equals(0)) {
						priceUnitTv.setText("一箱价格:￥" + 0 + "/箱");
					} else {
						try {
							pakgePriceDou = Double.valueOf(priceStr)
									* productInfoModel.getPackageWeight();
						} catch (NumberFormatException e) {
							pakgePriceDou = 0;
						}

						priceUnitTv.setText("一箱价格:￥"
								+ NumberUtil.formatMoney(pakgePriceDou) + "/箱");
					}
				}
			}
		});
	}

	private void submit() {
		// This check runs before the progress dialog appears, so a missing product never leaves
		// the dialog showing.
		if (productInfoModel == null) {
			Toast.makeText(context, "请选择商品", Toast.LENGTH_SHORT).show();
			return;
		}

		dialogUtil.showProgressDialog();
		String price = "";

		if (productInfoModel.getSaleType().equals(ProductSaleTypeEnum.按kg卖)) {
			// For 按kg卖 the submitted price is the box price computed from the typed kg price, not
			// the typed text. An empty or unreadable field submits an empty price.
			try {
				price = String.valueOf(Double.valueOf(priceEdt.getText()
						.toString().trim()) * productInfoModel.getPackageWeight());
			} catch (NumberFormatException e) {
				price = "";
			}
		} else {
			// For sale types other than 按kg卖, the typed box price is sent exactly as entered.
			price = priceEdt.getText().toString().trim();
		}

		// The stock is sent as trimmed text with no numeric check, so it may be empty.
		String kucun = kucunEdt.getText().toString().trim();

		actionClient.getWsShopProductAction().modifySpecial(goodProductId,
				productId, price, kucun, isOnSale,
				new ActionCallbackListener<String>() {
					@Override
					public void onSuccess(String result) {
						dialogUtil.dismissProgressDialog();
						// Posts "addGoodProduct" with an empty payload before closing, so any
						// subscriber learns that the entry was saved.
						EventBus.getDefault().post(
								new MessageEvent("addGoodProduct", ""));

						finish();
					}

					@Override
					public void onFailure(String errorEvent, String message) {
						dialogUtil.dismissProgressDialog();
						Toast.makeText(context, message, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	// EventBus是订阅模式
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void helloEventBus(MessageEvent message) {
		// Events with any other name are ignored here.
		if (message.event.equals("choiceproduct")) {
			productLl.setVisibility(View.VISIBLE);
			productItemModel = (SpMyShopProductListModel) message.msgs;
			// Unlike the edit modes, which use getRefId, productId here comes from the chosen
			// model's getId.
			productId = productItemModel.getId();

			// Clears values typed for the previous product. Clearing the price fires the watcher
			// against the previous detail, which shows a zero line until getRefModel replaces that
			// detail.
			kucunEdt.setText("");
			priceEdt.setText("");

			getRefModel();
		}
	}

	private void setView() {
		LoadImgUtil.loadRoundImg(productInfoModel.getMainImgUrl(), productImg,
				5, R.drawable.bg_default_image);
		productNameTv.setText(productInfoModel.getTitle());

		productPriceUnitTv.setText("单价:￥"
				+ NumberUtil.formatMoney(productInfoModel.getPrice_Kg())
				+ "/公斤");
		productGuigeTv.setText("规格:"
				+ NumberUtil.formatMoney(productInfoModel.getPackageWeight())
				+ "公斤/箱");
		productPriceTv.setText("￥"
				+ NumberUtil.formatMoney(productInfoModel.getPrice()) + "/箱");
		productAddressTv.setText("产地:" + productInfoModel.getOriginPlace());

		guigeTv.setText("规格:"
				+ NumberUtil.formatMoney(productInfoModel.getPackageWeight())
				+ "公斤/箱");

		// The labels follow the fetched product's sale type. The secondary line starts from
		// productItemModel's figure in the other unit, and the watcher overwrites it once the user
		// types.
		if (productInfoModel.getSaleType().equals(ProductSaleTypeEnum.按kg卖)) {
			priceTxtTv.setText("单价");
			unitTv.setText("元/公斤");
			priceUnitTv.setText("一箱价格:￥"
					+ NumberUtil.formatMoney(productItemModel
							.getPakcagePrice()) + "/箱");
		} else {
			priceTxtTv.setText("一箱价格");
			unitTv.setText("元/箱");
			priceUnitTv.setText("单价:￥"
					+ NumberUtil.formatMoney(productItemModel.getPriceKg())
					+ "/公斤");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
