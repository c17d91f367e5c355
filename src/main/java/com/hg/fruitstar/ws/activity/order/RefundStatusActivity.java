/*
 * Shows the details of one order item's refund and lets the user agree to it or go on to refuse
 * it. onCreate reads the order item id, binds the views and wires the listeners, and every
 * onResume calls getData. getData fetches the refund, keeps it in the model field and fills the
 * views from it. The status value picks which panels show, and the supportOp bits pick which
 * action buttons show. The photo grid and both buttons read model, so they depend on a load having
 * finished, and reloading on resume shows any change made on the refuse screen.
 */
package com.hg.fruitstar.ws.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.DensityUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.TimeUtil;
import com.galrilix.model.OrderRefundOpEnum;
import com.galrilix.model.SaOrderListItemModel;
import com.galrilix.model.SaRefundDetailModel;
import com.hg.fruitstar.ws.ActivityCollector;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.LoginActivity;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.view.BankRefundStatusLayout;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款状态界面
 */
public class RefundStatusActivity extends YBaseActivity {

    private final static String TAG = RefundStatusActivity.class.getSimpleName();
    private TextView refundStatusTxt;
    private ImageView productImg;
    private TextView productNameTv;
    private TextView guigeTv;
    private TextView productPriceTv;
    private TextView productCountTv;
    private TextView refundCodeTxt;
    private TextView applyTimeTxt;
    private TextView refundReasonTxt;
    private TextView handleMethodTxt;
    private GridView photoGrid;
    private TextView receiptDescTxt;
    private TextView refundMoneyTxt;
    private LinearLayout refundTipsLLayout;
    private BankRefundStatusLayout bankRefundStatusLayout;
    private TextView refuseResultTv;
    private LinearLayout imgsLl;
    /**
     * Id of the order item whose refund is loaded; it is 0 when the launching intent did not
     * supply it.
     */
    private int orderItemId;

    private Button refuseRefundBtn;
    private Button agreeRefundBtn;
    private LinearLayout bottomCortorlLl;
    private ImageView refundStatusImg;

