package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.LoginRtnRtModel;
import com.galrilix.model.RegisterModel;
import com.galrilix.model.ShopList4LoginModel;

import java.util.List;

/**
 * 用户接口
 */
public interface UserAction {
    /**
     * 移动端注册
     *
     * @param registerModel    注册数据实体
     * @param callbackListener 回调处理
     */
    void register(RegisterModel registerModel, ActionCallbackListener<Void> callbackListener);

    /**
     * 登录
     *
     * @param mobilePhone      手机号码
     * @param password         密码
     * @param callbackListener 回调处理
     */
    void loginIn(String mobilePhone, String password, ActionCallbackListener<LoginRtnRtModel> callbackListener);

    /**
     * 登录  小程序
     *
     * @param mobilePhone      手机号码
     * @param password         密码
     * @param callbackListener 回调处理
     */
    void loginInWs(String mobilePhone, String password, ActionCallbackListener<List<ShopList4LoginModel>> callbackListener);

    /**
     * 退出
     *
     * @param callbackListener 回调处理
     */
    void loginOut(ActionCallbackListener<Void> callbackListener);

    /**
     * 校验号码是否已经注册过
     *
     * @param mobilePh         手机号码
     * @param callbackListener 回调处理
     */
    void isExitMobilePh(String mobilePh, ActionCallbackListener<Void> callbackListener);

    /**
     * 发送手机验证码
     *
     * @param mobilePh         手机号码
     * @param callbackListener 回调处理
     */
    void sendPhoneCode(String mobilePh, ActionCallbackListener<Void> callbackListener);

    /**
     * 校验验证码是否正确
     *
     * @param mobilePh         手机号码
     * @param code             验证码
     * @param callbackListener 回调处理
     */
    void verPhoneCode(String mobilePh, String code, ActionCallbackListener<Void> callbackListener);

    /**
     * 注册 微信版
     *
     * @param mobilePh         手机号码
     * @param password         密码
     * @param loginToken       token
     * @param callbackListener 回调处理
     */
    void registerWs(String mobilePh, String password, String loginToken, ActionCallbackListener<Void> callbackListener);

    /**
     * 重置密码
     *
     * @param mobilePh         手机号码
     * @param password         密码
     * @param loginToken       token
     * @param callbackListener 回调处理
     */
    void resetPwd(String mobilePh, String password, String loginToken, ActionCallbackListener<Void> callbackListener);

}
