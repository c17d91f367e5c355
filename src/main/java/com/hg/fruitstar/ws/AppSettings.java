/*
 * Shared constants for the app: notice and privacy page addresses, the WeChat app id, and key
 * names (mostly prefixed SP_) for values such as login state, the last login account, shop name
 * and logo, push binding status and the shop contact's name and phone.
 */
package com.hg.fruitstar.ws;

public class AppSettings {

    public static final String IS_INNER = "IS_INNER";

    //用户协议地址
    public static final String WS_APP_USER_AGREEMENT = "https://app.shop.example/NoticeView/Notice?id=6";
    //取消店铺说明地址
    public static final String CANCEL_SHOP_URL = "http://app.shop.example/NoticeView/Notice?id=10";
    //取消个人账号说明地址
    public static final String CANCEL_USER_URL = "http://m.shop.example/NoticeView/Notice?id=9";


    //准备使用的权限地址
    public static final String APP_USE_PERMISSION = "http://app.shop.example/NoticeView/Notice?id=11";

    //隐私政策
    public static final String APP_PRIVACY_POLICY = "https://app.shop.example/Privacy";

    //收集使用的SDK信息地址
    public static final String APP_USE_SDK = "http://app.shop.example/NoticeView/Notice?id=8";



    /**
     * wx appid
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 启动APP时是否显示用户协议
     */
    public static final String SP_SHOW_PROTOCOL_KEY = "SHOW_PROTOCOL";

    /**
     * 登录状态标识
     * */
    public static final String SP_LOGIN_IN_KEY = "LOGIN_IN";
    /**
     * 已绑定手机号码
     * */
    public static final String SP_LINK_MOBILE_PHONE_KEY = "LINK_MOBILE_PHONE";

    /**
     * 上次登录账号
     * */
    public static final String SP_LAST_LOGIN_USER_KEY = "LAST_LOGIN_USER";

    /**
     * 店铺LOGO
     * */
    public static final String SP_SHOP_LOGO_KEY = "SHOP_LOGO";

    /**
     * 店铺名称
     * */
    public static final String SP_SHOP_NAME_KEY = "SHOP_NAME";

    /**
     * 阿里云推送通道Id状态标识
     */
    public static final String SP_PUSH_CHANNEL_STATUS_KEY = "PUSH_CHANNEL_STATUS";
    /**
     * 阿里云推送帐号绑定标识
     */
    public static final String SP_CLOUD_PUSH_BIND_ACCOUNT_KEY = "CLOUD_PUSH_BIND_ACCOUNT";
    /**
     * 开通权限标识
     */
    public static final String SP_OFF_RIGHT = "OFF_RIGHT";
    /**
     * Unlike the String keys around it, this is an int module code, with 1 as its only value here.
     */
    public static final int MODULE_OFF_ORDER_REPORTS = 1;
    /**
     * These constants hold only the key strings, so changing a string changes the key under which
     * every user looks up its value.
     */
    public static final String SP_SHOP_PERSON_NAME = "PERSON_NAME";
    public static final String SP_SHOP_PERSON_PHONE = "PERSON_PHONE";

}
