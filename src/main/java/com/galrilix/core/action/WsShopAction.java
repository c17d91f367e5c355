package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.OrderPayTypeEnum;
import com.galrilix.model.ShopBondDetailModel;
import com.galrilix.model.ShopSettleStatusEnum;
import com.galrilix.model.ShopTypeModel;
import com.galrilix.model.ShopUserRoleEnum;
import com.galrilix.model.SpEntAuthInfoModel;
import com.galrilix.model.SpPerAuthInfoModel;
import com.galrilix.model.SpShopDeliveryModel;
import com.galrilix.model.SpShopMyDetailModel;
import com.galrilix.model.SpShopMyIndexModel;
import com.galrilix.model.SpShopUserListModel;

import java.util.List;

/**
 * 小程序店铺信息
 */
public interface WsShopAction {
    /**
     * 获取店铺首页需要的数据
     *
     * @param callbackListener 回调处理
     */
    void getMyShopIndex(ActionCallbackListener<SpShopMyIndexModel> callbackListener);

    /**
     * 获取店铺详情
     *
     * @param callbackListener 回调处理
     */
    void getMyShopDetail(ActionCallbackListener<SpShopMyDetailModel> callbackListener);

    /**
     * 获取添加企业认证信息
     *
     * @param callbackListener 回调处理
     */
    void getEntAuthInfo(ActionCallbackListener<SpEntAuthInfoModel> callbackListener);

    /**
     * 修改店铺logo
     *
     * @param imgUrl           店铺logo
     * @param callbackListener 回调处理
     */
    void updateImg(String imgUrl, ActionCallbackListener<String> callbackListener);

    /**
     * 修改微信
     *
     * @param wx               微信
     * @param callbackListener 回调处理
     */
    void updateWX(String wx, ActionCallbackListener<String> callbackListener);

    /**
     * 修改QQ
     *
     * @param qq               qq
     * @param callbackListener 回调处理
     */
    void updateQQ(String qq, ActionCallbackListener<String> callbackListener);

    /**
     * 修改联系人
     *
     * @param linkMan          联系人
     * @param callbackListener 回调处理
     */
    void updateLinkMan(String linkMan, ActionCallbackListener<String> callbackListener);

    /**
     * 修改店铺描述
     *
     * @param description      店铺描述
     * @param callbackListener 回调处理
     */
    void updateDescription(String description, ActionCallbackListener<String> callbackListener);

    /**
     * 获取批发市场
     *
     * @param callbackListener 回调处理
     */
    void findAllMarket(ActionCallbackListener<List<CodeNameModel>> callbackListener);

    /**
     * 修改店铺名称
     *
     * @param shopName         店铺名称
     * @param callbackListener 回调处理
     */
    void updateShopName(String shopName, ActionCallbackListener<String> callbackListener);

    /**
     * 修改店铺市场
     *
     * @param market           店铺市场
     * @param callbackListener 回调处理
     */
    void updateMarket(String market, ActionCallbackListener<String> callbackListener);

    /**
     * 修改主营市场
     *
     * @param mainMarket       主营市场
     * @param callbackListener 回调处理
     */
    void updateMainMarket(String mainMarket, ActionCallbackListener<String> callbackListener);

    /**
     * 添加用户
     *
     * @param mobilePhone      用户手机号码
     * @param role             用户角色
     * @param callbackListener 回调处理
     */
    void addUser(String mobilePhone, ShopUserRoleEnum role, ActionCallbackListener<String> callbackListener);

    /**
     * 删除用户
     *
     * @param mobilePhone      用户手机号码
     * @param callbackListener 回调处理
     */
    void delUser(String mobilePhone, ActionCallbackListener<String> callbackListener);

    /**
     * 更改用户角色
     *
     * @param mobilePhone      用户手机号码
     * @param role             用户角色
     * @param callbackListener 回调处理
     */
    void updateUser(String mobilePhone, ShopUserRoleEnum role, ActionCallbackListener<String> callbackListener);

    /**
     * 更换当前绑定的手机号码
     *
     * @param mobilePhone
     * @param code
     * @param password
     * @param callbackListener
     */
    void updateMobilePh2(String mobilePhone, String code, String password, ActionCallbackListener<String> callbackListener);

    /**
     * 申请注销帐号
     *
     * @param callbackListener 回调处理
     */
    void applyRefund(ActionCallbackListener<String> callbackListener);

    /**
     * 取消注销帐号的申请
     *
     * @param callbackListener 回调处理
     */
    void cancelRefund(ActionCallbackListener<String> callbackListener);

    /**
     * 获取个人认证信息
     *
     * @param callbackListener 回调处理
     */
    void getPerAuthInfo(ActionCallbackListener<SpPerAuthInfoModel> callbackListener);

    /**
     * 个人认证
     *
     * @param name             名字
     * @param idCard           身份证号
     * @param front            身份证正面图URL
     * @param back             身份证反面图URL
     * @param bankAccount      银行账户
     * @param code             验证码
     * @param callbackListener 回调处理
     */
    void personAuth(String name, String idCard,
                    String front, String back,
                    String bankAccount, String code,
                    ActionCallbackListener<String> callbackListener);

    /**
     * 获取所有用户
     *
     * @param callbackListener 回调处理
     */
    void findAllUsers(ActionCallbackListener<List<SpShopUserListModel>> callbackListener);

    /**
     * 查看店铺基础设置的预销设置
     *
     * @param callbackListener
     */
    void findDeliverInfo(ActionCallbackListener<SpShopDeliveryModel> callbackListener);

    /**
     * 修改店铺基础设置的预销设置
     *
     * @param deliver          送货设置
     * @param callbackListener 回调处理
     */
    void updateInfo(SpShopDeliveryModel deliver, ActionCallbackListener<String> callbackListener);

    /**
     * 发送验证码
     *
     * @param callbackListener
     */
    void sendVerifyCode(ActionCallbackListener<String> callbackListener);

    /**
     * 验证验证码是否正确
     *
     * @param code
     * @param callbackListener
     */
    void valVerifyCode(String code, ActionCallbackListener<Boolean> callbackListener);

    /**
     * 获取付款参数
     *
     * @param payType
     * @param tag
     * @param callbackListener
     */
    void getPayRequestParams(OrderPayTypeEnum payType, int tag, ActionCallbackListener<String> callbackListener);

    /**
     * 获取所有店铺类型
     *
     * @param callbackListener
     */
    void findAllTypes(ActionCallbackListener<List<ShopTypeModel>> callbackListener);

    /**
     * 企业认证
     *
     * @param shopId
     * @param shopName
     * @param linkMan
     * @param tel
     * @param shopType
     * @param shopMarket
     * @param mainMarket
     * @param callbackListener
     */
    void entAuth(String shopId, String shopName, String linkMan,
                 String tel, String shopType, String shopMarket,
                 String mainMarket, ActionCallbackListener<String> callbackListener);

    /**
     * 提交认证
     *
     * @param callbackListener
     */
    void commitAuth(ActionCallbackListener<ShopSettleStatusEnum> callbackListener);

    /**
     * 是否已修改过用户信息
     *
     * @param callbackListener
     */
    void hasEdit(ActionCallbackListener<Boolean> callbackListener);

    /**
     * 查看账户是否已认证
     *
     * @param callbackListener
     */
    void isAuth(ActionCallbackListener<Boolean> callbackListener);

    /**
     * 获取保证金详情
     * @param callbackListener
     */
    void findDetail(ActionCallbackListener<ShopBondDetailModel> callbackListener);

}
