/*
 * Validates phone numbers, verification codes and passwords for account requests, then runs the
 * matching UserApi call in an anonymous NetworkTask. Where checks exist, each field is first
 * tested for emptiness and the phone format is tested last with StringUtil.isMobilePh; the first
 * failure is reported and ends the method. A missing listener only suppresses the failure
 * callback, and the method still returns without sending anything. Every method uses the one
 * UserApi built from the constructor's baseUrl and context.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.UserApi;
import com.galrilix.api.impl.UserApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.UserAction;
import com.galrilix.core.util.StringUtil;
import com.galrilix.model.LoginRtnRtModel;
import com.galrilix.model.RegisterModel;
import com.galrilix.model.ShopList4LoginModel;

import java.util.List;

public class UserActionImpl extends BaseActionImpl implements UserAction {

    /**
     * Created once per action instance and read inside every task's run().
     */
    private UserApi userApi;

    /**
     * 初始化
     *
     * @param baseUrl
     * @param context
     */
    public UserActionImpl(String baseUrl, Context context) {
        super(context);
        this.userApi = new UserApiImpl(baseUrl, context);
    }

    @Override
    public void sendPhoneCode(final String mobilePh, ActionCallbackListener<Void> action) {
        // An empty or null phone number gives PARAM_NULL. Only a non-empty number reaches the
        // format check, which gives PARAM_ILLEGAL.
        if (TextUtils.isEmpty(mobilePh)) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "手机号为空");
            }
            return;
        }

        //校验手机号是否正确
        if (!StringUtil.isMobilePh(mobilePh)) {
            if(action != null){
                action.onFailure("PARAM_ILLEGAL", "手机号不正确");
            }
            return;
        }

        // The request is reached only after both checks pass, so nothing is sent for a rejected
        // number.
        new NetworkTask<Void>(action) {
            @Override
            public ApiResponse<Void> run() {
                return userApi.sendPhoneCode(mobilePh);
            }
        }.execute();
    }

    @Override
    public void verPhoneCode(final String mobilePh, final String phoneCode, ActionCallbackListener<Void> action) {

        // There are no checks here, so an empty or null phone number or code goes straight to
        // userApi.verPhoneCode.
        new NetworkTask<Void>(action) {
            @Override
            public ApiResponse<Void> run() {
                return userApi.verPhoneCode(mobilePh, phoneCode);
            }
        }.execute();
    }

    @Override
    public void isExitMobilePh(final String mobilePh, ActionCallbackListener<Void> action) {

        // Uses the same two-step check as sendPhoneCode before the existence query is sent.
        if (TextUtils.isEmpty(mobilePh)) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "手机号为空");
            }
            return;
        }

        //校验手机号是否正确
        if (!StringUtil.isMobilePh(mobilePh)) {
            if(action != null){
                action.onFailure("PARAM_ILLEGAL", "手机号不正确");
            }
            return;
        }

        new NetworkTask<Void>(action) {
            @Override
            public ApiResponse<Void> run() {
                return userApi.isExitMobilePh(mobilePh);
            }
        }.execute();
    }

    @Override
    public void resetPwd(final String mobilePh, final String phoneCode, final String newPwd, ActionCallbackListener<Void> action) {

        // All three emptiness checks come before the format check. For example, mobilePh "123"
        // with an empty phoneCode fails with 验证码为空 rather than 手机号不正确, so a malformed phone number
        // is reported only once every field is filled.
        if (TextUtils.isEmpty(mobilePh)) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "手机号为空");
            }
            return;
        }

        if (TextUtils.isEmpty(phoneCode)) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "验证码为空");
            }
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "新密码为空");
            }
            return;
        }

        //校验手机号是否正确
        if (!StringUtil.isMobilePh(mobilePh)) {
            if(action != null){
                action.onFailure("PARAM_ILLEGAL", "手机号不正确");
            }
            return;
        }

        new NetworkTask<Void>(action) {
            @Override
            public ApiResponse<Void> run() {
                return userApi.resetPwd(mobilePh, phoneCode, newPwd);
            }
        }.execute();
    }

    @Override
    public void register(final RegisterModel model, ActionCallbackListener<Void> action) {
        // model is dereferenced before any check, so it must be non-null. A null model throws
        // NullPointerException here instead of reaching the listener.
        if (TextUtils.isEmpty(model.getMobilePh())) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "手机号为空");
            }
            return;
        }

        if (TextUtils.isEmpty(model.getPhoneCode())) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "验证码为空");
            }
            return;
        }

        if (TextUtils.isEmpty(model.getPwd())) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "密码为空");
            }
            return;
        }

        //校验手机号是否正确
        if (!StringUtil.isMobilePh(model.getMobilePh())) {
            if(action != null){
                action.onFailure("PARAM_ILLEGAL", "手机号不正确");
            }
            return;
        }

        new NetworkTask<Void>(action) {
            @Override
            public ApiResponse<Void> run() {
                // The whole model is forwarded, but only the phone number, code and password were
                // checked, so any other fields pass as given.
                return userApi.register(model);
            }
        }.execute();

    }

    @Override
    public void registerWs(final String mobilePh, final String pwd, final String phoneCode, ActionCallbackListener<Void> action) {
        // The checks run in the order phone, code, password, which differs from the parameter
        // order (pwd before phoneCode). The API call below receives mobilePh, pwd, phoneCode in
        // that order.
        if (TextUtils.isEmpty(mobilePh)) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "手机号为空");
            }
            return;
        }

        if (TextUtils.isEmpty(phoneCode)) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "验证码为空");
            }
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "密码为空");
            }
            return;
        }

        //校验手机号是否正确
        if (!StringUtil.isMobilePh(mobilePh)) {
            if(action != null){
                action.onFailure("PARAM_ILLEGAL", "手机号不正确");
            }
            return;
        }

        new NetworkTask<Void>(action) {
            @Override
            public ApiResponse<Void> run() {
                return userApi.registerWs(mobilePh, pwd, phoneCode);
            }
        }.execute();
    }

    @Override
    public void loginIn(final String mobilePh, final String pwd, ActionCallbackListener<LoginRtnRtModel> action) {

        // Only emptiness is checked. The login name never goes through isMobilePh, so any
        // non-empty name is sent.
        if (TextUtils.isEmpty(mobilePh)) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "登录名为空");
            }
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "密码为空");
            }
            return;
        }

        new NetworkTask<LoginRtnRtModel>(action) {
            @Override
            public ApiResponse<LoginRtnRtModel> run() {
                return userApi.loginIn(mobilePh, pwd);
            }
        }.execute();
    }

    @Override
    public void loginInWs(final String mobilePh, final String pwd, ActionCallbackListener<List<ShopList4LoginModel>> action) {
        if (TextUtils.isEmpty(mobilePh)) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "登录名为空");
            }
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            if (action != null) {
                action.onFailure("PARAM_NULL", "密码为空");
            }
            return;
        }

        // Uses the same checks as loginIn, but the response is a list of ShopList4LoginModel
        // instead of a single LoginRtnRtModel.
        new NetworkTask<List<ShopList4LoginModel>>(action) {
            @Override
            public ApiResponse<List<ShopList4LoginModel>> run() {
                return userApi.loginInWs(mobilePh, pwd);
            }
        }.execute();
    }

    @Override
    public void loginOut(ActionCallbackListener<Void> action) {
        // Takes no arguments and performs no checks, so every call is sent as a request.
        new NetworkTask<Void>(action) {
            @Override
            public ApiResponse<Void> run() {
                return userApi.loginOut();
            }
        }.execute();
    }
}
