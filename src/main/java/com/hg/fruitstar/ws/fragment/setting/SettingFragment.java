/*
 * Settings screen whose rows all route through one click handler, dispatched by view id, to open
 * other activities, show web pages, toggle push or log out. The push on/off state is kept in
 * stored preferences under "PUSH_CHANNEL_STATUS": initPushSwitch mirrors it onto the switch when
 * the view is built, and togglePushSwitch flips it while binding or unbinding the push account.
 * Logging out asks for confirmation and calls the server with a progress dialog up. On success it
 * closes every activity collected by ActivityCollector, unbinds push, clears the login flag and
 * opens the login screen.
 */
package com.hg.fruitstar.ws.fragment.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.control.TitleBar;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.T;
import com.hg.fruitstar.ws.ActivityCollector;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.CommonWebViewActivity;
import com.hg.fruitstar.ws.activity.LoginActivity;
import com.hg.fruitstar.ws.activity.setting.CancelAccountActivity;
import com.hg.fruitstar.ws.activity.setting.CancelShopActivity;
import com.hg.fruitstar.ws.activity.setting.ContactActivity;
import com.hg.fruitstar.ws.activity.setting.ModifyPasswordActivity;
import com.hg.fruitstar.ws.activity.setting.SettingShopChooseActivity;
import com.hg.fruitstar.ws.fragment.YBaseFragment;
import com.hg.fruitstar.ws.util.CloudPushUtil;

/**
 * 设置
 */
