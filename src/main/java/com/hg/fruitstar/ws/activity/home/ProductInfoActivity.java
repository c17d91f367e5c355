/*
 * Shows one shop product's details and offers edit, list, delist and delete actions on it.
 * onCreate binds the views, attaches listeners, then getData fetches the detail for the
 * shopProductId extra. Its success callback fills the price, package, sale-type, defect-rate and
 * stock views, loads the HTML description into a web view and the image URLs into the banner, and
 * shows the bottom buttons allowed by the supported-operations mask. The model and saleType fields
 * stay null until that first load succeeds, and the edit and pricing-rule handlers read them.
 * Scrolling, or opening the lower slide panel, changes the title bar's opacity and back icon, and
 * each MessageEvent received triggers a reload.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.control.TitleBar;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.slidedetails.ISlideCallback;
import com.galrilix.core.slidedetails.SlideDetailsLayout;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.view.InferiorWhiteProgress;
import com.galrilix.core.view.ObservableScrollView;
import com.galrilix.core.view.ProgressWebView;
import com.galrilix.model.PmProductDetailModel;
import com.galrilix.model.ProductSaleTypeEnum;
import com.galrilix.model.ShopProductOpEnum;
import com.galrilix.model.SpMyShopProductListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.activity.order.PhotoViewerActivity;
import com.hg.fruitstar.ws.view.JavascriptInterface;
import com.hg.fruitstar.ws.view.ProductGoodListPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductInfoActivity extends YBaseActivity implements ISlideCallback {
    private static final String TAG = ProductInfoActivity.class.getSimpleName();

    /**
     * Product id read from the launching intent in onCreate, 0 if the extra is absent; used for
     * the detail request and for every list, delist and delete call.
     */
    private int shopProductId;
    private SpMyShopProductListModel productItemModel;
    private ImageView notifyImg;

    private SlideDetailsLayout mSlideDetailsLayout;
    private ProgressWebView productDescriptionWebView;
    private TextView productPackageTypeTxt;
    private TextView productPackageWeightTxt;
    private TextView productNameTxt;
    private ImageView goodImg;
    private TextView inferiorTv;
    private TextView productSpecialTxt;
    private TextView productSaleCountTxt;
    private TextView productOriginPlaceTxt;
    private TextView productUnitPrice;
    private LinearLayout seeMoreLl;
    private ObservableScrollView scrollView;
    private TextView inferiorTopTv;
    private TextView priceOneTopTv;
    private TextView priceTwoTopTv;
    private TextView saleTypeTopTv;
    private InferiorWhiteProgress progressBar;
    private TextView priceOneTv;
    private TextView priceTwoTv;
    private TextView pricePackageNameTv;
    private TextView saleTypeTv;
    private RelativeLayout productPriceTopRl;
    private LinearLayout productPriceLLayout;

    private TextView kucunTv;
    private LinearLayout kucunLl;


    private BGABanner banner;


    private LinearLayout editLl;
    private LinearLayout downLl;
    private LinearLayout deleteLl;
    private LinearLayout shareLl;
    private LinearLayout upLl;
    private LinearLayout ruleLl;


    /**
     * Set by each successful detail load and null before it, which is why showNotify checks it.
     */
    private ProductSaleTypeEnum saleType;
    /**
     * Banner image URLs from the last load; the banner click casts this to ArrayList, so the list
     * returned by getImgUrls must be one.
     */
    private List<String> imgs;
    /**
     * Latest detail result, null until getData succeeds; the edit click handler calls isSpecial on
     * it.
     */
    private PmProductDetailModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        shopProductId = getIntent().getIntExtra("shopProductId", 0);
        productItemModel = (SpMyShopProductListModel) getIntent().getSerializableExtra("productItemMode");
        // initView must run before initListener, since the listeners attach to views it looks up,
        // and both must run before getData, whose callback writes into those views.
        initView();
        initListener();
        getData();
        // Registered last; from here until onDestroy unregisters, helloEventBus reloads the
        // product on every MessageEvent.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        initTitle();
        mSlideDetailsLayout = (SlideDetailsLayout) findViewById(R.id.id_skidedetails);
        productNameTxt = (TextView) findViewById(R.id.txt_product_name);
        goodImg = (ImageView) findViewById(R.id.id_img_good);
        inferiorTv = (TextView) findViewById(R.id.id_tv_inferior);

        productPackageTypeTxt = (TextView) findViewById(R.id.txt_product_packagetype);
        productPackageWeightTxt = (TextView) findViewById(R.id.txt_product_packageweight);

        productSpecialTxt = (TextView) findViewById(R.id.txt_product_special);
        productSaleCountTxt = (TextView) findViewById(R.id.txt_product_salecount);
        productOriginPlaceTxt = (TextView) findViewById(R.id.txt_product_originplace);
        productUnitPrice = (TextView) findViewById(R.id.txt_product_unit_price);
        seeMoreLl = (LinearLayout) findViewById(R.id.id_ll_see_more);
        scrollView = (ObservableScrollView) findViewById(R.id.id_scrollView);
        productPriceTopRl = (RelativeLayout) findViewById(R.id.rl_product_price);
        productPriceLLayout = (LinearLayout) findViewById(R.id.llayout_product_price);
        priceOneTopTv = (TextView) findViewById(R.id.tv_top_price_one);
        priceTwoTopTv = (TextView) findViewById(R.id.tv_top_price_two);
        pricePackageNameTv = (TextView) findViewById(R.id.tv_top_price_packagename);
        saleTypeTopTv = (TextView) findViewById(R.id.tv_top_sale_type);
        inferiorTopTv = (TextView) findViewById(R.id.tv_top_inferior);
        progressBar = (InferiorWhiteProgress) findViewById(R.id.progress);
        priceOneTv = (TextView) findViewById(R.id.txt_product_price_one);
        priceTwoTv = (TextView) findViewById(R.id.txt_product_price_two);
        kucunLl = (LinearLayout) findViewById(R.id.id_ll_kucun);
        kucunTv = (TextView) findViewById(R.id.txt_product_kucun);
        notifyImg = (ImageView) findViewById(R.id.id_img_notify);
        banner = (BGABanner) findViewById(R.id.imgswitcher_product_photo);
        // Banner items are the String URLs passed to setData in getData; each page is
        // center-cropped and loaded through LoadImgUtil.
        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ImageView imgView = (ImageView) itemView;
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String url = (String) model;
                LoadImgUtil.loadimg(url, imgView);
            }
        });
        editLl = (LinearLayout) findViewById(R.id.id_ll_edit);
        downLl = (LinearLayout) findViewById(R.id.id_ll_down);
        deleteLl = (LinearLayout) findViewById(R.id.id_ll_delete);
        shareLl = (LinearLayout) findViewById(R.id.id_ll_share);
        upLl = (LinearLayout) findViewById(R.id.id_ll_up);
        saleTypeTv = findViewById(R.id.id_tv_sale_type);
        ruleLl = findViewById(R.id.id_ll_rule);

        initWebView();
        setScrollListener();

    }

    private void initTitle() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // Colour 0 is fully transparent in ARGB, so the bar starts see-through over the banner
        // until the scroll listener fades it in.
        titleBar.setBackgroundColor(0);
        titleBar.setLeftImageResource(R.drawable.icon_navxq_back);

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setScrollListener() {
        scrollView.setListener(new ObservableScrollView.ScrollViewListener() {

            @Override
            public void onScrollChange(ObservableScrollView observableScrollView, int x, int y, int oldx, int oldy) {
                int scrollY = y;
                int bannerHeight = banner.getHeight();
                int titleHeight = titleBar.getHeight();
                // Scroll distance over which the fade completes: the height of the banner minus
                // the part covered by the title bar.
                int autoHeight = bannerHeight - titleHeight;
                // Clamps overscroll so that a negative y cannot produce a negative alpha.
                if (scrollY < 0) {
                    scrollY = 0;
                }
                // Fade the title bar in as the banner scrolls out of view
                float alpha = Math.min(((float) scrollY / autoHeight) * 255, 255f);
                // Example: a 600 px banner and a 150 px title bar give autoHeight 450; scrollY 225
                // gives alpha 127.5, cast to 127; any scrollY of 450 or more is capped at 255.
                titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

                // icon_navxq_back, the icon set at start, stays while scrollY is below autoHeight;
                // from autoHeight onward, icon_nav_back is shown on the fully opaque bar.
                if (autoHeight > scrollY) {

                    titleBar.setLeftImageResource(R.drawable.icon_navxq_back);
                } else {
                    titleBar.setLeftImageResource(R.drawable.icon_nav_back);
                }

            }
        });
        // Opening the lower panel forces the bar to opaque white with icon_nav_back. Closing it
        // returns the bar to transparent with icon_navxq_back, whatever the current scroll offset,
        // until the next scroll event recomputes both.
        mSlideDetailsLayout.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                if (status == SlideDetailsLayout.Status.OPEN) {
                    titleBar.setLeftImageResource(R.drawable.icon_nav_back);
                    titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                } else {

                    titleBar.setLeftImageResource(R.drawable.icon_navxq_back);
                    titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                }
            }
        });
    }

    private void initWebView() {
        productDescriptionWebView = (ProgressWebView) findViewById(R.id.webview_product_description);
        // Exposes a JavascriptInterface object to page scripts under the global name
        // imageListener, so the description HTML loaded in getData can call into it.
        productDescriptionWebView.addJavascriptInterface(new JavascriptInterface(context), "imageListener");

    }

    /**
     * Opens PhotoViewerActivity on the given URL list, starting at the tapped index; the extras
     * use the keys imgUrls and position.
     */
    private void photoPreview(ArrayList<String> imgArr, int position) {
        Intent intent = new Intent(this, PhotoViewerActivity.class);
        intent.putStringArrayListExtra("imgUrls", imgArr);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * ISlideCallback hook that delegates to the slide layout and passes isSmooth through, so the
     * caller chooses an animated or an immediate open; the see-more row passes true.
     */
    @Override
    public void openDetails(final boolean isSmooth) {
        mSlideDetailsLayout.smoothOpen(isSmooth);
    }

    /**
     * Counterpart of openDetails: closes the lower panel, with or without animation as isSmooth
     * says.
     */
    @Override
    public void closeDetails(final boolean isSmooth) {
        mSlideDetailsLayout.smoothClose(isSmooth);
    }

    private void initListener() {
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // The banner only gets data when imgs is non-empty, so a click means imgs holds
                // the list on screen; the raw cast requires it to be an ArrayList.
                photoPreview((ArrayList) imgs, position);
            }
        });
        editLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks one of four edit screens from two switches: the loaded model's isSpecial
                // flag and the IS_INNER preference, which defaults to true when unset. Each route
                // sends a different createType value, except ProductModifyActivity, which gets
                // isOnSale instead.
                if (model.isSpecial()) {
                    boolean isInner = (boolean) SPUtil.get(context, "IS_INNER", true);
                    if (isInner) {
                        Intent intent = new Intent(context, ProductSubmitGoodOtherActivity.class);
                        intent.putExtra("createType", "edit_info");
                        // Only this route takes the id from the loaded model; the other three pass
                        // the id from the launching intent.
                        intent.putExtra("shopProductId", model.getShopProductId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ProductSubmitDirectOriginActivity.class);
                        intent.putExtra("createType", "modify_good");
                        intent.putExtra("shopProductId", shopProductId);
                        startActivity(intent);
                    }


                } else {
                    boolean isInner = (boolean) SPUtil.get(context, "IS_INNER", true);
                    if (isInner) {
                        Intent intent = new Intent(context, ProductModifyActivity.class);
                        intent.putExtra("shopProductId", shopProductId);
                        intent.putExtra("isOnSale", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ProductSubmitDirectOriginActivity.class);
                        intent.putExtra("createType", "modify");
                        intent.putExtra("shopProductId", shopProductId);
                        startActivity(intent);
                    }
                }
            }
        });
        downLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On confirm, the delist request is sent and the activity finishes at once without
                // waiting for the reply; the outcome arrives later as an offset MessageEvent or as
                // a failure toast.
                new AlertDialog(ProductInfoActivity.this).builder()
                        .setMsg("您确定要下架该商品么？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                downSale();
                                finish();
                            }
                        }).show();

            }
        });
        deleteLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same confirm-then-finish pattern as delist; a successful delete is announced as
                // a del MessageEvent.
                new AlertDialog(ProductInfoActivity.this).builder()
                        .setMsg("您确定要删除该商品么？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deteteProduct();
                                finish();
                            }
                        }).show();
            }
        });
        shareLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareProduct();
            }
        });
        upLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same confirm-then-finish pattern for listing; success posts onset.
                new AlertDialog(ProductInfoActivity.this).builder()
                        .setMsg("您确定要上架该商品么？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                upSale();
                                finish();
                            }
                        }).show();

            }
        });

        seeMoreLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the lower slide panel with animation through the ISlideCallback method.
                openDetails(true);
            }
        });
        ruleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pricing-rule dialog does nothing until the first detail load has set model
                // and saleType.
                showNotify();
            }
        });
        notifyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGoodNotify();
            }
        });

    }

    private void showGoodNotify() {
        new ProductGoodListPopupWindow(context).showPopupWindow(getWindow().getDecorView());
    }

    private void showNotify() {
        // model and saleType are only set by a successful getData, so a tap before then is
        // ignored.
        if (model == null || saleType == null) {
            return;
        }
        String packageName = model.getPackageName();
        // Both texts embed the product's package name; the sale-type check below chooses between
        // them.
        String kgMsg = "按重量计价商品，因每" + packageName + "重量会有些许偏差，所以当实际发货的商品重量少于商家应发货的商品重量的时候，商家会把差额的钱款原路退回到买家账户。";
        String boxMsg = "按" + packageName + "计价商品，每" + packageName + "实际到货商品的重量在10%内上下浮动，属于正常范围。" + "如超过10%，商家会把差额的钱款原路退回到买家账户。";


        AlertDialog dialog = new AlertDialog(this);
        // The dialog is built first and its message is chosen afterwards; only the constant 按kg卖
        // gets kgMsg, and every other sale type, 散装 included, gets boxMsg.
        dialog.builder().setTitle("计价规则").setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        if (saleType.equals(ProductSaleTypeEnum.按kg卖)) {
            dialog.setMsg(kgMsg).show();
        } else {
            dialog.setMsg(boxMsg).show();
        }

    }

    private void deteteProduct() {
        // Sends the delete request for shopProductId. On success it posts a del MessageEvent so
        // subscribers refresh, including this activity while it is still registered; on failure it
        // toasts the server message.
        actionClient.getWsShopProductAction().del(shopProductId, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().post(new MessageEvent("del", ""));
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }

        });

    }

    private void upSale() {
        // Same shape as deteteProduct, but calls setOnSale and posts onset on success.
        actionClient.getWsShopProductAction().setOnSale(shopProductId, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().post(new MessageEvent("onset", ""));


            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }

            ;
        });

    }

    private void downSale() {
        // Calls setOffSale and posts offset on success; on failure it shows the message as a short
        // toast.
        actionClient.getWsShopProductAction().setOffSale(shopProductId, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().post(new MessageEvent("offset", ""));
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);

            }

            ;
        });

    }

    private void shareProduct() {

    }

    private void getData() {
        // Fetches the detail for shopProductId and repaints the screen from it. It runs from
        // onCreate and again for every MessageEvent, so each load overwrites what the previous one
        // set. A null result leaves the screen and fields unchanged.
        actionClient.getProductAction().getProductDetail(shopProductId, new ActionCallbackListener<PmProductDetailModel>() {
            @Override
            public void onSuccess(PmProductDetailModel pmProductDetailModel) {
                if (pmProductDetailModel != null) {
                    PmProductDetailModel model = pmProductDetailModel;
                    // Stores the result in the field so click handlers and showNotify can read it;
                    // the local of the same name shadows the field, hence the qualified
                    // ProductInfoActivity.this.model in later lines.
                    ProductInfoActivity.this.model = model;
                    // The formatted price is split at the dot into whole and fractional parts for
                    // both price rows. For example, if formatMoney returns 12.50, the views show
                    // 12 and .50. The string must contain a dot, because element [1] is read.
                    String priceFormat = NumberUtil.formatMoney(pmProductDetailModel.getPrice());
                    String integer = priceFormat.split("\\.")[0];
                    String decimal = priceFormat.split("\\.")[1];
                    priceOneTv.setText(integer);
                    priceOneTopTv.setText(integer);
                    priceTwoTv.setText("." + decimal);
                    priceTwoTopTv.setText("." + decimal);
                    pricePackageNameTv.setText("/" + ProductInfoActivity.this.model.getPackageName());
                    productPackageWeightTxt.setText(model.getPackageWeight() + "公斤/" + ProductInfoActivity.this.model.getPackageName());
                    productPackageTypeTxt.setText(ProductInfoActivity.this.model.getPackageName());
                    productSpecialTxt.setText(pmProductDetailModel.getTypeGradeName());
                    productSaleCountTxt.setText(pmProductDetailModel.getSalePackageCount() + ProductInfoActivity.this.model.getPackageName());
                    productOriginPlaceTxt.setText(pmProductDetailModel.getOriginPlace());
                    productUnitPrice.setText("￥" + pmProductDetailModel.getPrice_Kg() + "/公斤");
                    String baseUrl = null;
                    // getHtmlData wraps the server's body fragment in a full page, which is then
                    // loaded as UTF-8 HTML with no base or history URL.
                    String data = getHtmlData(pmProductDetailModel.getDescriptionHtml());
                    String mimeType = "text/html; charset=utf-8";
                    String encoding = "utf-8";
                    String historyUrl = null;
                    productDescriptionWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
                    imgs = pmProductDetailModel.getImgUrls();
                    // Banner data is only replaced when the list is non-empty, so a null or empty
                    // list on reload keeps the previous images.
                    if (imgs != null && imgs.size() != 0) {
                        banner.setData(imgs, null);
                    }
                    // Bit mask of allowed operations, decoded flag by flag in initBottonBtn.
                    int op = pmProductDetailModel.getSupportOp();
                    initBottonBtn(op);


                    saleType = pmProductDetailModel.getSaleType();
                    // The 按箱卖 constant gets a label built from the package name and the
                    // box-calculation background; every other type, 散装 included, gets the fixed
                    // weight label and background.
                    if (saleType.equals(ProductSaleTypeEnum.按箱卖)) {
                        saleTypeTv.setText("按" + ProductInfoActivity.this.model.getPackageName() + "计价");
                        saleTypeTopTv.setText("按" + ProductInfoActivity.this.model.getPackageName() + "计价");
                        saleTypeTv.setBackgroundResource(R.drawable.shape_bg_box_calculation);
                    } else {
                        saleTypeTv.setText("按重量计价");
                        saleTypeTopTv.setText("按重量计价");
                        saleTypeTv.setBackgroundResource(R.drawable.shape_bg_weight_calculation);

                    }

                    double rete = pmProductDetailModel.getDefectiveRate();
                    // Example: a rate of 2.5 prints as 2.5, and a rate of 2.0 prints as 2 because
                    // stripTrailingZeros drops the .0 that Double.toString gives; the progress bar
                    // gets the truncated integer, 2 in both cases.
                    String reteText = BigDecimal.valueOf(rete).stripTrailingZeros().toPlainString();
                    inferiorTv.setText("次品率" + reteText + "%");
                    inferiorTopTv.setText("次品率" + reteText + "%");
                    progressBar.setCurrentCount((int) rete);

                    // Three exclusive badge states: isSpecialAuth, then getIsSpecial without auth,
                    // then neither. Only the first swaps the price block for the top price row.
                    // The title gets three or four leading full-width spaces in the two badge
                    // cases and none otherwise.
                    if (pmProductDetailModel.isSpecialAuth()) {
                        productNameTxt.setText("　　　" + pmProductDetailModel.getTitle());
                        goodImg.setImageResource(R.drawable.icon_xq_haohuo);
                        goodImg.setVisibility(View.VISIBLE);
                        notifyImg.setVisibility(View.VISIBLE);
                        productPriceTopRl.setVisibility(View.VISIBLE);
                        productPriceLLayout.setVisibility(View.GONE);
                    } else if (pmProductDetailModel.isSpecialAuth() == false && pmProductDetailModel.getIsSpecial()) {
                        productNameTxt.setText("　　　　" + pmProductDetailModel.getTitle());
                        goodImg.setImageResource(R.drawable.icon_sjtuijian);
                        goodImg.setVisibility(View.VISIBLE);
                        notifyImg.setVisibility(View.VISIBLE);
                        productPriceTopRl.setVisibility(View.GONE);
                        productPriceLLayout.setVisibility(View.VISIBLE);
                    } else {
                        productNameTxt.setText(pmProductDetailModel.getTitle());
                        goodImg.setVisibility(View.GONE);
                        notifyImg.setVisibility(View.GONE);
                        productPriceTopRl.setVisibility(View.GONE);
                        productPriceLLayout.setVisibility(View.VISIBLE);
                    }
                    // The stock row depends only on getIsSpecial and is independent of the badge
                    // branch above.
                    if (pmProductDetailModel.getIsSpecial()) {
                        kucunLl.setVisibility(View.VISIBLE);

                        kucunTv.setText(pmProductDetailModel.getStockCount() + ProductInfoActivity.this.model.getPackageName());


                    } else {
                        kucunLl.setVisibility(View.GONE);
                    }
                    // Runs last so that, for the 散装 type, it overrides the package type, weight,
                    // sale count and stock texts set above with fixed texts; kucunTv is rewritten
                    // even when its row is hidden.
                    if (saleType.equals(ProductSaleTypeEnum.散装)) {
                        productPackageTypeTxt.setText("公斤");
                        productPackageWeightTxt.setText("散装");
                        productSaleCountTxt.setText(pmProductDetailModel.getSalePackageCount() + "公斤");
                        kucunTv.setText(pmProductDetailModel.getStockCount() + "公斤");
                    }


                }

            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // Failure leaves any previously loaded data on screen and only shows the message.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Wraps an HTML body fragment into a full document: a viewport meta that fits the device width
     * and disables user zoom, plus two stylesheets from the app's assets. A null fragment is
     * concatenated as the text null.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,minimum-scale=1,maximum-scale=1, user-scalable=no\"> "
                + "<link rel=\"stylesheet\" href=\"file:///android_asset/editor.css\">"
                + "<link rel=\"stylesheet\" href=\"file:///android_asset/editor-android.css\">"
                + "</head><body>";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }

    // Shows each bottom button whose flag is set in the supported-operations bit mask
    private void initBottonBtn(int supportOp) {
        // (flag | supportOp) == supportOp holds exactly when every bit of the flag is already set
        // in supportOp. Example: with supportOp 5 (binary 101), a flag of 1 gives 5 and shows the
        // button, while a flag of 2 gives 7 and does not. Buttons are only ever set VISIBLE here,
        // so their hidden state comes from the layout.
        if ((ShopProductOpEnum.编辑.getValue() | supportOp) == supportOp) {
            editLl.setVisibility(View.VISIBLE);
        }
        if ((ShopProductOpEnum.下架.getValue() | supportOp) == supportOp) {
            downLl.setVisibility(View.VISIBLE);
        }
        if ((ShopProductOpEnum.删除.getValue() | supportOp) == supportOp) {
            deleteLl.setVisibility(View.VISIBLE);
        }
        if ((ShopProductOpEnum.推广.getValue() | supportOp) == supportOp) {
            shareLl.setVisibility(View.VISIBLE);
        }
        if ((ShopProductOpEnum.上架.getValue() | supportOp) == supportOp) {
            upLl.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        if (message.event.equals("addGoodProduct")) {
            finish();
        }
        getData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
