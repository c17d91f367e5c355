/*
 * Shows one special-offer product: initData fetches its details by id, fills text, units and the
 * image banner, then chains a request for 7-day average price and sales. Its supportOp bit set
 * decides which bottom actions appear. Edit opens the modify screen. Off-sale and delete (after
 * confirmation) call the product action client, post a MessageEvent and close. The activity
 * listens on the EventBus and reloads on every event until onDestroy unregisters it.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.model.PmProductDetailModel;
import com.galrilix.model.ShopProductOpEnum;
import com.galrilix.model.StaSingleProductModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 特价商品详情
 */
public class SpecialOfferDetailActivity extends YBaseActivity implements View.OnClickListener {

    private static final String TAG = SpecialOfferDetailActivity.class.getSimpleName();

    private BGABanner banner;

    // 标题
    private TextView titleTv;
    //特价类型
    private TextView specialTypeTv;
    //单价
    private TextView priceTv;
    //规格（包装类型为4时以公斤为单位）
    private TextView guigeTv;
    //库存
    private TextView kucunTv;
    //7日均价
    private TextView averagePriceTv;
    //7日销量
    private TextView saleVoluneTv;
    //商品描述
    private TextView descriptionTv;

    // 底部
    private LinearLayout controlLl;
    private LinearLayout editLl;
    private LinearLayout upSetLl;
    private LinearLayout delLl;

