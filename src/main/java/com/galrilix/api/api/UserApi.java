/*
 * Declares login, logout, registration, password-reset and phone-verification calls, each
 * returning an ApiResponse, with most followed directly by their path constant. isExitMobilePh,
 * verPhoneCode and sendPhoneCode have no path constant declared beside them.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.LoginRtnRtModel;
import com.galrilix.model.RegisterModel;
import com.galrilix.model.ShopList4LoginModel;

import java.util.List;

public interface UserApi {
    ApiResponse<LoginRtnRtModel> loginIn(String account, String pwd);
    //用户登录功能
    String LOGIN = "/api/Login";

    ApiResponse<Void> loginOut();
    //用户退出登录
    String LOGIN_OUT = "/api/Login?loginOut";

    /**
     * Unlike loginIn, this takes a phone and code and returns a list of ShopList4LoginModel rather
     * than a single login model.
     */
    ApiResponse<List<ShopList4LoginModel>> loginInWs(String phone, String code);
    //Ws用户登录功能
    String LOGIN_WS = "/api/Login?wsLogin";

    ApiResponse<Void> isExitMobilePh(String phone);


    /**
     * register takes one RegisterModel, while registerWs below takes the phone, verification code
     * and password as separate strings.
     */
    ApiResponse<Void> register(RegisterModel model);
    //用户注册功能
    String REGISTER = "/api/Register";

    ApiResponse<Void> registerWs(String mobilePh, String verifyCode, String pwd);
    //Ws客户注册
    String REGISTER_WS = "/api/Register?registerWs";


    ApiResponse<Void> resetPwd(String phone, String verifyCode, String pwd);
    //重置密码
    String RESET_PWD = "/api/ResetPwd";

    //---------------------------------------------------------------------------------------------------

    //验证手机验证码
    ApiResponse<Void> verPhoneCode(String phone, String code);

    //发送手机验证码
    ApiResponse<Void> sendPhoneCode(String phone);
}
