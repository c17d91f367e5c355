/*
 * Declares shop-management calls covering the shop index and detail, delivery defaults, members,
 * bond payment and refund, phone change and authentication, each returning an ApiResponse. The
 * path constants sit together at the top rather than beside their methods and fall under six
 * endpoints: SpShopEdit, SpShopAuth, SpShopDelivery, SpShopUser, SpShopBond and SpShop. Most
 * update and auth calls send plain strings.
 */
package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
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
 * Ws 商店相关
 */
public interface WsShopApi {
    /**
     * SpShopEdit paths: the index, detail, market-list and phone-change flags extend the bare
     * UPDATE_DETAIL path below.
     */
    String GET_MY_SHOP_INDEX = "/api/SpShopEdit?getMyShopIndex";
    /**
     * Enterprise and personal auth reads share the SpShopAuth endpoint with PERSON_AUTH.
     */
    String GET_ENT_AUTH_INFO = "/api/SpShopAuth?getEntAuthInfo";
    String GET_PER_AUTH_INFO = "/api/SpShopAuth?getPerAuthInfo";
    /**
     * UPDATE_INFO is the bare delivery path and FIND_DELIVER_INFO adds the deliveryInfo flag;
     * updateInfo and findDeliverInfo both carry SpShopDeliveryModel, one as an argument and one as
     * a result.
     */
    String UPDATE_INFO = "/api/SpShopDelivery";
    String FIND_DELIVER_INFO = "/api/SpShopDelivery?deliveryInfo";
    /**
     * Bare SpShopEdit path with no flag; methods such as updateShopName, updateImg,
     * updateDescription and updateQQ have no constant of their own in this interface.
     */
    String UPDATE_DETAIL = "/api/SpShopEdit";
    String FIND_ALL_MARKET = "/api/SpShopEdit?allMarket";
    String GET_MY_SHOP_DETAIL = "/api/SpShopEdit?getMyShopDetail";
    /**
     * Member paths: hasEdit returns a Boolean, and ADD_USER is the bare SpShopUser path; addUser,
     * updateUser and delUser identify members by mobile phone number.
     */
    String HAS_EDIT = "/api/SpShopUser?hasEdit";
    String FIND_ALL_USERS = "/api/SpShopUser?allUsers";
    String ADD_USER = "/api/SpShopUser";
    /**
     * Bond paths: the type list, bond detail, refund apply and cancel, and payment parameters all
     * sit under SpShopBond.
     */
    String FIND_ALL_TYPES = "/api/SpShopBond?findAllTypes";
    String FIND_DETAIL = "/api/SpShopBond?findDetail";
    String APPLY_REFUND = "/api/SpShopBond?applyRefund";
    String CANCEL_REFUND = "/api/SpShopBond?cancelRefund";
    /**
     * getPayRequestParams takes the OrderPayTypeEnum first and then the bondId, the reverse of the
     * parameter order in the pre-order version.
     */
    String GET_PAY_REQUEST_PARAMS = "/api/SpShopBond?getPayRequestParams";
    /**
     * Phone-change paths: valVerifyCode returns a Boolean, and updateMobilePh2 takes the new
     * number, password and verification code.
     */
    String SEND_VERIFY_CODE = "/api/SpShopEdit?sendVerifyCode";
    String UPDATE_MOBILE_PHONE = "/api/SpShopEdit?updateMobilePh2";
    String VAL_VERIFY_CODE = "/api/SpShopEdit?valVerifyCode";
    /**
     * commitAuth returns a ShopSettleStatusEnum instead of a message string.
     */
    String COMMITAUTH = "/api/SpShopEdit?commitAuth";
    /**
     * Bare SpShopAuth path; personAuth sends identity fields and image references as plain
     * strings.
     */
    String PERSON_AUTH = "/api/SpShopAuth";
    /**
     * The only path in this interface on the SpShop endpoint; isAuth returns a Boolean.
     */
    String ISAUTH = "/api/SpShop?isAuth";

    /**
     * 商家登录后查询页面
     * Ws 管理
     */
    ApiResponse<SpShopMyIndexModel> getMyShopIndex();


