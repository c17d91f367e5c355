/*
 * Shows the seller's detail view of one order, looked up by its order code, and lets the user act
 * on it. onCreate binds the views, wires the listeners, loads the detail and registers for
 * EventBus messages. getData fills the screen from the server model, then setVisibilityButton
 * shows only the actions whose bits are set in the order's supportOp mask. Cancelling, and freight
 * edits that come back as EventBus messages from OrderModifyFreightActivity, call the server and
 * then reload through getData. Other buttons open their own screens with the order code, and the
 * last loaded model is kept so the freight button can prefill the current freight.
 */
package com.hg.fruitstar.ws.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.CallUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.core.util.SPUtil;
import com.galrilix.model.OrderOpEnum;
import com.galrilix.model.OrderReceiptTypeEnum;
import com.galrilix.model.OrderStatusEnum;
import com.galrilix.model.SaOrderDetailModel;
import com.galrilix.model.SaOrderListItemModel;
import com.galrilix.model.SaOrderOpRtnModel;
import com.hg.fruitstar.ws.ActivityCollector;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.LoginActivity;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.activity.home.ProductInfoActivity;
import com.hg.fruitstar.ws.adapter.order.OrderProductInfoListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderInfoActivity extends YBaseActivity {

    private static final String TAG = OrderInfoActivity.class.getSimpleName();

    /**
     * Last detail returned by getData; it stays null until the first successful load and is read
     * by the modify-freight click to prefill the freight.
     */
    private SaOrderDetailModel model;
    /**
     * 订单编号
     */
    private String orderCode;

    private TextView orderStatusTxt;

    private ImageView orderStatusImg;
    private TextView shippingUserTxt;
    private TextView shippingPhoneTxt;
    private TextView shippingAddressTxt;
    private LinearLayout shippingAddressLLayout;
    private ImageView buyerPhotoImg;
    private TextView buyerNameTxt;

    private ListView productList;
    private OrderProductInfoListAdapter listAdapter;

    private TextView productMoneyTxt;
    private TextView discountMoneyTxt;
    private TextView totalMoneyTxt;

    private TextView payMoneyTxt;

    private TextView orderCodeTxt;
    private TextView payFlowTxt;
    private TextView createTimeTxt;
    private TextView payTimeTxt;
    private TextView buyerBakTxt;

    private Button cancelOrderBtn;
    private Button sendProductBtn;
    private Button modifyPriceBtn;
    private Button commentBtn;
    private String actionMode;
    private TextView freightTv;
    private LinearLayout deliverInfoLLayout;
    private TextView deliverNumberTxt;
    private TextView deliverChannelTxt;
    private Button modifyFreightBtn;
    /**
     * Receipt phone from the last load; when it is null or empty, tapping the phone text does
     * nothing.
     */
    private String phoneNumb;
    private Button trackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        // Every server call and every forwarded screen uses this code, read from the "orderCode"
        // intent extra.
        orderCode = getIntent().getStringExtra("orderCode");
        // initView must run first, because it creates the views and the list adapter that
        // initListener attaches listeners to and that getData's callback writes into.
        initView();
        initListener();
        getData();
        // Registers so that helloEventBus receives messages; onDestroy undoes this.
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        cancelOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button of the confirm dialog calls cancelOrder; the negative
                // button has no listener of its own.
                new AlertDialog(OrderInfoActivity.this).builder().setMsg("您是否要取消订单？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder();
                            }
                        })
                        .show();
            }
        });
        sendProductBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProduct();
            }
        });
        modifyPriceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ModifyPriceActivity.class);
                intent.putExtra("orderCode", orderCode);
                startActivity(intent);
            }
        });
        modifyFreightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderModifyFreightActivity.class);
                // The edit screen reads this value with getDoubleExtra. The type "info" makes it
                // post "freight_modify_info", which helloEventBus turns into a modifyFreight
                // server call.
                intent.putExtra("freight", model.getFreight());
                intent.putExtra("type","info");
                startActivity(intent);
            }
        });
        listAdapter.setListener(new OrderProductInfoListAdapter.Listener() {
            @Override
            public void OnItemClick(SaOrderListItemModel saOrderListItem) {
                Intent intent = new Intent(OrderInfoActivity.this, ProductInfoActivity.class);
                intent.putExtra("shopProductId", saOrderListItem.getShopProductId());
                startActivity(intent);
            }
        });

        shippingPhoneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialling through CallUtil happens only when a phone number came back with the
                // loaded order.
                if (!TextUtils.isEmpty(phoneNumb)) {
                    showNotify();
                }
            }
        });
        trackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderInfoActivity.this, OrderTrackingActivity.class);
                intent.putExtra("orderCode", orderCode);
                startActivity(intent);
            }
        });
    }

    private void showNotify() {
        CallUtil.toCall(OrderInfoActivity.this, phoneNumb);
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Shows the confirm dialog's busy state while the cancel request runs. On success it
        // reloads the detail so the status and buttons reflect the cancellation; on failure it
        // closes the dialog with an error and shows the server message.
        dialogUtil.showConfirmDialog();
        actionClient.getOrderAction().cancelOrder(orderCode, new ActionCallbackListener<SaOrderOpRtnModel>() {
            @Override
            public void onSuccess(SaOrderOpRtnModel data) {
                // The reload starts its own progress dialog before the confirm dialog is dismissed
                // with success.
                getData();
                dialogUtil.dismissConfirmDialogWithSuccess();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dialogUtil.dismissConfirmDialogWithError();
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 发货
     */
    private void sendProduct() {
        Intent intent = new Intent(context, DeliveryActivity.class);
        intent.putExtra("orderCode", orderCode);
        startActivity(intent);
    }

    /**
     * Shows a progress dialog and fetches the order detail. A non-null result is bound to the
     * views and stored in model. A null result only closes the dialog and leaves the previous
     * content on screen.
     */
    private void getData() {
        dialogUtil.showProgressDialog();
        actionClient.getOrderAction().findOrderDetail(orderCode, new ActionCallbackListener<SaOrderDetailModel>() {
            @Override
            public void onSuccess(SaOrderDetailModel data) {
                if (data != null) {
                    model = data;
                    orderStatusTxt.setText(data.getStatusDesc());
                    shippingUserTxt.setText(data.getReceiptUser());
                    phoneNumb = data.getReceiptPhone();
                    shippingPhoneTxt.setText(phoneNumb);
                    shippingAddressTxt.setText(data.getReceiptAddress());
                    // With no buyer image URL, the avatar view keeps whatever image it already
                    // shows.
                    if (!TextUtils.isEmpty(data.getBuyerImgUrl())) {
                        LoadImgUtil.loadimg(data.getBuyerImgUrl(), buyerPhotoImg);//买家头像
                    }
                    // An empty remark is replaced with "无" on the model itself, so the stored
                    // model carries the placeholder too.
                    if (TextUtils.isEmpty(data.getBuyerBak())) {
                        data.setBuyerBak("无");
                    }
                    buyerBakTxt.setText(data.getBuyerBak());//买家备注
                    buyerNameTxt.setText(data.getBuyerName());//买家姓名
                    listAdapter.setItems(data.getItems());
                    // Amounts go through NumberUtil.formatMoney with a yuan sign. The discount
                    // gets a leading minus, so a discount is shown as "- ￥" followed by the
                    // formatted amount.
                    productMoneyTxt.setText("￥" + NumberUtil.formatMoney(data.getProductMoney()));
                    totalMoneyTxt.setText("￥" + NumberUtil.formatMoney(data.getTotalMoney()));
                    discountMoneyTxt.setText("- ￥" + NumberUtil.formatMoney(data.getDisCountMoney()));
                    payMoneyTxt.setText("￥" + NumberUtil.formatMoney(data.getShiFuMoney()));
                    orderCodeTxt.setText(data.getCode());
                    payFlowTxt.setText(data.getPayFlowNo());
                    createTimeTxt.setText(data.getOrderTime());
                    payTimeTxt.setText(data.getPayTime());
                    // This must come after the address is set above: for self-pickup orders it
                    // overwrites the address with "自提".
                    if (data.getReceiptType() == OrderReceiptTypeEnum.自提) {
                        shippingAddressTxt.setText("自提");
                    }
                    // A positive freight is shown as the raw number, not through formatMoney. Zero
                    // or a negative value shows "(不含运费)".
                    if (data.getFreight() > 0) {
                        freightTv.setText("(含运费"+data.getFreight()+"元)");
                    } else {
                        freightTv.setText("(不含运费)");
                    }
                    // Carrier and tracking number are filled only for home delivery that is
                    // awaiting receipt or completed. Otherwise the whole section is hidden, and
                    // nothing here sets it visible again on a later reload.
                    if (data.getReceiptType() == OrderReceiptTypeEnum.送货上门 &&
                            (data.getStatus() == OrderStatusEnum.待收货 || data.getStatus() == OrderStatusEnum.交易成功)) {
                        deliverNumberTxt.setText(data.getDeliverNumber());//物流编号
                        deliverChannelTxt.setText(data.getDeliverChannel());//物流渠道
                    } else {
                        deliverInfoLLayout.setVisibility(View.GONE);
                    }
                    // Buttons and the status icon are updated last, after all text fields.
                    setVisibilityButton(data.getSupportOp());
                    setOrderStatusImg(data.getStatus());
                }
                dialogUtil.dismissProgressDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dialogUtil.dismissProgressDialog();
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                // A not-logged-in error clears the stored login flag, finishes every activity in
                // the collector and opens the login screen.
                if (errorCode.equals("SYS_NoLogin")) {
                    //进入登录界面
                    SPUtil.put(context, "LOGIN_IN", false);
                    //销毁之前的所有界面
                    ActivityCollector.finishAll();
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Looks up every view once. It also creates the product adapter and attaches it to the list so
     * that getData can later call setItems on it.
     */
    private void initView() {
        initTitleBar("订单详情");

        orderStatusImg = (ImageView) findViewById(R.id.img_order_status);
        orderStatusTxt = (TextView) findViewById(R.id.txt_order_status);
        shippingUserTxt = (TextView) findViewById(R.id.txt_shipping_user);
        shippingPhoneTxt = (TextView) findViewById(R.id.txt_shipping_phone);
        shippingAddressTxt = (TextView) findViewById(R.id.txt_shipping_address);
        shippingAddressLLayout = (LinearLayout) findViewById(R.id.llayout_shipping_address);
        buyerPhotoImg = (ImageView) findViewById(R.id.img_buyer_photo);
        buyerNameTxt = (TextView) findViewById(R.id.txt_buyer_name);
        productList = (ListView) findViewById(R.id.list_product);
        listAdapter = new OrderProductInfoListAdapter(this);
        productList.setAdapter(listAdapter);
        productMoneyTxt = (TextView) findViewById(R.id.txt_product_money);
        totalMoneyTxt = (TextView) findViewById(R.id.txt_total_money);
        discountMoneyTxt = (TextView) findViewById(R.id.txt_discount_money);
        payMoneyTxt = (TextView) findViewById(R.id.txt_pay_money);
        orderCodeTxt = (TextView) findViewById(R.id.txt_order_code);
        payFlowTxt = (TextView) findViewById(R.id.txt_order_pay_flow);
        createTimeTxt = (TextView) findViewById(R.id.txt_order_create_time);
        payTimeTxt = (TextView) findViewById(R.id.txt_order_pay_time);
        buyerBakTxt = (TextView) findViewById(R.id.txt_buyer_bak);
        freightTv = (TextView) findViewById(R.id.tv_freight);
        deliverInfoLLayout = (LinearLayout) findViewById(R.id.llayout_deliver_info);
        deliverNumberTxt = (TextView) findViewById(R.id.txt_deliver_number);
        deliverChannelTxt = (TextView) findViewById(R.id.txt_deliver_channel);
        //按钮
        cancelOrderBtn = (Button) findViewById(R.id.btn_cancel_order);
        modifyPriceBtn = (Button) findViewById(R.id.btn_modify_price);
        sendProductBtn = (Button) findViewById(R.id.btn_send_product);
        commentBtn = (Button) findViewById(R.id.btn_comment);
        modifyFreightBtn = (Button)findViewById(R.id.btn_modify_freight);
        //订单跟踪
        trackBtn = (Button) findViewById(R.id.btn_logistics_tracking);
    }

    /**
     * 设置按钮是否显示
     */
    private void setVisibilityButton(int supportOp) {
        // Each action is a bit flag, and a button is shown only when all bits of that action's
        // value are set in supportOp. For a hypothetical op value of 4: supportOp 6 gives 6 & 4 =
        // 4, so the button is shown; supportOp 3 gives 3 & 4 = 0, so it is hidden.
        if ((OrderOpEnum.取消订单.getValue() & supportOp) == OrderOpEnum.取消订单.getValue()) {
            cancelOrderBtn.setVisibility(View.VISIBLE);
        } else {
            cancelOrderBtn.setVisibility(View.GONE);
        }
        if ((OrderOpEnum.评价.getValue() & supportOp) == OrderOpEnum.评价.getValue()) {
            commentBtn.setVisibility(View.VISIBLE);
        } else {
            commentBtn.setVisibility(View.GONE);
        }
        if ((OrderOpEnum.修改价格.getValue() & supportOp) == OrderOpEnum.修改价格.getValue()) {
            // The IS_INNER preference, which defaults to true when unset, decides whether the
            // price or the freight button appears. The other button is not hidden here, so it
            // keeps its earlier visibility.
            if ((boolean) SPUtil.get(context, "IS_INNER", true)) {
                modifyPriceBtn.setVisibility(View.VISIBLE);//修改价格
            } else {
                modifyFreightBtn.setVisibility(View.VISIBLE);//修改邮费
            }
        } else {
            modifyPriceBtn.setVisibility(View.GONE);
            modifyFreightBtn.setVisibility(View.GONE);
        }
        if ((OrderOpEnum.物流.getValue() & supportOp) == OrderOpEnum.物流.getValue()) {
            trackBtn.setVisibility(View.VISIBLE);
        } else {
            trackBtn.setVisibility(View.GONE);
        }
        if ((supportOp & OrderOpEnum.发货.getValue()) == OrderOpEnum.发货.getValue()) {
            sendProductBtn.setVisibility(View.VISIBLE);
        } else {
            sendProductBtn.setVisibility(View.GONE);
        }
    }

    private void setOrderStatusImg(OrderStatusEnum status) {
        // The three unpaid statuses share one icon. Statuses not listed leave the image as it was.
        switch (status) {
            case 待付款:
            case 待支付:
            case 待付尾款:
                LoadImgUtil.loadLocalImg(R.drawable.icon_details_fukuan, orderStatusImg);
                break;
            case 待发货:
                LoadImgUtil.loadLocalImg(R.drawable.icon_details_fahuo, orderStatusImg);
                break;
            case 交易关闭:
                LoadImgUtil.loadLocalImg(R.drawable.icon_details_guanbi, orderStatusImg);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread. "apply_refund" triggers a reload, and "freight_modify_info" carries
     * the new freight as a Float in msgs, which is unboxed into modifyFreight. Any other event
     * name is ignored, including "modifyPrice".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        if (message.event.equals("apply_refund")) {
            getData();
        } else if ("freight_modify_info".equals(message.event)) {
            modifyFreight((Float) message.msgs);
        }
    }

    /**
     * 修改运费
     */
    private void modifyFreight(float freight) {
        // Sends the new freight without a progress dialog. On success it reloads so that the
        // freight text and totals reflect the change; on failure it only shows the server message.
        actionClient.getOrderAction().modifyFreight(orderCode, freight, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                getData();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Toast.makeText(OrderInfoActivity.this.context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
