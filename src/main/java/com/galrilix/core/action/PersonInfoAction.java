package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.PerInfoRtModel;
import com.galrilix.model.PerInfoUpdateModel;
import com.galrilix.model.SaCouponModel;

import java.util.List;

/**
 * 个人信息接口
 */
public interface PersonInfoAction {
    /**
     * 获取销售端个人信息
     *
     * @param callbackListener
     */
    void getPerInfoRt(ActionCallbackListener<PerInfoRtModel> callbackListener);

    /**
     * 修改销售端登录密码
     *
     * @param oldPwd
     * @param newPwd
     * @param callbackListener
     */
    void modifyPwd(String oldPwd, String newPwd, ActionCallbackListener<String> callbackListener);

    /**
     * 修改个人信息
     *
     * @param perInfoUpdateModel
     * @param callbackListener
     */
    void modify(PerInfoUpdateModel perInfoUpdateModel, ActionCallbackListener<String> callbackListener);

    /**
     * 获取平台所有的分销商类别
     *
     * @param callbackListener
     */
    void findAllType(ActionCallbackListener<List<CodeNameModel>> callbackListener);

    /**
     * 申请注销帐号
     *
     * @param callbackListener
     */
    void cancelAccount(ActionCallbackListener<String> callbackListener);

    /**
     * 更换当前绑定的手机号码
     *
     * @param mobilePhone
     * @param code
     * @param password
     * @param callbackListener
     */
    void replaceMobilePhone(String mobilePhone, String code, String password, ActionCallbackListener<Void> callbackListener);

    /**
     * 修改昵称
     *
     * @param name
     * @param callbackListener
     */
    void updateName(String name, ActionCallbackListener<String> callbackListener);

    /**
     * 修改头像
     *
     * @param imgUrl
     * @param callbackListener
     */
    void updateImgUrl(String imgUrl, ActionCallbackListener<String> callbackListener);

    /**
     * 修改分销商类型
     *
     * @param type
     * @param callbackListener
     */
    void updateType(String type, ActionCallbackListener<String> callbackListener);

    /**
     * 获取优惠券弹窗
     *
     * @param callbackListener
     */
    void getCouponPop(ActionCallbackListener<List<SaCouponModel>> callbackListener);

    /**
     * 检查销售端是否还有弹窗
     *
     * @param callbackListener
     */
    void isPopup(ActionCallbackListener<Boolean> callbackListener);
}