    /**
     * 添加成员
     * Ws 用户
     */
    ApiResponse<String> addUser(String mobilePh,
                                ShopUserRoleEnum userRole);

    /**
     * 申请退款
     * Ws 用户
     */
    ApiResponse<String> applyRefund();

    /**
     * 取消退款
     * Ws 用户
     */
    ApiResponse<String> cancelRefund();

    /**
     * 更新成员
     * Ws 用户
     */
    ApiResponse<String> updateUser(String mobilePh,
                                ShopUserRoleEnum userRole);

    /**
     * 删除成员
     * Ws 用户
     */
    ApiResponse<String> delUser(String mobilePh);

    /**
     * 商店成员
     * Ws 用户
     */
    ApiResponse<List<SpShopUserListModel>> findAllUsers();

    /**
     * 是否有编辑权限
     * Ws 用户
     */
    ApiResponse<Boolean> hasEdit();

    /**
     * 获取商铺详情
     * Ws 商店
     */
    ApiResponse<SpShopMyDetailModel> getMyShopDetail();

    /**
     * 获取默认发货信息
     * Ws 商店
     */
    ApiResponse<SpShopDeliveryModel> findDeliverInfo();

    /**
     * 编辑默认发货信息
     * Ws 商店
     */
    ApiResponse<String> updateInfo(SpShopDeliveryModel model);

    /**
     * 更新商店名称
     * Ws 商店
     */
    ApiResponse<String> updateShopName(String shopName);

    /**
     * 更新商店图片
     * Ws 商店
     */
    ApiResponse<String> updateImg(String img);

    /**
     * 更新商店介绍
     * Ws 商店
     */
    ApiResponse<String> updateDescription(String description);

    /**
     * 更新商店主营市场
     * Ws 商店
     */
    ApiResponse<String> updateMainMarket(String market2);

    /**
     * 获取商店区域
     * Ws 商店
     */
    ApiResponse<List<CodeNameModel>> findAllMarket();

    /**
     * 更新商店区域
     * Ws 商店
     */
    ApiResponse<String> updateMarket(String marketId);

    /**
     * 更新负责人名字
     * Ws 商店
     */
    ApiResponse<String> updateLinkMan(String linkman);

    /**
     * 更新负责人QQ
     * Ws 商店
     */
    ApiResponse<String> updateQQ(String qq);

    /**
     * 更新负责人微信
     * Ws 商店
     */
    ApiResponse<String> updateWX(String wx);


    /**
     * 校验验证码
     * Ws
     */
    ApiResponse<Boolean> valVerifyCode(String verifyCode);

    /**
     * 发送验证码
     * Ws
     */
    ApiResponse<String> sendVerifyCode();

    /**
     * 更新手机号
     * Ws
     */
    ApiResponse<String> updateMobilePh2(String mobilePh,
                                        String pwd,
                                        String verifyCode);

    /**
     * 获取企业认证信息
     */
    ApiResponse<SpEntAuthInfoModel> getEntAuthInfo();

    /**
     * 获取个人认证信息
     */
    ApiResponse<SpPerAuthInfoModel> getPerAuthInfo();




    /**
     * 获取支付参数
     */
    ApiResponse<String> getPayRequestParams(OrderPayTypeEnum payType,
                                            int bondId);



    /**
     * 所有商家类型
     */
    ApiResponse<List<ShopTypeModel>> findAllTypes();


    /**
     * 获取保证金详情
     */
    ApiResponse<ShopBondDetailModel> findDetail();


    /**
     * 提交审核
     */
    ApiResponse<ShopSettleStatusEnum> commitAuth();

    /**
     * 个人认证
     */
    ApiResponse<String> personAuth(String realName,
                                   String idNo,
                                   String idFrontImg,
                                   String idBackImg,
                                   String mobilePh,
                                   String address);



    /**
     * 企业认证
     */
    ApiResponse<String> entAuth(String companyName,
                                String licenseNo,
                                String legalPerson,
                                String licenseImg,
                                String address,
                                String contactName,
                                String contactPhone);


    /**
     * 查询审核状态
     */
    ApiResponse<Boolean> isAuth();
}
