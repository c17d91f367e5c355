/*
 * Shows the details of one product that is not on sale and offers edit, put-on-sale and delete
 * actions for it. onCreate reads the product id from the intent, binds the views, attaches the
 * listeners and then requests the detail. The asynchronous success callback fills the text views,
 * the banner, the HTML description and the bottom buttons that the returned operation bitmask
 * allows. The put-on-sale and delete actions call the shop product service and finish the screen
 * at once, and their success posts a MessageEvent. The activity stays registered on EventBus from
 * onCreate to onDestroy, and every MessageEvent it receives requests the detail again.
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
 * 描述:未上架商品详情页
 */
public class ProductInfoUnShelvesActivity extends YBaseActivity {
    private static final String TAG = ProductInfoUnShelvesActivity.class.getSimpleName();
    /**
     * Read from the "shopProductId" intent extra, and 0 when the extra is absent. It is sent with
     * the detail request, to the edit screen and in both service calls.
     */
    private int shopProductId;//商品id

    private TextView productNameTxt;//商品名称
    private TextView productPriceTxt;//商品价格
    private TextView productStockCountTxt;//库存数量
    private TextView productPackageWeightTxt;//包装件重/散装
    private TextView productPackageTypeTxt;//箱/公斤
    private TextView productSpecialTxt;//特等水果/普通水果
    private TextView productSaleCountTxt;//销售数量
    private TextView productOriginPlaceTxt;//原产地
    private TextView shopNameTxt;//店铺名称
    private LinearLayout shopAuthenticatedLLayout;//店铺认证
    private LinearLayout shopBuildingLLayout;//店铺备案
    private LinearLayout productPriceLLayout;//商品价格进入
    private LinearLayout productPriceNegotiateLLayout;//商品价格展示  价格面议
    private BGABanner banner;
    private WebView productDescriptionWebView;//商品描述web

    private LinearLayout editLl;
    private LinearLayout upLl;
    private LinearLayout deleteLl;

