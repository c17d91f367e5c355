/*
 * Ships an order. The order code from the launching intent drives a detail request that fills in
 * the receiver's phone, name and address. The tracking number comes from typing or from a barcode
 * scan, and is then looked up to get candidate logistics companies. These appear in a
 * LogisticsPopupWindow whose click callback stores the chosen company's name and code. Saving
 * sends the order code, company name, tracking number and company code; on success it posts a
 * "delivery" EventBus message and closes. The fields logisticsCode, deliveryChannel and
 * deliveryChannelNo carry the state shared by these paths.
 */
package com.hg.fruitstar.ws.activity.order;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.model.SaOrderDetailModel;
import com.galrilix.model.SaOrderOpRtnModel;
import com.galrilix.model.ShipperModel;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.view.LogisticsPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发货界面
 */
public class DeliveryActivity extends YBaseActivity implements View.OnClickListener, TextWatcher, LogisticsPopupWindow.ItemClickListener {

    private final static String TAG = DeliveryActivity.class.getSimpleName();
    private TextView addAddressTv;
    private EditText codeEdt;
    private LinearLayout saoLl;
    private TextView companyNameTv;
    private TextView addresseeTv;
    private TextView phoneNumbTv;
    private TextView addressTv;
    private Button saveBtn;

    private String orderCode;       //订单编码
    /**
     * Has no initial value, so it stays null until a company is picked in the popup.
     */
    private String deliveryChannel; //物流公司
    /**
     * Starts as an empty string rather than null because the global layout listener calls length()
     * on it before anything is typed.
     */
    private String logisticsCode = "";  //物流单号
    private String deliveryChannelNo = "";  //物流公司编码

    private LogisticsPopupWindow pop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);

        // If the intent has no "orderCode" extra this is null, and it is passed unchanged to both
        // the detail request and the delivery request.
        orderCode = getIntent().getStringExtra("orderCode");

        initView();
        initData();
        initEdtListener();
    }

    private void initView() {

        initTitleBar("发货");
        addAddressTv = (TextView) findViewById(R.id.tv_add_address);
        codeEdt = (EditText) findViewById(R.id.edt_code);
        saoLl = (LinearLayout) findViewById(R.id.ll_saoyisao);
        companyNameTv = (TextView) findViewById(R.id.tv_company_name);
        addresseeTv = (TextView) findViewById(R.id.tv_addressee);
        phoneNumbTv = (TextView) findViewById(R.id.tv_phone_numb);
        addressTv = (TextView) findViewById(R.id.tv_address);
        saveBtn = (Button) findViewById(R.id.btn_save);
        saoLl.setOnClickListener(this);
        addAddressTv.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        // The activity itself is the TextWatcher, and onTextChanged keeps logisticsCode in step
        // with the field's text.
        codeEdt.addTextChangedListener(this);

        // The popup is created once and reused. getLogisticsData only opens it when it is not
        // already showing, and refreshes its data on every successful lookup.
        pop = new LogisticsPopupWindow(this);
        pop.setListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_saoyisao:
                // IntentIntegrator launches ScanQRCodeActivity for a result, and the scanned text
                // comes back through onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setBeepEnabled(true);    //播放声音
                integrator.setCaptureActivity(ScanQRCodeActivity.class);
                integrator.setPrompt("");

                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.initiateScan();
                break;
            case R.id.tv_add_address:
                startActivity(new Intent(this, AddReturnAddressActivity.class));
                break;
            case R.id.btn_save:
                delivery();
                break;
        }
    }

    private void initData() {
        actionClient.getOrderAction().findOrderDetail(orderCode, new ActionCallbackListener<SaOrderDetailModel>() {
            @Override
            public void onSuccess(SaOrderDetailModel model) {
                if (model != null) {
                    phoneNumbTv.setText(model.getReceiptPhone());
                    addresseeTv.setText("收件人：" + model.getReceiptUser());
                    addressTv.setText(model.getReceiptAddress());
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initEdtListener() {
        ViewTreeObserver viewTreeObserver = codeEdt.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // Rough soft-keyboard check: the gap between the root view height and the bottom
                // of the visible frame counts as the keyboard being open when it exceeds a third
                // of the screen. Example: a height of 1920 with a visible bottom of 1000 gives a
                // gap of 920, which is above 640, so the keyboard is taken as open.
                int heightDifference = screenHeight - r.bottom;
                boolean isVis = false;
                if (heightDifference > (screenHeight / 3)) {
                    isVis = true;
                }
                // Global layout passes can happen many times. Each pass with the keyboard hidden
                // and a code longer than six characters sends another shipper lookup.
                if (!isVis && logisticsCode.length() > 6) {
                    getLogisticsData(logisticsCode);
                }
            }
        });

        codeEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done also starts the lookup, with no length check. Returning false
                // leaves the event unconsumed, so the editor's default action still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    getLogisticsData(logisticsCode);
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent intent) {

        // parseActivityResult returns null for results that do not belong to the scanner, so those
        // are ignored. A cancelled scan gives null contents and is also skipped.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, result, intent);
        if (scanResult != null) {
            if (scanResult.getContents() != null) {
                // setText also fires onTextChanged, which sets logisticsCode from the field, and
                // the cursor moves to the end of the scanned text.
                codeEdt.setText(scanResult.getContents());
                logisticsCode = scanResult.getContents();
                getLogisticsData(scanResult.getContents());
            }
        }
    }

    /**
     * 获取运单数据
     *
     * @param logisticsCode 物流单号
     */
    private void getLogisticsData(String logisticsCode) {
        actionClient.getLogisticsAction().findShipperByNumber(logisticsCode,
                new ActionCallbackListener<List<ShipperModel>>() {
                    @Override
                    public void onSuccess(List<ShipperModel> data) {
                        // Only a non-empty shipper list opens or refreshes the popup. A null or
                        // empty result changes nothing and shows no message.
                        if (data != null && data.size() > 0) {
                            if (!pop.isShowing()) {
                                pop.showPopupWindow(R.id.ll_code);
                            }
                            pop.setData(data);
                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 发货
     */
    private void delivery() {
        // The four values are sent as they stand, so the company may still be null and the
        // tracking number empty. Any rejection only shows up as the toast in onFailure.
        actionClient.getOrderAction().delivery(orderCode, deliveryChannel, logisticsCode, deliveryChannelNo,
                new ActionCallbackListener<SaOrderOpRtnModel>() {
                    @Override
                    public void onSuccess(SaOrderOpRtnModel data) {
                        Toast.makeText(context, "发货成功", Toast.LENGTH_SHORT).show();

                        // Other screens subscribed on the default EventBus can react to the
                        // "delivery" key. The event is posted before finish() closes this screen.
                        EventBus.getDefault().post(new MessageEvent("delivery", ""));
                        finish();
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the changed range. setSelection then keeps the cursor
        // at the end of the text.
        logisticsCode = codeEdt.getText().toString();
        codeEdt.setSelection(logisticsCode.length());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void click(ShipperModel shipperModel) {
        // Picking a company closes the popup without animation. It stores the name, which is sent
        // as deliveryChannel, and the code, which is sent as deliveryChannelNo.
        pop.dismissWithOutAnima();
        deliveryChannel = shipperModel.getShipperName();
        companyNameTv.setText(deliveryChannel);
        deliveryChannelNo = shipperModel.getShipperCode();
    }
}