public class SettingFragment  extends YBaseFragment implements View.OnClickListener {
    private static final String TAG = "SettingFragment";
    private TitleBar titleBar;//标题栏
    private RelativeLayout switchRl;//切换门店区域
    private RelativeLayout modifyRl;//修改密码区域
    private RelativeLayout aboutRl;//关于我们区域
    private RelativeLayout cancelAccountRl;//注销账号
    private RelativeLayout cancelShopRl;//注销门店
    private Button loginOutBtn;//退出按钮
    RelativeLayout privacyPolicyRl;//隐私政策
    RelativeLayout userAgreementRl;//用户协议
    private RelativeLayout usePermissionRl;//应用权限清单
    private RelativeLayout useSDKRl;//第三方SDK列表
    private RelativeLayout pushRl;//推送
    private Switch switchBtn;//开关

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // The view is inflated fresh each time, so the switch is re-read from stored preferences
        // on every creation.
        initView(rootView);
        return rootView;
    }

    /**
     * view初始化
     */
    private void initView(View rootView){
        titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        // 设置背景颜色
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle("设置");
        // 设置字体颜色
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setDividerColor(Color.GRAY);

        switchRl = (RelativeLayout) rootView.findViewById(R.id.id_rl_switch_shop);
        modifyRl = (RelativeLayout) rootView.findViewById(R.id.id_rl_modify_pwd);
        aboutRl = (RelativeLayout) rootView.findViewById(R.id.id_rl_about_as);
        cancelAccountRl = (RelativeLayout) rootView.findViewById(R.id.id_rl_cancel_account);
        cancelShopRl = (RelativeLayout) rootView.findViewById(R.id.id_rl_cancel_shop);
        loginOutBtn = (Button) rootView.findViewById(R.id.id_btn_out);
        privacyPolicyRl = (RelativeLayout) rootView.findViewById(R.id.rl_privacy_policy);
        userAgreementRl = (RelativeLayout) rootView.findViewById(R.id.rl_user_agreement);
        usePermissionRl = (RelativeLayout) rootView.findViewById(R.id.rl_use_permission);
        useSDKRl = (RelativeLayout) rootView.findViewById(R.id.rl_use_sdk);
        pushRl = (RelativeLayout) rootView.findViewById(R.id.rl_push);
        switchBtn = (Switch) rootView.findViewById(R.id.switch_btn);

        // Every row and the logout button share this fragment as their listener, and onClick tells
        // them apart by id.
        switchRl.setOnClickListener(this);
        modifyRl.setOnClickListener(this);
        aboutRl.setOnClickListener(this);
        cancelAccountRl.setOnClickListener(this);
        cancelShopRl.setOnClickListener(this);
        loginOutBtn.setOnClickListener(this);
        privacyPolicyRl.setOnClickListener(this);
        userAgreementRl.setOnClickListener(this);
        userAgreementRl.setOnClickListener(this);
        usePermissionRl.setOnClickListener(this);
        useSDKRl.setOnClickListener(this);
        pushRl.setOnClickListener(this);

        // Called only after switchBtn has been found, because it writes to the switch directly.
        initPushSwitch();
    }

    //初始化推送开关Switch
    private void initPushSwitch() {
        // true is passed as the fallback value, so push shows as on when nothing has been stored
        // yet. The text style is set together with the checked state so the switch looks the way
        // it is set.
        if ((Boolean) SPUtil.get(context, "PUSH_CHANNEL_STATUS", true)){
            switchBtn.setChecked(true);
            switchBtn.setSwitchTextAppearance(context, R.style.s_true);
        }else {
            switchBtn.setChecked(false);
            switchBtn.setSwitchTextAppearance(context, R.style.s_false);
        }


    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through without any action.
        switch (v.getId()){
            case R.id.id_rl_switch_shop: {//切换门店
                Intent setting = new Intent(context, SettingShopChooseActivity.class);
                startActivity(setting);
                break;
            }
            case R.id.id_rl_modify_pwd: {//修改密码
                Intent setting = new Intent(context, ModifyPasswordActivity.class);
                startActivity(setting);
                break;
            }
            case R.id.id_rl_about_as: {//关于我们
                Intent setting = new Intent(context, ContactActivity.class);
                startActivity(setting);
                break;
            }
            case R.id.id_rl_cancel_account: {//注销账号
                // The account and shop cancellation screens are opened through their own static
                // show helpers rather than through an intent built here.
                CancelAccountActivity.show(getActivity());
                break;
            }
            case R.id.id_rl_cancel_shop: {//注销门店
                CancelShopActivity.show(getActivity());
                break;
            }
            case R.id.id_btn_out: {//退出账号
                // The negative button's listener is empty, so cancelling only closes the dialog;
                // loginOut runs only from the positive button.
                new AlertDialog(getActivity()).builder().setMsg("是否要退出登录？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginOut();
                    }
                }).show();
                break;
            }
            case R.id.rl_privacy_policy: {//隐私政策
                showPrivacyPolicy();
                break;
            }
            case R.id.rl_user_agreement: {//用户协议
                showUserAgreement();
                break;
            }
            case R.id.rl_use_permission: {//应用权限清单
                showUsePermission();
                break;
            }
            case R.id.rl_use_sdk: {//第三方SDK列表
                showUseSDK();
                break;
            }
            case R.id.rl_push: {//推送
                // The row, not the switch itself, is the click target; togglePushSwitch updates
                // the switch to show the new state.
                togglePushSwitch();
                break;
            }
        }
    }

    //切换推送
    private void togglePushSwitch() {
        // The stored flag, not the switch, decides which way the toggle goes.
        if ((Boolean) SPUtil.get(context, "PUSH_CHANNEL_STATUS", true)){
            //解绑推送账号
            CloudPushUtil.unBindAccount();
            SPUtil.put(context, "PUSH_CHANNEL_STATUS", false);
            switchBtn.setChecked(false);
            switchBtn.setSwitchTextAppearance(context, R.style.s_false);
        }else {
            switchBtn.setChecked(true);
            switchBtn.setSwitchTextAppearance(context, R.style.s_true);
            // When enabling, the flag is stored before binding, and the account bound is the one
            // saved under "CLOUD_PUSH_BIND_ACCOUNT".
            SPUtil.put(context, "PUSH_CHANNEL_STATUS", true);
            //绑定推送账号
            CloudPushUtil.bindAccount((String) SPUtil.get(context, "CLOUD_PUSH_BIND_ACCOUNT", ""));
        }
    }

    //第三方SDK列表
    private void showUseSDK() {
        // Each document page opens in CommonWebViewActivity, which receives the page address
        // through the "url" extra.
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", "http://app.example/NoticeView/Notice?id=8");
        context.startActivity(intent);
    }

    //应用权限清单
    private void showUsePermission() {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", "http://app.example/NoticeView/Notice?id=11");
        context.startActivity(intent);
    }

    //隐私政策
    private void showPrivacyPolicy() {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", "https://app.example/Privacy");
        context.startActivity(intent);
    }

    //用户协议
    private void showUserAgreement() {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", "https://app.example/NoticeView/Notice?id=6");
        startActivity(intent);
    }

    /**
     * 退出登录
     */
    private void loginOut(){
        //显示加载
        dialogUtil.showProgressDialog();

        // The progress dialog shown above is dismissed first on both the success and the failure
        // path.
        actionClient.getUserAction().loginOut(new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                dialogUtil.dismissProgressDialog();
                // All collected activities are finished before the login screen is started.
                ActivityCollector.finishAll();

                //解绑推送账号
                CloudPushUtil.unBindAccount();
                // Clears the stored login flag once push has been unbound.
                SPUtil.put(context, "LOGIN_IN", false);

                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                dialogUtil.dismissProgressDialog();

                // The server message is shown and the user stays on this screen, still logged in
                // and with the push state unchanged.
                T.showShort(context, msg);
            }
        });
    }
}
