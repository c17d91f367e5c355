/*
 * Shows one pre-order product, loaded by the id in the launching Intent, and the actions allowed
 * on it. getData fills every view from the detail response. It then asks for the sales figures by
 * small type code, and it sets each action row visible or gone from the supportOp bitmask. It also
 * stores the delay status and time that the delay action later reads. The rows' clicks open the
 * edit, bond, contact list and delay screens, or send an approval submission or an arrival notice.
 * The activity is registered on EventBus between onCreate and onDestroy, and any MessageEvent
 * makes it reload with getData.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.T;
import com.galrilix.model.PackageTypeEnum;
import com.galrilix.model.PreOrderDelayStatusEnum;
import com.galrilix.model.PreOrderOpEnum;
import com.galrilix.model.SpPreOrderDetailRtModel;
import com.galrilix.model.StaSingleProductModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.view.PreOrderDelayDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreSaleDetailActivity extends YBaseActivity implements OnClickListener {
    private static final String     TAG                   = PreSaleDetailActivity.class.getSimpleName();
    private TextView                productNameTxt;
    private TextView                price1Txt;
    private TextView                price2Txt;
    private TextView                packageWeightTxt;
    private TextView                packageTypeTxt;
    private TextView                preOrderCountTxt;
    private TextView                canPreOrderCountTxt;
    private TextView                originPlaceTxt;
    private TextView                simpleAddressTxt;
    private TextView                yesterdayAvgPriceTxt;
    private TextView                yesterdaySaleCountTxt;
    private TextView                last7DaysAvgPriceTxt;
    private TextView                last7DaysSaleCountTxt;
    private TextView                endTimeTxt;
    private TextView                arrivalTimeTxt;
    private TextView                linkmanTxt;
    private TextView                phoneTxt;
    private TextView                shippingSelfAddressTxt;
    private TextView                productDescriptionTxt;
    private BGABanner               banner;
    private LinearLayout            controlLl;
    private LinearLayout            baozhengLl;
    private LinearLayout            editLl;
    private LinearLayout            submitLl;
    private LinearLayout            nopayLl;
    private LinearLayout            delayLl;
    private LinearLayout noticeLl;
    /**
     * Replaced on every successful reload, so it always reflects the latest response.
     */
    private SpPreOrderDetailRtModel model;
    /**
     * Null until the first load succeeds; geToDelay then takes the dialog branch, because null
     * never equals 无延期.
     */
    private PreOrderDelayStatusEnum delayStatus;
    private int                     preOrderProductId;
    /**
     * Passed to PreOrderDelayDialog when a delay already exists.
     */
    private String                  delayArriveTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_sale_detail);
        // Defaults to 0 when the extra is missing, and 0 is then sent to every request.
        preOrderProductId = getIntent().getIntExtra("preOrderProductId", 0);
        initView();
        getData();
        // Registered after getData starts, so an event that arrives during the first load only
        // triggers another load.
        EventBus.getDefault().register(this);
    }
    private void initView() {
        initTitleBar("预购商品详情");
        banner = (BGABanner) findViewById(R.id.imgswitcher_product_photo);
        // Banner items are the image URL strings from getImgUrls, cast and loaded into each item
        // view.
        banner.setAdapter(new BGABanner.Adapter() {

            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                LoadImgUtil.loadimg((String) model, (ImageView) view);

            }
        });
        productNameTxt = (TextView) findViewById(R.id.txt_product_name);
        price1Txt = (TextView) findViewById(R.id.txt_product_price1);
        price2Txt = (TextView) findViewById(R.id.txt_product_price2);
        packageWeightTxt = (TextView) findViewById(R.id.txt_product_packageweight);
        packageTypeTxt = (TextView) findViewById(R.id.txt_product_packagetype);
        preOrderCountTxt = (TextView) findViewById(R.id.txt_product_preorder_count);
        canPreOrderCountTxt = (TextView) findViewById(R.id.txt_product_can_preorder_count);
        originPlaceTxt = (TextView) findViewById(R.id.txt_product_originplace);
        simpleAddressTxt = (TextView) findViewById(R.id.txt_product_simple_address);
        yesterdayAvgPriceTxt = (TextView) findViewById(R.id.txt_product_price_yesterday);
        yesterdaySaleCountTxt = (TextView) findViewById(R.id.txt_yesterday_sale_count);
        last7DaysAvgPriceTxt = (TextView) findViewById(R.id.txt_last_7_days_avg_price);
        last7DaysSaleCountTxt = (TextView) findViewById(R.id.txt_last_7_days_sale_count);
        endTimeTxt = (TextView) findViewById(R.id.txt_pre_order_end_time);
        arrivalTimeTxt = (TextView) findViewById(R.id.txt_pre_order_arrival_time);
        linkmanTxt = (TextView) findViewById(R.id.txt_pre_order_link_man);
        phoneTxt = (TextView) findViewById(R.id.txt_pre_order_phone);
        shippingSelfAddressTxt = (TextView) findViewById(R.id.txt_shipping_self_address);
        productDescriptionTxt = (TextView) findViewById(R.id.txt_product_description);
        controlLl = (LinearLayout) findViewById(R.id.id_ll_control);
        baozhengLl = (LinearLayout) findViewById(R.id.id_ll_jiaonabzj);
        editLl = (LinearLayout) findViewById(R.id.id_ll_edit);
        submitLl = (LinearLayout) findViewById(R.id.id_ll_tijiao);
        nopayLl = (LinearLayout) findViewById(R.id.id_ll_weifudj);
        delayLl = (LinearLayout) findViewById(R.id.id_ll_yanqi);
        noticeLl = (LinearLayout) findViewById(R.id.id_ll_tongzhi);

        // All six rows share this activity's onClick, which dispatches on the view id.
        baozhengLl.setOnClickListener(this);
        editLl.setOnClickListener(this);
        submitLl.setOnClickListener(this);
        nopayLl.setOnClickListener(this);
        delayLl.setOnClickListener(this);
        noticeLl.setOnClickListener(this);

    }
    private void getData() {

        actionClient.getRtPreOrderAction().findDetail(preOrderProductId,
                new ActionCallbackListener<SpPreOrderDetailRtModel>() {

                    @Override
                    public void onSuccess(SpPreOrderDetailRtModel data) {
                        if (data != null) {
                            model = data;
                            productNameTxt.setText(model.getTitle());
                            String priceStr1;
                            String priceStr2;
                            String unit;
                            // Both branches need at least two price tiers: entry 0 is a min-max
                            // range and entry 1 is open-ended from its min. With min 10 and max
                            // 50, the first line reads "10-50公斤 " plus the price and unit. The
                            // branches differ only in the price unit, the package weight text and
                            // the unit used for the counts.
                            if (data.getPackageType() == PackageTypeEnum.散装) {
                                priceStr1 = model.getPrices().get(0).getMinValue()
                                        + "-"
                                        + model.getPrices().get(0).getMaxValue()
                                        + "公斤 "
                                        + NumberUtil.formatMoney(model.getPrices().get(0)
                                                .getPrice()) + "元/公斤";
                                priceStr2 = model.getPrices().get(1).getMinValue()
                                        + "公斤以上 "
                                        + NumberUtil.formatMoney(model.getPrices().get(1)
                                                .getPrice()) + "元/公斤";
                                packageWeightTxt.setText("散装");
                                unit="公斤";
                            }
                            else {
                                priceStr1 = model.getPrices().get(0).getMinValue()
                                        + "-"
                                        + model.getPrices().get(0).getMaxValue()
                                        + "公斤 "
                                        + NumberUtil.formatMoney(model.getPrices().get(0)
                                                .getPrice()) + "元/箱";
                                priceStr2 = model.getPrices().get(1).getMinValue()
                                        + "公斤以上 "
                                        + NumberUtil.formatMoney(model.getPrices().get(1)
                                                .getPrice()) + "元/箱";
                                packageWeightTxt.setText(model.getPackageWeight() + "公斤/箱");
                                unit="箱";
                            }

                            price1Txt.setText(priceStr1);
                            price2Txt
                                    .setText(priceStr2);
                            // Shows the enum constant's string form, not a formatted label.
                            packageTypeTxt.setText(String.valueOf(model.getPackageType()));
                            // The count is suffixed with the unit chosen above, 公斤 for 散装 and 箱
                            // otherwise.
                            preOrderCountTxt.setText(model.getPreOrderCount()+unit);
                            canPreOrderCountTxt.setText(model.getCanPreOrderCount()+unit);
                            originPlaceTxt.setText(model.getOriginPlace());
                            simpleAddressTxt.setText(model.getSampleAddress());
                            endTimeTxt.setText(model.getEndTime());
                            arrivalTimeTxt.setText(model.getArriveTime());
                            linkmanTxt.setText(model.getLinkMan());
                            phoneTxt.setText(model.getLinkPhone());
                            shippingSelfAddressTxt.setText(model.getReceiptAddress());
                            // The description is treated as HTML, so tags in it are rendered
                            // rather than shown as text.
                            productDescriptionTxt.setText(Html.fromHtml(model.getDescription()));
                            // With an empty list the banner keeps whatever images it already had.
                            if (data.getImgUrls().size() > 0) {
                                banner.setData(model.getImgUrls(), null);
                            }
                            // A separate request that fills only the four statistics views,
                            // whatever its timing relative to the rest.
                            getSinglePriceAndSale(model.getSmallTypeCode());

                            // A bitmask of the allowed operations; initBottonBtn tests one
                            // PreOrderOpEnum flag per action row.
                            int supportOp = data.getSupportOp();
                            initBottonBtn(supportOp);
                            // Saved for geToDelay; it decides between opening the delay form and
                            // showing the existing delay.
                            delayStatus = model.getDelayStatus();
                            delayArriveTime = model.getDelayArriveTime();
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initBottonBtn(int supportOp) {
        // The OR leaves supportOp unchanged only when every bit of the flag is already set. With
        // flag 4: supportOp 6 gives 6 == 6, so the row is visible; supportOp 3 gives 7 != 3, so it
        // is gone.
        if ((PreOrderOpEnum.编辑.getValue() | supportOp) == supportOp) {
            editLl.setVisibility(View.VISIBLE);
        }
        else {
            editLl.setVisibility(View.GONE);
        }
        if ((PreOrderOpEnum.提交审核.getValue() | supportOp) == supportOp) {
            submitLl.setVisibility(View.VISIBLE);
        }
        else {
            submitLl.setVisibility(View.GONE);
        }
        if ((PreOrderOpEnum.缴纳保证金.getValue() | supportOp) == supportOp) {
            baozhengLl.setVisibility(View.VISIBLE);
        }
        else {
            baozhengLl.setVisibility(View.GONE);
        }
        if ((PreOrderOpEnum.未付订金订单.getValue() | supportOp) == supportOp) {
            nopayLl.setVisibility(View.VISIBLE);
        }
        else {
            nopayLl.setVisibility(View.GONE);
        }
        if ((PreOrderOpEnum.延期到货申请.getValue() | supportOp) == supportOp) {
            delayLl.setVisibility(View.VISIBLE);
        }
        else {
            delayLl.setVisibility(View.GONE);
        }
        if ((PreOrderOpEnum.到货通知.getValue() | supportOp) == supportOp) {
            noticeLl.setVisibility(View.VISIBLE);
        }
        else {
            noticeLl.setVisibility(View.GONE);
        }
    }

    private void getSinglePriceAndSale(String code) {

        actionClient.getRankingAction().getSinglePriceAndSale(code,
                new ActionCallbackListener<StaSingleProductModel>() {

            @Override
            public void onSuccess(StaSingleProductModel data) {
                if (data != null) {
                    // The "1" fields fill the yesterday views and the "7" fields the last-7-days
                    // views, all labelled per 公斤 whatever the package type.
                    yesterdayAvgPriceTxt.setText(NumberUtil.formatMoney(data.getPrice1())
                            + "元/公斤");
                    yesterdaySaleCountTxt.setText(data.getSaleCount1() + "公斤");
                    last7DaysAvgPriceTxt.setText(NumberUtil.formatMoney(data.getPrice7())
                            + "元/公斤");
                    last7DaysSaleCountTxt.setText(data.getSaleCount7() + "公斤");
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ll_edit:
                // The edit screen gets the id as an Intent extra; the bond, contact and delay
                // screens get it by the same key, through a Bundle or an extra.
                Intent intent = new Intent(this, PreSaleModifyActivity.class);
                intent.putExtra("preOrderProductId", preOrderProductId);
                startActivity(intent);
                break;
            case R.id.id_ll_jiaonabzj:
                Bundle data=new Bundle();
                data.putInt("preOrderProductId", preOrderProductId);
                launchIntentActivity(this, PayBondActivity.class, data);
                break;
            case R.id.id_ll_tijiao:
                submitOrder();
                break;
            case R.id.id_ll_weifudj:
                Intent intent2 = new Intent(this, ContactListActivity.class);
                intent2.putExtra("preOrderProductId", preOrderProductId);
                startActivity(intent2);
                break;
            case R.id.id_ll_yanqi:
                geToDelay();
                break;
            case R.id.id_ll_tongzhi:

                // The notice is sent only from the positive button; the negative listener does
                // nothing.
                new AlertDialog(this).builder().setMsg("本次预售的产品已到货，点击确认后将通知预定客户提货或接收您的配送！")
                .setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitArriveNotice();
                    }
                }).show();

                break;

            default:
                break;
        }
    }
    /**
     * With no delay yet, opens the delay form, whose success posts a "delay" event that reloads
     * this screen. Otherwise it only shows the current delay status and time.
     */
    private void geToDelay() {
        
        if(delayStatus==PreOrderDelayStatusEnum.无延期){
            Bundle data=new Bundle();
            data.putInt("preOrderProductId", preOrderProductId);
            launchIntentActivity(this, PreSaleDelayActivity.class, data);
        }else{
            PreOrderDelayDialog dialog=new PreOrderDelayDialog(this, delayStatus, delayArriveTime);
            dialog.builder();
            dialog.show();
        }
        
    }
    /**
     * On success it shows a toast but does not reload, so the action rows keep their current
     * state.
     */
    private void submitArriveNotice() {
        actionClient.getWsPreOrderAction().arriveNotice(preOrderProductId, new ActionCallbackListener<String>() {
            
            @Override
            public void onSuccess(String data) {
                T.showShort(context, "通知成功");
            }
            
            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
        
    }
    /**
     * On success it posts "submit" and calls getData. Because this activity is itself subscribed,
     * the post also reaches helloEventBus, which calls getData again.
     */
    private void submitOrder() {
        actionClient.getWsPreOrderAction().commitApprove(preOrderProductId, new ActionCallbackListener<String>() {
            
            @Override
            public void onSuccess(String data) {

                EventBus.getDefault().post(new MessageEvent("submit", ""));
                getData();
                T.showShort(context, "提交成功");
            }
            
            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    /**
     * The message content is ignored, so every MessageEvent posted anywhere reloads this screen,
     * including "delay" and "submit".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  
    public void helloEventBus(MessageEvent message) {   
        getData();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate; after this no further events reach helloEventBus.
        EventBus.getDefault().unregister(this);
    }

}
