/*
 * Lets a seller adjust the amount payable on an order. getData loads the order detail into model
 * and the views, and until it arrives the button, text, focus and save handlers return early. The
 * left button selects a discount and the right one a surcharge. The typed amount is stored in
 * model's disCountMoney, positive for a discount and negative for a surcharge, and calculate
 * recomputes the payable total from model. Per-item price edits reported by the list adapter are
 * written to the item and also trigger calculate. Saving checks the amount, sends a
 * ModifyPriceModel built from model, and on confirmation posts a "modifyPrice" EventBus message
 * and closes.
 */
package com.hg.fruitstar.ws.activity.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.DialogUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.ModifyPriceModel;
import com.galrilix.model.SaOrderDetailModel;
import com.galrilix.model.SaOrderListItemModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.order.ModifyPriceOrderProductListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改价格
 */
public class ModifyPriceActivity extends YBaseActivity {

    private final static String TAG = ModifyPriceActivity.class.getSimpleName();

    private String orderCode;
    /**
     * Holds the loaded order and is changed in place by the handlers. modifyPrice converts it into
     * the request.
     */
    private SaOrderDetailModel model;

    private Button leftBtn;     //优惠
    private Button rightBtn;    //涨价
    private TextView orderCodeTxt;
    private PullToRefreshListView productList;
    private ModifyPriceOrderProductListAdapter listAdapter;

    private EditText discountMoneyEdt;      //调价金额
    private TextView freightTxt;            //运费
    private TextView payMoneyTxt;           //应付金额
    private Button saveBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_price);

        orderCode = getIntent().getStringExtra("orderCode");

        initView();
        initListener();

        getData();
    }

    private void getData() {
        actionClient.getOrderAction().findOrderDetail(orderCode, new ActionCallbackListener<SaOrderDetailModel>() {
            @Override
            public void onSuccess(SaOrderDetailModel data) {
                if (data != null) {
                    model = data;

                    orderCodeTxt.setText(data.getCode());
                    listAdapter.setItems(data.getItems());
                    // setText fires the text watcher, which reparses the text, signs it according
                    // to the selected button and calls calculate.
                    discountMoneyEdt.setText(String.valueOf(data.getDisCountMoney()));
                    // The displayed freight is net of the freight discount. For example, freight
                    // 10 with a freight discount of 2 shows 8.0.
                    freightTxt.setText(String.valueOf(data.getFreight() - data.getDisCountFeight()));
                    payMoneyTxt.setText("￥" + NumberUtil.formatMoney(data.getShiFuMoney()));
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        initTitleBar("修改价格");

        orderCodeTxt = (TextView) findViewById(R.id.txt_order_code);
        productList = (PullToRefreshListView) findViewById(R.id.ptr_list_product);

        listAdapter = new ModifyPriceOrderProductListAdapter(context);
        productList.setAdapter(listAdapter);

        leftBtn = (Button) findViewById(R.id.btn_left);
        rightBtn = (Button) findViewById(R.id.btn_right);
        discountMoneyEdt = (EditText) findViewById(R.id.edt_discount_money);
        freightTxt = (TextView) findViewById(R.id.txt_freight);
        payMoneyTxt = (TextView) findViewById(R.id.txt_pay_money);
        saveBtn = (Button) findViewById(R.id.btn_save);

        // Discount mode is the starting state, so afterTextChanged stores typed amounts as
        // positive until the right button is pressed.
        leftBtn.setSelected(true);
    }

    private void initListener() {
        listAdapter.setListener(new ModifyPriceOrderProductListAdapter.Listener() {
            @Override
            public void OnPackagePriceChanged(SaOrderListItemModel item, double value) {
                // The new price is stored on the item the adapter reports, and then the payable
                // total is redrawn.
                item.setModifyPrice(value);

                calculate();
            }

            @Override
            public void OnItemClick(SaOrderListItemModel item) {

            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model == null) return;
                leftBtn.setSelected(true);
                rightBtn.setSelected(false);

                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_jiage_youhui);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                discountMoneyEdt.setCompoundDrawables(drawable, null, null, null);

                String discountMoney = discountMoneyEdt.getText().toString();
                // An empty field counts as 0. Double.parseDouble throws NumberFormatException on
                // any other text it cannot parse.
                double dectNum = Double.parseDouble(TextUtils.isEmpty(discountMoney) ? "0" : discountMoney);
                // In discount mode the typed amount is stored as positive, so calculate subtracts
                // it.
                model.setDisCountMoney(dectNum);

                calculate();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model == null) return;
                leftBtn.setSelected(false);
                rightBtn.setSelected(true);

                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_jiage_zhangjia);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                discountMoneyEdt.setCompoundDrawables(drawable, null, null, null);

                String discountMoney = discountMoneyEdt.getText().toString();
                double dectNum = Double.parseDouble(TextUtils.isEmpty(discountMoney) ? "0" : discountMoney);
                // In surcharge mode it is stored as negative, so calculate adds it. Example: items
                // 100, freight 10, no freight discount and 5 typed gives -5 stored and a payable
                // of 100 + 10 - (-5) - 0 = 115.
                model.setDisCountMoney(dectNum * -1);

                calculate();
            }
        });
        discountMoneyEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                NumberUtil.formatMoney(s, discountMoneyEdt);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (model == null) {
                    return;
                }
                String discountMoney = s.toString();
                double dectNum = NumberUtil.parse(TextUtils.isEmpty(discountMoney) ? "0" : discountMoney).doubleValue();
                // The sign follows the selected button, the same rule the two button handlers
                // apply.
                if (rightBtn.isSelected()) {
                    dectNum *= -1;
                }
                model.setDisCountMoney(dectNum);

                calculate();
            }
        });
        discountMoneyEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && model != null) {
                    // On losing focus the field is rewritten with the amount as typed, taken from
                    // model's signed value, which runs afterTextChanged again.
                    discountMoneyEdt.setText(String.valueOf(rightBtn.isSelected() ? -model.getDisCountMoney() : model.getDisCountMoney()));
                }
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPrice();
            }
        });
    }

    private void calculate() {
        // Payable equals item money plus freight, minus the signed adjustment, minus the freight
        // discount. Example: 100 + 10 - 5 - 2 = 103.
        double dectNum = model.getOrderItemMoney() + model.getFreight() - model.getDisCountMoney() - model.getDisCountFeight();

        payMoneyTxt.setText(NumberUtil.formatMoney(dectNum));
    }

    private void modifyPrice() {
        if (model == null) return;
        // The dialog is shown before validation, so the failure path has to dismiss it with the
        // error state.
        dialogUtil.showConfirmDialog();
        // The comparison uses the signed value. A discount equal to or above the item total (100
        // against 100) is rejected, 99.99 passes, and a surcharge is negative so it always passes.
        if (model.getOrderItemMoney() <= model.getDisCountMoney()) {
            Toast.makeText(context, "优惠金额不能大于订单金额（不含运费）", Toast.LENGTH_SHORT).show();
            dialogUtil.dismissConfirmDialogWithError();
            return;
        }

        actionClient.getOrderAction().modifyPrice(ModifyPriceModel.createFrom(model), new ActionCallbackListener<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                dialogUtil.showSuccessConfirmDialog("操作成功", new DialogUtil.ConfirmButtonListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        // The event is posted and the screen closed only after the user confirms
                        // the success dialog.
                        EventBus.getDefault().post(new MessageEvent("modifyPrice",""));
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dialogUtil.dismissConfirmDialogWithError();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
