package com.galrilix.api.api;

import com.galrilix.api.ApiResponse;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.PerInfoRtModel;
import com.galrilix.model.PerInfoUpdateModel;
import com.galrilix.model.SaCouponModel;

import java.util.List;

/**
 * 个人信息-我的12.3个人信息
 */
public interface PersonInfoApi {

    /**
     * Query flag is allType. The constant name, the flag and the method findAllType all differ, so
     * search by the path string when tracing use.
     */
    String GET_ALL_TYPE= "/api/PersonInfo?allType";

    /**
     * Changes the bound mobile number. replaceMobilePhone sends phone, code and pwd, and returns
     * no data.
     */
    String REPLACE_PHONE= "/api/PersonInfo?replaceMobilePhone";

    /**
     * Query flag is findMyNewDiscount. The name says coupon and the flag says discount, so match
     * on the path string.
     */
    String GET_COUPON_NEWER= "/api/PersonInfo?findMyNewDiscount";

    /**
     * 12.4.4	修改个人信息
     */
    String MODIFY = "/api/PersonInfo";

    /**
     * 是否弹窗
     */
    String IS_POPUP = "/api/PersonInfo?isPopup";

    /**
     * 修改个人信息
     */
    String UPDATE_PERSON_INFO = "/api/PersonInfo";

    /**
     * 注销账号
     */
    String  CANCEL_ACCOUNT = "/api/PersonInfo?cancelAccount";

    /**
     * 个人信息-我的12.1获取个人信息
     */
    String GET_PERINFORT = "/api/PersonInfo?perInfoRt";

    /**
     * 个人信息-我的12.2更新个人头像
     *
     * @param imgUrl 原图链接
     * @return
     */
    ApiResponse<String> updateImgUrl(String imgUrl);

    /**
     * 更新用户名称
     *
     * @param nickName 昵称
     * @return
     */
    ApiResponse<String> updateName(String nickName);

    /**
     * 更新用户类型
     *
     * @param type [1:变更为个人式拿货 2：变更为零售老板]
     * @return
     */
    ApiResponse<String> updateType(String type);

    /**
     * 获取个人信息
     *
     * @return
     */
    ApiResponse<PerInfoRtModel> getPerInfoRt();

    /**
     * 12.4.4	修改个人信息
     *
     * @param model
     * @return
     */
    ApiResponse<String> modify(PerInfoUpdateModel model);

    /**
     * 注销账号
     *
     * @return
     */
    ApiResponse<String> cancelAccount();

    /**
     *
     * @param oldPwd
     * @param newPwd
     * @return
     */
    ApiResponse<String> modifyPwd(String oldPwd, String newPwd);

    /**
     * 12.4.5	换绑手机号
     * @param phone
     * @param code
     * @param pwd
     * @return
     */
    ApiResponse<Void> replaceMobilePhone(String phone, String code, String pwd);

    /**
     * 商品详情页弹窗
     *	14.12.4	获取所有商品类别
     */
    ApiResponse<List<CodeNameModel>> findAllType();

    /**
     * 14.16.5	是否弹窗
     */
    ApiResponse<Boolean> isPopup();

    /**
     * 14.16.8	获取弹窗优惠券清单
     */
    ApiResponse<List<SaCouponModel>> getCouponPop();
}