    /**
     * Set only by a successful load in getData; the photo click, both buttons and the grid adapter
     * all read it.
     */
    private SaRefundDetailModel model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_status);

        // A missing extra falls back to 0, and that value is still passed to findRefund on each
        // resume.
        orderItemId = getIntent().getIntExtra("orderItemId", 0);

        initView();

        initListener();
    }

    private void initListener() {
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PhotoViewerActivity.class);
                // The full image list and the tapped index are passed so the viewer opens at the
                // photo that was touched.
                intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) model.getImgUrls());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        refuseRefundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RefuseRefundActivity.class);
                // The refund code is the only input the refuse screen gets; it identifies which
                // refund to refuse.
                intent.putExtra("refundCode", model.getRefundCode());
                startActivity(intent);
            }
        });

        agreeRefundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeRefund();
            }
        });
    }

    private void agreeRefund() {
        // Sends the agreement for the loaded refund code; the screen stays open and unchanged
        // unless the call succeeds.
        actionClient.getOrderAction().agreeRefund(model.getRefundCode(), new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                Toast.makeText(context, "同意退款", Toast.LENGTH_SHORT).show();
                // Posted before finishing so EventBus subscribers of the "apply_refund" tag learn
                // the refund changed; the payload string is empty.
                EventBus.getDefault().post(new MessageEvent("apply_refund", ""));
                finish();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // On failure the server message is shown and the screen stays open, so the user
                // can press agree again.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the refund for orderItemId and fills the whole screen from it; the failure path also
     * handles an expired login.
     */
    private void getData() {
        int id = orderItemId;
        actionClient.getOrderAction().findRefund(id, new ActionCallbackListener<SaRefundDetailModel>() {
            @Override
            public void onSuccess(SaRefundDetailModel model) {
                // A null result leaves every view and the model field as they were.
                if (model != null) {
                    // The callback parameter shadows the field, so the outer instance must be
                    // named to store it.
                    RefundStatusActivity.this.model = model;
                    // Only statuses 1, 2, 4, 12 and 32 change the panels; any other value takes
                    // the default branch and leaves them as the layout or a previous load set
                    // them.
                    switch (model.getStatus().getValue()) {
                        // The tips panel and the bottom bar are shown only for this status;
                        // setVisibilityButton later hides the bar again if neither action is
                        // allowed.
                        case 1:
                            refundTipsLLayout.setVisibility(View.VISIBLE);
                            bottomCortorlLl.setVisibility(View.VISIBLE);
                            bankRefundStatusLayout.setVisibility(View.GONE);
                            refuseResultTv.setVisibility(View.GONE);
                            break;
                        case 2://已拒绝 显示拒绝理由
                            refundTipsLLayout.setVisibility(View.GONE);
                            bottomCortorlLl.setVisibility(View.GONE);
                            bankRefundStatusLayout.setVisibility(View.GONE);
                            refuseResultTv.setVisibility(View.VISIBLE);
                            refuseResultTv.setText("拒绝理由:" + model.getRefuseReason());
                            break;
                        // Statuses 4, 12 and 32 share one branch: progress panel, success icon,
                        // and the agree time passed to step3.
                        case 4:
                        case 12:
                        case 32://显示退款进度
                            refundTipsLLayout.setVisibility(View.GONE);
                            bottomCortorlLl.setVisibility(View.GONE);
                            bankRefundStatusLayout.setVisibility(View.VISIBLE);
                            refuseResultTv.setVisibility(View.GONE);
                            refundStatusImg.setImageResource(R.drawable.icon_tuikuan_chenggong);
                            // The agree time from the model is turned into a Date by TimeUtil
                            // before the progress view can use it.
                            Date agreeTime = TimeUtil.getTranTime(model.getAgreeTime());
                            bankRefundStatusLayout.step3(agreeTime);
                            break;
                        default:

                            break;
                    }

                    // An empty status description falls back to the fixed closed-refund text.
                    if (model.getStatusDesc().isEmpty()) {
                        refundStatusTxt.setText("退款关闭");
                    } else {
                        refundStatusTxt.setText(model.getStatusDesc());
                    }

                    SaOrderListItemModel orderItem = model.getOrderItem();
                    LoadImgUtil.loadListImg(orderItem.getImgUrl(), productImg);

                    productNameTv.setText(orderItem.getTitle());
                    // Weight and price both go through formatMoney, then get per-box suffixes.
                    guigeTv.setText(NumberUtil.formatMoney(orderItem.getPackageWeight()) + "公斤/箱");
                    productPriceTv.setText(NumberUtil.formatMoney(orderItem.getPackagePrice()) + "/箱");
                    productCountTv.setText(String.valueOf(orderItem.getCount()));

                    refundCodeTxt.setText(model.getRefundCode());
                    applyTimeTxt.setText(model.getApplyTime());
                    refundReasonTxt.setText(model.getReasonDesc());
                    handleMethodTxt.setText(model.getTypeDesc());
                    receiptDescTxt.setText(model.isReceipt() ? "已收到货" : "未收到货");
                    // The amount is shown with a leading yuan sign.
                    refundMoneyTxt.setText("￥" + NumberUtil.formatMoney(model.getRefundMoney()));

                    // A new adapter is set on every load, so the grid always reflects the latest
                    // model.
                    photoGrid.setAdapter(new BaseAdapter() {

                        @Override
                        public int getCount() {
                            // Replacing a null list with an empty one here keeps getItem and
                            // getView from seeing null on later calls.
                            if (RefundStatusActivity.this.model.getImgUrls() == null) {
                                RefundStatusActivity.this.model.setImgUrls(new ArrayList<String>());
                            }
                            // The photo section's visibility is set as a side effect each time the
                            // grid asks for the count; for example, 0 URLs hides the section and
                            // returns 0, while 3 URLs shows it and returns 3.
                            if (RefundStatusActivity.this.model.getImgUrls().size() == 0) {
                                imgsLl.setVisibility(View.GONE);
                            } else {
                                imgsLl.setVisibility(View.VISIBLE);
                            }
                            return RefundStatusActivity.this.model.getImgUrls().size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return RefundStatusActivity.this.model.getImgUrls().get(position);
                        }

                        @Override
                        public long getItemId(int position) {
                            return position;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            // convertView is ignored, so a new 60dp square ImageView is built for
                            // every cell; DensityUtil turns the 60dp into pixels for the device.
                            ImageView imgView = new ImageView(RefundStatusActivity.this);
                            imgView.setLayoutParams(new AbsListView.LayoutParams(DensityUtil.dip2px(context, 60), DensityUtil.dip2px(context, 60)));
                            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            LoadImgUtil.loadimg(RefundStatusActivity.this.model.getImgUrls().get(position), imgView);
                            return imgView;
                        }
                    });

                    // Runs after the status switch, so it can hide the bottom bar that status 1
                    // showed; it never makes the bar visible itself.
                    setVisibilityButton(model.getSupportOp());
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                // A not-logged-in error clears the stored login flag, closes every open activity
                // and opens the login screen; any other error only shows the toast.
                if (errorEvent.equals("SYS_NoLogin")) {
                    SPUtil.put(context, "LOGIN_IN", false);
                    ActivityCollector.finishAll();
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 根据支持操作来 配置按钮 展示
     */
    private void setVisibilityButton(int supportOp) {
        // For example, if the refuse flag were 2 and supportOp 3, then 2 & 3 = 2 and the button
        // shows; with supportOp 1, 2 & 1 = 0 and it hides.
        if ((OrderRefundOpEnum.拒绝买家退款.getValue() & supportOp) == OrderRefundOpEnum.拒绝买家退款.getValue()) {
            refuseRefundBtn.setVisibility(View.VISIBLE);
        } else {
            refuseRefundBtn.setVisibility(View.GONE);
        }

        if ((supportOp & OrderRefundOpEnum.同意买家退款.getValue()) == OrderRefundOpEnum.同意买家退款.getValue()) {
            agreeRefundBtn.setVisibility(View.VISIBLE);
        } else {
            agreeRefundBtn.setVisibility(View.GONE);
        }

        // If either button is visible, the bar keeps whatever visibility the status switch gave
        // it.
        if (refuseRefundBtn.getVisibility() == View.GONE && agreeRefundBtn.getVisibility() == View.GONE) {
            bottomCortorlLl.setVisibility(View.GONE);
        }
    }

    private void initView() {
        initTitleBar("退款详情");
        // Making the title bar focusable in touch mode and requesting focus puts the first focus
        // there instead of on another view in the layout.
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();

        refundStatusImg = (ImageView) findViewById(R.id.img_refund_status);
        refundStatusTxt = (TextView) findViewById(R.id.txt_refund_status);
        productImg = (ImageView) findViewById(R.id.img_product_thumbnail);
        productNameTv = (TextView) findViewById(R.id.txt_product_name);
        guigeTv = (TextView) findViewById(R.id.txt_product_packageweight);
        productPriceTv = (TextView) findViewById(R.id.txt_product_price);
        productCountTv = (TextView) findViewById(R.id.txt_product_count);
        refundCodeTxt = (TextView) findViewById(R.id.txt_refund_code);
        applyTimeTxt = (TextView) findViewById(R.id.txt_apply_time);
        refundReasonTxt = (TextView) findViewById(R.id.txt_refund_reason);
        handleMethodTxt = (TextView) findViewById(R.id.txt_handle_method);
        receiptDescTxt = (TextView) findViewById(R.id.txt_receipt_desc);
        refundMoneyTxt = (TextView) findViewById(R.id.txt_refund_money);
        refundTipsLLayout = (LinearLayout) findViewById(R.id.llayout_refund_tips);
        bankRefundStatusLayout = (BankRefundStatusLayout) findViewById(R.id.llayout_bank_refund_status);
        photoGrid = (GridView) findViewById(R.id.gridview_photo);
        refuseResultTv = (TextView) findViewById(R.id.id_tv_refund_reason);
        imgsLl = (LinearLayout) findViewById(R.id.ll_imgs);


        refuseRefundBtn = (Button) findViewById(R.id.btn_refuse_refund);
        agreeRefundBtn = (Button) findViewById(R.id.btn_agree_refund);
        bottomCortorlLl = (LinearLayout) findViewById(R.id.id_bottom_coltroler);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume also covers the first start, and it refreshes the screen after
        // returning from the refuse or photo screens.
        getData();
    }
}