    /**
     * Product id read from the intent, defaulting to 0 when absent. The same id drives the detail
     * request, off-sale, delete and the modify screen.
     */
    private int specialOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_offer_detail);
        specialOrderId = getIntent().getIntExtra("specialOrderId", 0);
        initView();
        initData();
        // Registration comes after initData only starts its request; the result arrives later
        // through the callback.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        initTitleBar("特价商品详情");

        banner = (BGABanner) findViewById(R.id.imgswitcher_product_photo);
        // Banner items are image URL strings loaded into ImageView item views.
        banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                LoadImgUtil.loadimg((String) model, (ImageView) itemView);
            }
        });

        titleTv = (TextView) findViewById(R.id.id_tv_title);
        priceTv = (TextView) findViewById(R.id.id_tv_price);
        guigeTv = (TextView) findViewById(R.id.id_tv_guige);
        kucunTv = (TextView) findViewById(R.id.id_tv_kucun);
        averagePriceTv = (TextView) findViewById(R.id.id_tv_average_price);
        saleVoluneTv = (TextView) findViewById(R.id.id_tv_sale_volune);

        specialTypeTv = (TextView) findViewById(R.id.id_tv_special_type);
        descriptionTv = (TextView) findViewById(R.id.id_tv_product_description);

        // initBottonBtn only ever makes these rows VISIBLE; it never hides one individually.
        controlLl = (LinearLayout) findViewById(R.id.id_ll_control);
        editLl = (LinearLayout) findViewById(R.id.id_ll_edit);
        upSetLl = (LinearLayout) findViewById(R.id.id_ll_up_set);
        delLl = (LinearLayout) findViewById(R.id.id_ll_del);

        editLl.setOnClickListener(this);
        upSetLl.setOnClickListener(this);
        delLl.setOnClickListener(this);
    }

    /**
     * 点击事件处理方法
     */
    @Override
    public void onClick(View v) {
        // Only the three action rows are handled; any other id falls through.
        switch (v.getId()) {
            case R.id.id_ll_edit:
                launchActivity();
                break;

            case R.id.id_ll_up_set:
                downSale();
                break;

            case R.id.id_ll_del:
                deteteProduct();
                break;
        }
    }

    /**
     * 下架操作
     */
    private void downSale() {
        // Success posts key "offset" with an empty payload and closes the screen.
        actionClient.getWsShopProductAction().setOffSale(specialOrderId, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new MessageEvent("offset", ""));
                finish();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    /**
     * 删除操作
     */
    private void deteteProduct() {
        // The negative button has no listener and just dismisses. Only the positive button sends
        // the delete, which on success posts "del" and closes.
        new AlertDialog(this).builder()
                .setMsg("确定删除吗，亲？")
                .setNegativeButton("再考虑一下", null)
                .setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        actionClient.getWsShopProductAction().del(specialOrderId, new ActionCallbackListener<String>() {
                            @Override
                            public void onSuccess(String data) {
                                EventBus.getDefault().post(new MessageEvent("del", ""));
                                finish();
                            }

                            @Override
                            public void onFailure(String errorEvent, String message) {
                                T.showShort(context, message);
                            }
                        });
                    }
                })
                .show();
    }

    private void launchActivity() {
        Intent intent = new Intent(this, SpecialOfferModifyActivity.class);
        intent.putExtra("specialOrderId", specialOrderId);
        startActivity(intent);
    }

    private void initData() {
        actionClient.getProductAction().getProductDetail(specialOrderId, new ActionCallbackListener<PmProductDetailModel>() {
            @Override
            public void onSuccess(PmProductDetailModel data) {
                // A null response leaves the screen as it was.
                if (data == null) {
                    return;
                }
                titleTv.setText(data.getTitle());

                // The currency sign is appended after the number, so a price of 12.5 shows as
                // "12.5￥".
                String priceStr = String.valueOf(data.getPrice()) + "￥";
                priceTv.setText(priceStr);

                int typeCode = data.getPackageType().getValue();
                // Package type 4 shows kilograms; any other type shows kilograms per box and a
                // stock count in boxes. typeCode is passed on so the 7-day figures use matching
                // units.
                if (typeCode == 4) {
                    guigeTv.setText(data.getPackageWeight() + "公斤");
                    kucunTv.setText(data.getStockCount() + "公斤");
                } else {
                    guigeTv.setText(data.getPackageWeight() + "公斤/箱");
                    kucunTv.setText(data.getStockCount() + "箱");
                }

                specialTypeTv.setText(data.getSpecialType());
                // The description is parsed as HTML before display.
                descriptionTv.setText(Html.fromHtml(data.getDescription()));
                List<String> imgUrls = data.getImgUrls();
                // imgUrls must be non-null; an empty list leaves the banner without data.
                if (imgUrls.size() != 0) {
                    banner.setData(imgUrls, null);
                }

                // 主要用于显示相应的按钮
                int supportOp = data.getSupportOp();
                initBottonBtn(supportOp);

                // 获取均价及销量（7日）
                String smallTypeCode = data.getSmallTypeCode();
                // A second request is chained only after the detail loads, because it needs the
                // small-type code from the detail.
                getAveragePrice(typeCode, smallTypeCode);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    private void getAveragePrice(final int typeCode, String smallTypeCode) {
        actionClient.getRankingAction().getSinglePriceAndSale(smallTypeCode, new ActionCallbackListener<StaSingleProductModel>() {
            @Override
            public void onSuccess(StaSingleProductModel data) {
                if (data == null) {
                    return;
                }

                // The same unit choice as the detail: type 4 gives "元/公斤" and "公斤", anything else
                // gives "元/箱" and "箱".
                if (typeCode == 4) {
                    averagePriceTv.setText(String.valueOf(data.getPrice7()) + "元/公斤");
                    saleVoluneTv.setText(String.valueOf(data.getSaleCount7()) + "公斤");
                } else {
                    averagePriceTv.setText(String.valueOf(data.getPrice7()) + "元/箱");
                    saleVoluneTv.setText(String.valueOf(data.getSaleCount7()) + "箱");
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    private void initBottonBtn(int supportOp) {
        // supportOp is a bit set of allowed operations; 0 hides the whole bottom bar.
        if (supportOp == 0) {
            controlLl.setVisibility(View.GONE);
        } else {
            controlLl.setVisibility(View.VISIBLE);

            // (op | supportOp) == supportOp holds when every bit of op is already set. With
            // supportOp 5 (101), an op of 1 gives 5 and matches, while an op of 2 gives 7 and does
            // not.
            if ((ShopProductOpEnum.编辑.getValue() | supportOp) == supportOp) {
                editLl.setVisibility(View.VISIBLE);
            }

            if ((ShopProductOpEnum.删除.getValue() | supportOp) == supportOp) {
                delLl.setVisibility(View.VISIBLE);
            }

            if ((ShopProductOpEnum.下架.getValue() | supportOp) == supportOp) {
                upSetLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * eventbus刷新数据
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent messageEvent) {
        // Every MessageEvent on the default bus triggers a full reload, whatever its key,
        // including the "offset" and "del" events this screen posts itself.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
