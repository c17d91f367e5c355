/*
 * Lets the user withdraw earnings to a bank card or Alipay account. onCreate builds the views and
 * wires the listeners. It then asks for pre-withdrawal data, which fills in the default account
 * and the available balance, and finally registers with EventBus. The account ID in backId is set
 * by that response, or later by a "choicebankcard" event from the card-picking screen, and
 * withdrawals() reads it. The withdraw button disables itself when tapped and is re-enabled
 * whenever the request is rejected or fails. On success a "withdrawal" event is posted and the
 * screen closes.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.galrilix.model.BankAccountListModel;
import com.galrilix.model.CardTypeEnum;
import com.galrilix.model.WithDrawPostModel;
import com.galrilix.model.WithDrawPreModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户收益提现
 */
public class RevenueWithdrawalsActivity extends YBaseActivity {
    private static final String TAG = RevenueWithdrawalsActivity.class.getSimpleName();

    private LinearLayout choiceBankLl;
    private ImageView iconImg;      // 银行卡图标
    private TextView bankTv;        // 银行名称
    private TextView extraTv;
    private EditText moneyEdt;      // 提现金额编辑框
    private Button outBtn;          // 提现按钮
    /**
     * Stays 0 until the pre-withdrawal response or a chosen-card event sets it; withdrawals()
     * treats 0 as no card selected.
     */
    private int backId;             // 银行卡账户id
    private TextView balanceTv;     // 可提现余额
    private CardTypeEnum cardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_withdrawals);

        initView();
        initListener();
        initData();
        // Without registration helloEventBus would never receive the card chosen on the picking
        // screen; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        initTitleBar("提现");

        choiceBankLl = (LinearLayout) findViewById(R.id.id_ll_choice_bank);
        iconImg = (ImageView) findViewById(R.id.id_img_icon);
        bankTv = (TextView) findViewById(R.id.id_tv_bank);
        extraTv = (TextView) findViewById(R.id.id_tv_extra);
        moneyEdt = (EditText) findViewById(R.id.id_edt_money);
        outBtn = (Button) findViewById(R.id.id_btn_out);
        balanceTv = (TextView) findViewById(R.id.id_tv_balance);
    }

    private void initListener() {
        // 选择银行卡
        choiceBankLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen card comes back as an EventBus event handled by helloEventBus, not as
                // an activity result.
                startActivity(new Intent(RevenueWithdrawalsActivity.this, RevenueChoiceBankCardActivity.class));
            }
        });

        // 提现按钮
        outBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so repeated taps cannot submit twice; every early
                // return in withdrawals() and onFailure turn it back on.
                outBtn.setClickable(false);
                withdrawals();
            }
        });

        moneyEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two digits after the point: in "12.345" the point is at index 2
                // and three characters follow, so the text is cut to index 2 + 3, giving "12.34",
                // with the cursor moved to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        moneyEdt.setText(s);
                        moneyEdt.setSelection(s.length());
                    }
                }
                // A lone "." is turned into "0." and the cursor is placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    moneyEdt.setText(s);
                    moneyEdt.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is cut back to "0", while
                // "0.5" is left alone.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        moneyEdt.setText(s.subSequence(0, 1));
                        moneyEdt.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 提现
     */
    private void withdrawals() {
        if (backId == 0) {
            T.showShort(context, "没有选择提现银行卡");
            outBtn.setClickable(true);
            return;
        }

        String moneyStr = moneyEdt.getText().toString();
        if (StringUtil.isEmpty(moneyStr)) {
            T.showShort(context, "请输入提现金额");
            outBtn.setClickable(true);
            return;
        }

        // Rejects amounts typed as zero; with the watcher limiting decimals to two, "0.00" is the
        // longest zero form the field accepts.
        if (moneyStr.equals("0") || moneyStr.equals("0.") || moneyStr.equals("0.0") || moneyStr.equals("0.00")) {
            T.showShort(context, "亲！不能调皮，多加点提现金额");
            outBtn.setClickable(true);
            return;
        }

        WithDrawPostModel withDrawPostModel = new WithDrawPostModel();
        // The text is parsed as a float, so "12.34" is sent as 12.34f together with the selected
        // account ID.
        withDrawPostModel.setMoney(Float.valueOf(moneyStr));
        withDrawPostModel.setBankAccountId(backId);

        actionClient.getWsRevenueAction().applyWithDraw(withDrawPostModel, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                T.showLong(context, "提现申请已提交，工作人员会在一个工作日内处理您的申请。");
                // Other subscribers are told a withdrawal was submitted, then the screen closes
                // with the button still disabled.
                EventBus.getDefault().post(new MessageEvent("withdrawal", ""));
                finish();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                outBtn.setClickable(true);
                T.showShort(context, message);
            }
        });
    }

    private void initData() {
        // 查询提现前获取银行卡信息
        actionClient.getWsRevenueAction().findWithDrawPre(new ActionCallbackListener<WithDrawPreModel>() {
            @Override
            public void onSuccess(WithDrawPreModel data) {
                // The balance line is built from the returned money, so 50.5 shows as "可用余额50.5元".
                if (data != null) {
                    backId = data.getDefaultAccount().getId();
                    String imgurl = data.getDefaultAccount().getImgUrl();
                    String bankName = data.getDefaultAccount().getBankName();
                    String lastNum = data.getDefaultAccount().getLastNum();
                    String balance = "可用余额" + data.getMoney() + "元";
                    balanceTv.setText(balance);

                    // The icon is hidden when there is no URL. An empty bank name leaves the text
                    // unchanged.
                    if (!StringUtil.isEmpty(imgurl)) {
                        iconImg.setVisibility(View.VISIBLE);
                        LoadImgUtil.loadimg(imgurl, iconImg);
                    } else {
                        iconImg.setVisibility(View.GONE);
                    }
                    if (!StringUtil.isEmpty(bankName)) {
                        bankTv.setText(bankName);
                    }
                    // The tail-number line shows only when lastNum is present. It gets the "尾号"
                    // prefix except for "支付宝" accounts, where lastNum is shown as is.
                    if (!StringUtil.isEmpty(lastNum)) {
                        extraTv.setVisibility(View.VISIBLE);
                        if ("支付宝".equals(bankName)) {
                            extraTv.setText(lastNum);
                        } else {
                            extraTv.setText("尾号" + lastNum);
                        }
                    } else {
                        extraTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    /**
     * MAIN delivery runs this on the UI thread, so views can be updated directly. Only
     * "choicebankcard" events are handled. Their msgs payload is cast to BankAccountListModel,
     * replacing backId and the card display under the same rules as initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent messageEvent) {
        if (messageEvent.event.equals("choicebankcard")) {
            BankAccountListModel model = (BankAccountListModel) messageEvent.msgs;
            backId = model.getId();
            String imgurl = model.getImgUrl();
            String bankName = model.getBankName();
            String lastNum = model.getLastNum();

            if (!StringUtil.isEmpty(imgurl)) {
                iconImg.setVisibility(View.VISIBLE);
                LoadImgUtil.loadimg(imgurl, iconImg);
            } else {
                iconImg.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(bankName)) {
                bankTv.setText(bankName);
            }
            if (!StringUtil.isEmpty(lastNum)) {
                extraTv.setVisibility(View.VISIBLE);
                if ("支付宝".equals(bankName)) {
                    extraTv.setText(lastNum);
                } else {
                    extraTv.setText("尾号" + lastNum);
                }
            } else {
                extraTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
