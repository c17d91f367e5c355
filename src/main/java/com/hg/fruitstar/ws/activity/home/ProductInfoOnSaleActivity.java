/*
 * Shows one on-sale shop product, whose id arrives as the "shopProductId" intent extra, and lets
 * the seller edit, take off sale or delete it. onCreate binds the views, wires the click handlers,
 * requests the product detail and then registers with EventBus; onDestroy unregisters. The detail
 * callback fills the text fields, switches price and shop layouts, loads the HTML description and
 * banner images, and shows the bottom buttons whose bits are set in the returned supportOp. Taking
 * off sale or deleting sends a server request that posts a MessageEvent on success, and this
 * activity reloads its detail on any MessageEvent it receives.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.model.PackageTypeEnum;
import com.galrilix.model.PmProductDetailModel;
import com.galrilix.model.ProductSaleTypeEnum;
import com.galrilix.model.ShopProductOpEnum;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.activity.order.PhotoViewerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class ProductInfoOnSaleActivity extends YBaseActivity {
	private final static String TAG = ProductInfoOnSaleActivity.class.getSimpleName();

	private TextView productNameTxt, productPriceTxt, productStockCountTxt, productPackageTypeTxt, productPackageWeightTxt, productSpecialTxt, productSaleCountTxt,
			productOriginPlaceTxt, shopNameTxt;
    private BGABanner banner;	//图片轮播
	private WebView productDescriptionWebView;	//商品描述
	private LinearLayout shopAuthenticatedLLayout, shopBuildingLLayout, productPriceLLayout, productPriceNegotiateLLayout;
	private LinearLayout editLl, downLl, deleteLl, shareLl;
	/**
	 * Image URLs of the last loaded detail; the banner click handler passes this list to the photo
	 * viewer, so it reflects the most recent getData result.
	 */
	List<String> imgs;
	
	/**
	 * Defaults to 0 when the extra is absent; the same id is sent to the detail, off-sale and
	 * delete requests and to the edit screen.
	 */
	private int shopProductId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_info_on_sale);
		shopProductId = getIntent().getIntExtra("shopProductId", 0);		
		// initView must run before initListener, which attaches handlers to the views it looks up,
		// and before getData, whose callback writes into them.
		initView();
		initListener();
		getData();
		// Paired with the unregister in onDestroy, so the bus drops its reference to this activity
		// when it is destroyed.
		EventBus.getDefault().register(this);// eventbus注册
	}
	
	private void initView() {
		initTitleBar("商品详情");
		productNameTxt = (TextView) findViewById(R.id.txt_product_name);
		productPriceTxt = (TextView) findViewById(R.id.txt_product_price);
		productPackageTypeTxt = (TextView) findViewById(R.id.txt_product_packagetype);
		productPackageWeightTxt = (TextView) findViewById(R.id.txt_product_packageweight);
		productSpecialTxt = (TextView) findViewById(R.id.txt_product_special);
		productStockCountTxt = (TextView) findViewById(R.id.txt_product_stockcount);
		productSaleCountTxt = (TextView) findViewById(R.id.txt_product_salecount);
		productOriginPlaceTxt = (TextView) findViewById(R.id.txt_product_originplace);
		shopNameTxt = (TextView) findViewById(R.id.txt_shop_name);
		shopAuthenticatedLLayout = (LinearLayout) findViewById(R.id.llayout_shop_authenticated);
		shopBuildingLLayout = (LinearLayout) findViewById(R.id.llayout_shop_building);
		productPriceLLayout = (LinearLayout) findViewById(R.id.llayout_product_price);
		productPriceNegotiateLLayout = (LinearLayout) findViewById(R.id.llayout_product_price_negotiate);
        banner = (BGABanner) findViewById(R.id.imgswitcher_product_photo);
        // Each banner item's model is one image URL string from imgs, loaded center-cropped into
        // the item's ImageView.
        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ImageView imageView = (ImageView) itemView;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LoadImgUtil.loadimg((String) model,imageView);
            }
        });
		editLl = (LinearLayout) findViewById(R.id.id_ll_edit);
		downLl = (LinearLayout) findViewById(R.id.id_ll_down);
		deleteLl = (LinearLayout) findViewById(R.id.id_ll_delete);
		shareLl = (LinearLayout) findViewById(R.id.id_ll_share);
		initWebView();
	}
	
	//初始化WebView相关设置
	private void initWebView() {
		productDescriptionWebView = (WebView) findViewById(R.id.webview_product_description);
		// Any link the description page tries to open is shown in the photo viewer as a
		// single-image list instead; returning true keeps the WebView from navigating.
		productDescriptionWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				ArrayList<String> urls = new ArrayList<String>();
				urls.add(url);
				photoPreview(urls, 0);
				return true;
			}
		});
	}
	
	//跳转预览图片界面
	private void photoPreview(ArrayList<String> imgUrls, int currentItem) {
		Intent intent = new Intent(ProductInfoOnSaleActivity.this, PhotoViewerActivity.class);
		intent.putStringArrayListExtra("imgUrls", imgUrls);
		intent.putExtra("position", currentItem);
		startActivity(intent);
	}
	
	private void initListener() {
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The clicked position indexes the same imgs list the banner was filled with, so
                // the viewer opens on the tapped picture.
                photoPreview((ArrayList<String>) imgs, position);
            }
        });
		
		//编辑按钮点击
		editLl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent editIntent = new Intent(ProductInfoOnSaleActivity.this, ProductModifyActivity.class);
				editIntent.putExtra("shopProductId", shopProductId);
				// Tells the edit screen that the product being edited is currently on sale.
				editIntent.putExtra("isOnSale", true);
				startActivity(editIntent);
			}
		});

		//下架按钮点击
		downLl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog(ProductInfoOnSaleActivity.this).builder().setMsg("您确定要下架该商品么？").setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 取消
					}
				}).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 确定
						downSale();
						// finish runs right after the request is sent, without waiting for its
						// callback.
						ProductInfoOnSaleActivity.this.finish();
					}
				}).show();
			}
		});

		//删除按钮点击
		deleteLl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog(ProductInfoOnSaleActivity.this).builder().setMsg("您确定要删除该商品么？").setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 取消
					}
				}).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 确定
						deteteProduct();
						ProductInfoOnSaleActivity.this.finish();
					}
				}).show();
			}
		});

		//分享按钮点击
		shareLl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareProduct();
			}
		});
	}
	
	private void shareProduct() {
	}

	private void deteteProduct() {
		actionClient.getWsShopProductAction().del(shopProductId, new ActionCallbackListener<String>() {
			
			@Override
			public void onSuccess(String result) {
				
				// The posted "del" event reaches every subscriber, including this activity's
				// helloEventBus, which triggers a reload.
				EventBus.getDefault().post(new MessageEvent("del", ""));
			}
			
			@Override
			public void onFailure(String errorCode, String msg) {
				T.showShort(context, msg);
			}
		});
	}
	
	private void downSale(){
		actionClient.getWsShopProductAction().setOffSale(shopProductId, new ActionCallbackListener<String>() {
			
			@Override
			public void onSuccess(String result) {
				// Posts an "offset" event; subscribers, this activity included, react by
				// reloading.
				EventBus.getDefault().post(new MessageEvent("offset", ""));
			}
			
			@Override
			public void onFailure(String errorCode, String msg) {
				T.showShort(context, msg);
			}		
	});
	}
	//获取商品详细信息
	private void getData() {
		 actionClient.getProductAction().getProductDetail(shopProductId, new ActionCallbackListener<PmProductDetailModel>() {

			@Override
			public void onSuccess(PmProductDetailModel data) {
				// A null detail leaves every view untouched.
				if(data != null){
					productNameTxt.setText(data.getTitle());
					productPriceTxt.setText(String.valueOf(data.getPrice()));
					// The stock count always carries the 箱 suffix, whatever the sale type.
					productStockCountTxt.setText(String.valueOf(data.getStockCount()) + "箱");
					// If either the package type or the sale type is 散装, the weight field reads 散装
					// and the unit is 公斤; otherwise the weight reads, for example, "10公斤/箱" with
					// unit 箱.
					if(data.getPackageType() == PackageTypeEnum.散装 || data.getSaleType() == ProductSaleTypeEnum.散装){
						productPackageWeightTxt.setText("散装");
						productPackageTypeTxt.setText("公斤");
					}else {
						productPackageWeightTxt.setText(data.getPackageWeight() + "公斤/箱");
						productPackageTypeTxt.setText("箱");
					}
					productSpecialTxt.setText(data.getTypeGradeName());
					// The sold quantity's unit depends only on the sale type, not on the package
					// type.
					if(data.getSaleType() == ProductSaleTypeEnum.散装){
						productSaleCountTxt.setText(data.getSalePackageCount() + "公斤");
					}else{
						productSaleCountTxt.setText(data.getSalePackageCount() + "箱");
					}
					productOriginPlaceTxt.setText(data.getOriginPlace());
					shopNameTxt.setText(data.getShopName());
					// The layout is only hidden here and never made visible again, so a later
					// reload with inner true leaves it hidden.
					if(!data.getInner()){
						shopAuthenticatedLLayout.setVisibility(View.GONE);
					}
					// A settled shop shows the fixed price; an unsettled one shows the
					// negotiate-price and building layouts instead.
					if(data.getSettled()){
						productPriceNegotiateLLayout.setVisibility(View.GONE);
						productPriceLLayout.setVisibility(View.VISIBLE);
						shopBuildingLLayout.setVisibility(View.GONE);
					}else{
						productPriceNegotiateLLayout.setVisibility(View.VISIBLE);
						productPriceLLayout.setVisibility(View.GONE);
						shopBuildingLLayout.setVisibility(View.VISIBLE);
					}
					String data11 = getHtmlData(data.getDescription());
					productDescriptionWebView.loadData(data11, "text/html; charset=utf-8", "utf-8");
                    imgs = data.getImgUrls();
                    // The banner is filled only when at least one image URL exists.
                    if (imgs.size()!=0){
                        banner.setData(imgs,null);
                    }
                    int i = data.getSupportOp();
                    initBottonBtn(i);
				}
			}

			@Override
			public void onFailure(String errorCode, String msg) {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();			
			}
		});
	}
	
	/**
	 * Wraps the description body in a page with a device-width, non-zoomable viewport and the
	 * editor.css stylesheet from the app assets; the %@ placeholder is replaced by that asset URL.
	 */
	private String getHtmlData(String bodyHTML) {  
        String head = "<head>" +  "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +"<link rel=\"stylesheet\" href=\"%@\"></head>";  
        head = head.replace("%@", "file:///android_asset/editor.css");  
        return "<html>"+head + "<body>" + bodyHTML + "</body></html>";    
    }  
	
	// supportOp 为按位组合的可用操作
	private void initBottonBtn(int supportOp) {
		// OR-ing a flag into supportOp leaves it unchanged only when all of that flag's bits are
		// already set; for example, with supportOp 5 a flag of 1 gives 5 and the button shows,
		// while a flag of 2 gives 7 and it does not. Buttons are only ever made visible here.
		int op = ShopProductOpEnum.编辑.getValue()|supportOp;
		if(op == supportOp){
			editLl.setVisibility(View.VISIBLE);
		}
		op = ShopProductOpEnum.下架.getValue()|supportOp;
		if(op == supportOp){
			downLl.setVisibility(View.VISIBLE);
		}
		op = ShopProductOpEnum.删除.getValue()|supportOp;
		if(op == supportOp){
			deleteLl.setVisibility(View.VISIBLE);
		}
		op = ShopProductOpEnum.推广.getValue()|supportOp;
		if(op == supportOp){
			shareLl.setVisibility(View.VISIBLE);
		}
	}
	
	//eventbus common事件接收
		@Subscribe(threadMode = ThreadMode.MAIN)
		public void helloEventBus(MessageEvent message) {
			getData();		
		}

		//注销eventbus注册
		@Override
		protected void onDestroy() {
			super.onDestroy();
			EventBus.getDefault().unregister(this);
		}
	
}
