/*
 * Displays one weight-difference refund for an order item, fetched asynchronously after the views
 * are bound. getData requests the record by the "orderItemId" extra. On success it fills in the
 * product info, refund code, time, amount and picture list. Weight rows appear only for the
 * per-kilogram sale type. Tapping a picture hands the whole list and the tapped index to
 * PhotoViewerActivity.
 */
package com.hg.fruitstar.ws.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.view.NoScrollGridView;
import com.galrilix.model.ProductSaleTypeEnum;
import com.galrilix.model.SaOrderListItemModel;
import com.galrilix.model.SaRefundWeightDiffDetailModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.order.RefundDiffPicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 非标准退款 信息展示
 */
public class RefundDifferenceActivity extends YBaseActivity {
    private ImageView productImg;
    private TextView productNameTv;
    private TextView guigeTv;
    private TextView productPriceTv;
    private TextView productCountTv;
    private TextView oldWeightTv;
    private TextView nowWeightTv;
    private TextView refundWeightTv;
    private TextView refundMoneyTv;
    private TextView idTv;
    private TextView timeTv;
    private TextView moneyTv;
    private NoScrollGridView gridview;
    private RefundDiffPicAdapter adapter;
    /**
     * Holds the picture URLs from the last successful load. The grid adapter gets the same list,
     * so a grid index is also an index into this list.
     */
    private List<String> lists;
    private RelativeLayout oldweightRl;
    private RelativeLayout nowweightRl;
    private RelativeLayout refundWeightRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_difference);

        initView();
        // Runs after initView because its callback writes into the views and adapter bound there.
        getData();
    }

    private void initView() {
        initTitleBar("非标退款");
        productImg = (ImageView) findViewById(R.id.img_product_thumbnail);// 商品图
        productNameTv = (TextView) findViewById(R.id.txt_product_name);// 商品名
        guigeTv = (TextView) findViewById(R.id.txt_product_packageweight);// 规格
        productPriceTv = (TextView) findViewById(R.id.txt_product_price);// 价格
        productCountTv = (TextView) findViewById(R.id.txt_product_count);// 数量

        oldWeightTv = (TextView) findViewById(R.id.id_tv_weight_old);// 原重量
        nowWeightTv = (TextView) findViewById(R.id.id_tv_weight_now);// 实际重量
        refundWeightTv = (TextView) findViewById(R.id.id_tv_refund_weight);// 退款重量
        refundMoneyTv = (TextView) findViewById(R.id.id_tv_refund_money);// 退款金额

        idTv = (TextView) findViewById(R.id.id_tv_id);// 退款单编号
        timeTv = (TextView) findViewById(R.id.id_tv_time);// 退款时间
        moneyTv = (TextView) findViewById(R.id.id_tv_money);// 退款金额

        gridview = (NoScrollGridView) findViewById(R.id.id_gridview);
        adapter = new RefundDiffPicAdapter(context);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RefundDifferenceActivity.this, PhotoViewerActivity.class);
                intent.putExtra("position", position);
                // The viewer reads this extra with getStringArrayListExtra. The cast requires
                // getImgUrls to return an ArrayList.
                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) lists);
                startActivity(intent);
            }
        });


        oldweightRl = (RelativeLayout) findViewById(R.id.id_rl_weight_old);
        nowweightRl = (RelativeLayout) findViewById(R.id.id_rl_weight_now);
        refundWeightRl = (RelativeLayout) findViewById(R.id.id_rl_refund_weight);

    }

    private void getData() {
        // A missing extra sends id 0 to the request.
        int orderItemId = getIntent().getIntExtra("orderItemId", 0);

        actionClient.getOrderAction().findWeightDiffRefund(orderItemId, new ActionCallbackListener<SaRefundWeightDiffDetailModel>() {
            @Override
            public void onSuccess(SaRefundWeightDiffDetailModel data) {
                // 商品信息
                if (data != null) {
                    // A null result leaves every view at its layout default. A non-null result
                    // must carry an order item, since it is used here without a check.
                    SaOrderListItemModel orderItem = data.getOrderItem();
                    LoadImgUtil.loadListImg(orderItem.getImgUrl(), productImg);
                    // Package weight and price both go through NumberUtil.formatMoney and get
                    // per-box units; 公斤/箱 is kg per box.
                    guigeTv.setText(NumberUtil.formatMoney(orderItem.getPackageWeight()) + "公斤/箱");
                    productNameTv.setText(orderItem.getTitle());
                    productPriceTv.setText(NumberUtil.formatMoney(orderItem.getPackagePrice()) + "/箱");
                    productCountTv.setText(String.valueOf(orderItem.getCount()));
                    // 退款金额
                    refundMoneyTv.setText("￥" + data.getDiffMoney());

                    idTv.setText("退款编号：" + data.getRefundCode());
                    timeTv.setText("退款时间：" + data.getRefundTime());
                    // Shows the same getDiffMoney value as the refund amount above.
                    moneyTv.setText("￥" + data.getDiffMoney());


                    // 退款图片
                    lists = data.getImgUrls();
                    adapter.setItems(lists);

                    // Weight rows are shown for per-kilogram sales and hidden for per-box sales.
                    // Any other sale type leaves them as the layout set them.
                    if (ProductSaleTypeEnum.按kg卖.equals(data.getSaleType())) {
                        oldweightRl.setVisibility(View.VISIBLE);
                        nowweightRl.setVisibility(View.VISIBLE);
                        refundWeightRl.setVisibility(View.VISIBLE);
                        oldWeightTv.setText(data.getYingFaWeight() + "公斤");
                        nowWeightTv.setText(data.getShiFaWeight() + "公斤");
                        refundWeightTv.setText(data.getDiffWeight() + "公斤");

                    }else if (ProductSaleTypeEnum.按箱卖.equals(data.getSaleType())) {
                        oldweightRl.setVisibility(View.GONE);
                        nowweightRl.setVisibility(View.GONE);
                        refundWeightRl.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // A failure only shows the returned message, and the views stay unfilled.
                T.showShort(context, message);
            }
        });
    }


}
