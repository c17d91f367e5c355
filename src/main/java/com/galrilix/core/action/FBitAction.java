package com.galrilix.core.action;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.model.RtMyCountModel;
import com.galrilix.model.SaFbitFlowRecordPageModel;
import com.galrilix.model.ShopFbitModel;
import com.galrilix.model.UserFBitModel;

import java.util.List;

/**
 * 鲜豆Action
 * 
 */
public interface FBitAction {
	/**
	 * 获取用户鲜豆信息
	 */
	public void getFbitInfo(
			ActionCallbackListener<UserFBitModel> actionCallbackListener);

	/**
	 * 获取用户交易记录（分页）
	 */
	public void findMyRecord(
			int pageIndex,
			int defaultPageSize,
			ActionCallbackListener<SaFbitFlowRecordPageModel> actionCallbackListener);

	/**
	 * 验证交易密码是否正确
	 */
	public void validTranPwd(String password,
			ActionCallbackListener<Boolean> actionCallbackListener);

	/**
	 * 设置交易密码
	 */
	public void setTranPwd(String password,
			ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 验证手机验证码是否正确
	 */
	public void validMyPhoneAuthCode(String authCode,
			ActionCallbackListener<Boolean> actionCallbackListener);

	/**
	 * 验证验证码并设置
	 */
	public void resetTranPwd(String newPassword, String authCode,
			ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 修改交易密码
	 */
	public void modifyTranPwd(String oldPassword, String newPassword,
			ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 获取手机验证码并发送
	 */
	public void sendAuthCodeToMyPhone(
			ActionCallbackListener<String> actionCallbackListener);

	/**
	 * 获取运费券的优惠额
	 */
	public void getYingfuFbit(String orderType, int orderAmount,
			ActionCallbackListener<UserFBitModel> actionCallbackListener);

	/**
	 * 获取运费券的优惠额(新版)
	 */
	public void getYingfuFbit2(String orderType, int orderAmount,
			ActionCallbackListener<UserFBitModel> actionCallbackListener);
	
	/**
	 * 定时校验器获取物流和商品订单数
	 * @param actionCallbackListener
	 */
	public void getMyCountSta(ActionCallbackListener<RtMyCountModel> actionCallbackListener);
	
	/**
	 * 定时校验我的店铺信息
	 * @param actionCallbackListener
	 */
	public void getMyShopBit(ActionCallbackListener<List<ShopFbitModel>> actionCallbackListener);
}