    /**
     * 大图列表
     */
    List<String> imgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info_un_shelves);
        shopProductId = getIntent().getIntExtra("shopProductId", 0);
        initView();
        // initView must run first, because initListener attaches handlers to the fields it
        // assigns.
        initListener();
        getData();
        // Registered here and unregistered in onDestroy, so the details are reloaded for any
        // MessageEvent posted while the activity exists.
        EventBus.getDefault().register(this);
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

        banner = (BGABanner) this.findViewById(R.id.imgswitcher_product_photo);

        // The banner's models are the image URL strings from the detail. Each item view is
        // therefore cast to ImageView and loaded from its URL with centre crop.
        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ImageView item = (ImageView) itemView;
                item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LoadImgUtil.loadimg((String) model, item);
            }
        });

        editLl = (LinearLayout) findViewById(R.id.id_ll_edit);
        upLl = (LinearLayout) findViewById(R.id.id_ll_down);
        deleteLl = (LinearLayout) findViewById(R.id.id_ll_delete);

        initWebView();
    }

    private void initWebView() {
        productDescriptionWebView = (WebView) findViewById(R.id.webview_product_description);
        // Any link navigation inside the description is intercepted. The URL is opened on its own
        // in the photo viewer, and true is returned so the WebView itself does not navigate.
        productDescriptionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ArrayList<String> imgUrls = new ArrayList<String>();
                imgUrls.add(url);
                photoPreview(imgUrls, 0);
                return true;
            }
        });
    }

    /**
     * Passes the list and the starting index under the extras "imgUrls" and "position". Banner
     * clicks use it with the full list and the clicked index, and description links with a single
     * URL and index 0.
     */
    private void photoPreview(ArrayList<String> imgUrls, int position) {
        Intent intent = new Intent(this, PhotoViewerActivity.class);
        intent.putStringArrayListExtra("imgUrls", imgUrls);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    private void initListener() {
        /**
         * 大图轮播点击监听
         */
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // imgs is the list last set by getData, and position indexes it because the banner
                // was filled from that same list.
                photoPreview((ArrayList<String>) imgs, position);
            }
        });
        editLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductInfoUnShelvesActivity.this, ProductModifyActivity.class);
                intent.putExtra("shopProductId", shopProductId);
                intent.putExtra("isOnSale", false);
                startActivity(intent);
            }
        });
        upLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upSale();
                // finish runs right after the request is sent, without waiting for its result;
                // success is announced through the "onset" event.
                finish();
            }
        });
        deleteLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes through a confirmation dialog, and the negative button's listener
                // is empty.
                new AlertDialog(ProductInfoUnShelvesActivity.this)
                        .builder()
                        .setMsg("您确定要下架该商品么？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // As with put-on-sale, the screen finishes without waiting, and
                                // success posts the "del" event.
                                deleteProduct();
                                finish();
                            }
                        }).show();
            }
        });
    }

    /**
     * 获取商品详细数据
     */
    private void getData() {
        actionClient.getProductAction().getProductDetail(shopProductId, new ActionCallbackListener<PmProductDetailModel>() {
            @Override
            public void onSuccess(PmProductDetailModel data) {
                // A null result leaves every view as it was.
                if (data != null) {
                    productNameTxt.setText(data.getTitle());
                    productPriceTxt.setText(String.valueOf(data.getPrice()));
                    productStockCountTxt.setText(String.valueOf(data.getStockCount()) + "箱");
                    // Bulk products show "散装" with a per-公斤 unit. Other package types show the
                    // per-box weight, so a package weight of 5 gives "5公斤/箱", with a per-箱 unit.
                    if (data.getPackageType() == PackageTypeEnum.散装) {
                        productPackageWeightTxt.setText("散装");
                        productPackageTypeTxt.setText("公斤");
                    } else {
                        productPackageWeightTxt.setText(data.getPackageWeight() + "公斤/箱");
                        productPackageTypeTxt.setText("箱");
                    }
                    productSpecialTxt.setText(data.getTypeGradeName());
                    productSaleCountTxt.setText(data.getSalePackageCount() + "箱");

                    productOriginPlaceTxt.setText(data.getOriginPlace());

                    shopNameTxt.setText(data.getShopName());
                    if (!data.getInner()) {
                        shopAuthenticatedLLayout.setVisibility(View.GONE);
                    }
                    // Settled products show the numeric price. Unsettled ones show the
                    // price-negotiable row and the filing notice instead. Both branches set all
                    // three layouts, so a reload with a changed flag updates each of them.
                    if (data.getSettled()) {//商品已备案
                        productPriceNegotiateLLayout.setVisibility(View.GONE);
                        productPriceLLayout.setVisibility(View.VISIBLE);
                        shopBuildingLLayout.setVisibility(View.GONE);
                    } else {
                        productPriceNegotiateLLayout.setVisibility(View.VISIBLE);
                        productPriceLLayout.setVisibility(View.GONE);
                        shopBuildingLLayout.setVisibility(View.VISIBLE);
                    }
                    // The description fragment is wrapped into a full page by getHtmlData, and
                    // UTF-8 is declared so that non-ASCII text displays.
                    productDescriptionWebView.loadData(getHtmlData(data.getDescription()), "text/html; charset=utf-8", "utf-8");
                    imgs = data.getImgUrls();
                    // An empty image list leaves the banner with whatever data it already had.
                    if (imgs.size() != 0) {
                        banner.setData(imgs, null);
                    }

                    // The support-op integer is a bitmask of permitted operations, and
                    // initBottonBtn turns it into visible buttons.
                    int supportOp = data.getSupportOp();
                    initBottonBtn(supportOp);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps the body in a minimal page. The viewport meta fixes the scale to the device width, and
     * the style caps images at 100% width with auto height, so large images shrink to the screen
     * instead of overflowing it.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }


    private void initBottonBtn(int supportOp) {

        // (flag | supportOp) == supportOp holds exactly when every bit of the flag is already set
        // in supportOp. For a flag of 2, supportOp 6 gives 2|6 = 6 and shows the button, while
        // supportOp 5 gives 7 ≠ 5 and does not. Buttons are only ever made visible here, so a
        // missing bit leaves a button's visibility unchanged.
        if ((ShopProductOpEnum.编辑.getValue() | supportOp) == supportOp) {
            editLl.setVisibility(View.VISIBLE);
        }

        if ((ShopProductOpEnum.上架.getValue() | supportOp) == supportOp) {
            upLl.setVisibility(View.VISIBLE);
        }

        if ((ShopProductOpEnum.删除.getValue() | supportOp) == supportOp) {
            deleteLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除商品
     */
    private void deleteProduct(){
        // On success it broadcasts a "del" MessageEvent to every subscriber; on failure it shows
        // the server's message.
        actionClient.getWsShopProductAction().del(shopProductId, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new MessageEvent("del", ""));
            }
            @Override
            public void onFailure(String errorCode, String msg) {
                T.showShort(context, msg);
            }
        });
    }

    /**
     * 上架商品
     */
    private void upSale() {
        // On success it posts an "onset" MessageEvent; on failure it shows the server's message.
        actionClient.getWsShopProductAction().setOnSale(shopProductId, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new MessageEvent("onset", ""));
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                T.showShort(context, msg);
            }
        });
    }

    /**
     * Reacts to every MessageEvent, whatever its content, by requesting the detail again on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering events to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
