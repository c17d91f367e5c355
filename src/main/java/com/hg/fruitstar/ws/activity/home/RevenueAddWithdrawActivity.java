/*
 * Collects a withdrawal bank account. The inputs are a card type from two toggle buttons, a bank
 * picked on another screen and sent back as a "choicebank" EventBus event, an account number and
 * name, an optional branch address and name, and an SMS verification code. Asking for a code
 * disables the button until the send fails or a 60-second countdown ends. Saving passes every
 * field to addAccount; a nonzero result posts "saveCard" and closes the screen. The branch fields
 * appear only when the chosen bank requires them, and the region codes come from the address
 * popup.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.KeyBoardUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.view.AddressSelectorPopupWindow;
import com.galrilix.model.CardTypeEnum;
import com.galrilix.model.SmBankListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 
 * 店铺银行卡信息
 *
 */
public class RevenueAddWithdrawActivity extends YBaseActivity implements View.OnClickListener {
   private static final String TAG = RevenueAddWithdrawActivity.class.getSimpleName();
   /**
    * Kept because the address popup is anchored to it.
    */
   private View rootView;
   private Button leftBtn, rightBtn, getCodeBtn, saveBtn, addressBtn;
   private LinearLayout bankChoiceLl, branchLl;
   private TextView bankTv, notifyTv;
   private EditText codeEdt, numbEdt, nameEdt, branchEdt;
   /**
    * Null until an address is picked in the popup, and passed to addAccount as they are.
    */
   private String provinceCode, cityCode, countyCode;
   private CardTypeEnum cardType = CardTypeEnum.个人账号;
   /**
    * Starts false, so the branch fields stay hidden until a chosen bank requires them.
    */
   private boolean isRequireBranch = false;
   private String code;// 验证码

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The view is inflated by hand rather than by layout id so that rootView can be kept for the
      // popup.
      rootView = LayoutInflater.from(context).inflate(R.layout.activity_revenue_add_withdraw, null);
      setContentView(rootView);
      initView();
      EventBus.getDefault().register(this);
   }

   private void initView() {
      initTitleBar("添加提现账户");
      leftBtn = (Button) findViewById(R.id.id_btn_left);
      rightBtn = (Button) findViewById(R.id.id_btn_right);
      // Preselecting the left button matches the default cardType of 个人账号.
      leftBtn.setSelected(true);
      bankChoiceLl = (LinearLayout) findViewById(R.id.id_ll_choice_bank);
      bankTv = (TextView) findViewById(R.id.id_tv_bank);
      numbEdt = (EditText) findViewById(R.id.id_edt_numb);
      nameEdt = (EditText) findViewById(R.id.id_edt_name);
      codeEdt = (EditText) findViewById(R.id.id_edt_code);
      getCodeBtn = (Button) findViewById(R.id.id_btn_getcode);
      saveBtn = (Button) findViewById(R.id.btn_save);
      notifyTv = (TextView) findViewById(R.id.id_tv_notify);
      // Reads the stored contact phone, with "" as the default, and passes it through
      // StringUtil.hideMobilePh before showing it in the hint.
      String linkmobilephone = (String) SPUtil.get(context, "LINK_MOBILE_PHONE", "");
      notifyTv.setText("验证码将以短息的方式发至手机" + StringUtil.hideMobilePh(linkmobilephone)
            + "，请注意查收，您可以在店铺信息修改联系人手机号");

      branchLl = (LinearLayout) findViewById(R.id.id_ll_branch);
      addressBtn = (Button) findViewById(R.id.id_btn_address);
      branchEdt = (EditText) findViewById(R.id.id_edt_branch_name);
      // Called before any bank is chosen, so the branch row starts hidden and empty.
      showBranch();

      leftBtn.setOnClickListener(this);
      rightBtn.setOnClickListener(this);
      bankChoiceLl.setOnClickListener(this);
      getCodeBtn.setOnClickListener(this);
      saveBtn.setOnClickListener(this);
      addressBtn.setOnClickListener(this);
   }

   /**
    * Also clears the branch address text and branch name each time it runs, so picking another
    * bank wipes earlier branch input. The stored region codes are not reset here.
    */
   private void showBranch() {
      if (isRequireBranch) {
         branchLl.setVisibility(View.VISIBLE);
      } else {
         branchLl.setVisibility(View.GONE);
      }
      addressBtn.setText("");
      branchEdt.setText("");
   }

   @Override
   public void onClick(View v) {
      // The two type cases keep exactly one toggle selected, and cardType always matches it.
      switch (v.getId()) {
      case R.id.id_btn_left:
         leftBtn.setSelected(true);
         rightBtn.setSelected(false);
         cardType = CardTypeEnum.个人账号;
         break;
      case R.id.id_btn_right:
         rightBtn.setSelected(true);
         leftBtn.setSelected(false);
         cardType = CardTypeEnum.公司账号;
         break;
      case R.id.id_ll_choice_bank: // 选择银行
         Intent intent = new Intent(RevenueAddWithdrawActivity.this, RevenueChoiceBankActivity.class);
         startActivity(intent);
         break;
      case R.id.id_btn_getcode: // 获取验证码
         // Disabled before the request so it cannot be sent twice. It is enabled again by the
         // failure callback or when the countdown finishes.
         getCodeBtn.setClickable(false);
         getCode();
         break;
      case R.id.btn_save: // 保存
         updateInfo();
         break;
      case R.id.id_btn_address: // 选择开户行地址
         getAddress();
         break;

      default:
         break;
      }
   }

   private void getAddress() {
      KeyBoardUtil.hideSoftKeybord(RevenueAddWithdrawActivity.this);
      // The popup reports names and codes through the callback below; nothing is stored until a
      // choice is made.
      AddressSelectorPopupWindow addressSelectorPopupWindow = new AddressSelectorPopupWindow(context, rootView);
      addressSelectorPopupWindow.setAddress(new AddressSelectorPopupWindow.GetAddress() {
         @Override
         public void Address(String provinceTxt, String provinceCode, String cttyTxt, String cityCode,
               String countyTxt, String countyCode) {
            // For the city names 市辖区 and 县, the label drops the city part, so province P, city 县
            // and county C show "PC". Otherwise all three names are joined.
            if (cttyTxt.equals("市辖区") || cttyTxt.equals("县")) {
               addressBtn.setText(provinceTxt + countyTxt);
            } else {
               addressBtn.setText(provinceTxt + cttyTxt + countyTxt);
            }

            RevenueAddWithdrawActivity.this.provinceCode = provinceCode;
            RevenueAddWithdrawActivity.this.cityCode = cityCode;
            RevenueAddWithdrawActivity.this.countyCode = countyCode;

         }
      });
   }

   /**
    * Reads every field as text and passes it on unchecked. The branch values are sent along with
    * isRequireBranch, even when the row is hidden.
    */
   private void updateInfo() {
      code = codeEdt.getText().toString();
      String txtbankchoice = bankTv.getText().toString();
      String txtnumb = numbEdt.getText().toString();
      String txtname = nameEdt.getText().toString();
      String txtbranch = branchEdt.getText().toString();
      actionClient.getWsRevenueAction().addAccount(isRequireBranch, txtbankchoice, cardType, txtnumb, txtname,
            provinceCode, cityCode, countyCode, txtbranch, code, new ActionCallbackListener<Integer>() {
         @Override
         public void onSuccess(Integer data) {
            // A result of 0 keeps the screen open with no message. Any other value notifies
            // listeners with an empty text and finishes.
            if (data != 0) {
               EventBus.getDefault().post(new MessageEvent("saveCard", ""));
               RevenueAddWithdrawActivity.this.finish();
            }

         }

         @Override
         public void onFailure(String errorCode, String msg) {
            T.showShort(context, msg);

         }
      });
   }

   // 获取验证码
   private void getCode() {
      actionClient.getWsRevenueAction().sendVerifyCode(new ActionCallbackListener<Void>() {
         @Override
         public void onSuccess(Void data) {
            T.showShort(context, R.string.toast_code_has_sent);
            // The countdown starts only after the server confirms the send.
            timer.start();
         }

         @Override
         public void onFailure(String errorCode, String msg) {
            T.showShort(context, msg);
            getCodeBtn.setClickable(true);
         }
      });
   }

   /**
    * Runs 60 s and ticks about once a second. Integer division shows whole seconds left, so 59500
    * ms displays 59.
    */
   CountDownTimer timer = new CountDownTimer(60000, 1000) {

      @Override
      public void onTick(long millisUntilFinished) {
         String format = getResources().getString(R.string.btn_timer_send_code, millisUntilFinished / 1000);
         getCodeBtn.setText(format);
      }

      @Override
      public void onFinish() {
         // Restores the button after the countdown so a new code can be requested.
         getCodeBtn.setClickable(true);
         getCodeBtn.setText("获取验证码");
      }
   };

   /**
    * 接收选择银行的事件，更新银行名称及是否需要填写支行信息
    * 
    * @param message 
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void helloEventBus(MessageEvent message) {
      if (message.event.equals("choicebank")) {
         // The event payload is expected to be the chosen bank model; only the "choicebank" event
         // is handled.
         SmBankListModel model = (SmBankListModel) message.msgs;
         bankTv.setText(model.getName());
         isRequireBranch = model.isRequireBranch();
         // Refreshes branch visibility for the new bank, which also clears any branch input.
         showBranch();
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
      // Stops the countdown so it no longer updates the button after the screen is destroyed.
      timer.cancel();
   }
}
