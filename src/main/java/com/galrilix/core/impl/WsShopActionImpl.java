/*
 * Shop-management actions: each public method wraps one call on the shop API object in an
 * anonymous NetworkTask, whose run() makes that call and returns its ApiResponse, and then calls
 * execute() with the caller's listener. Some methods first check their arguments. When a listener
 * is given, the first empty value is reported through onFailure with code "PARAM_NULL", and the
 * method returns without creating a task. The API object built in the constructor is the only
 * state this class keeps, and every method uses it.
 */
package com.galrilix.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.WsShopApi;
import com.galrilix.api.impl.WsShopApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.WsShopAction;
import com.galrilix.core.util.StringUtil;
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

public class WsShopActionImpl extends BaseActionImpl implements WsShopAction {

	/**
	 * Built once in the constructor and used by every method. The anonymous tasks read it through
	 * the enclosing instance, so it is already set before any method can run.
	 */
	private WsShopApi wsShopApi;

	/**
	 * cname and context go unchanged to the API implementation. Context also goes to the base
	 * class.
	 */
	public WsShopActionImpl(String cname, Context context) {
		super(context);
		this.wsShopApi = new WsShopApiImpl(cname, context);
	}

	/**
	 * 获取门店管理首页数据
	 * 
	 * @param listener
	 */
	@Override
	public void getMyShopIndex(
			final ActionCallbackListener<SpShopMyIndexModel> listener) {
		// The anonymous subclass only supplies run(). When run() is invoked, and how its
		// ApiResponse reaches the listener, are decided by NetworkTask and its execute().
		new NetworkTask<SpShopMyIndexModel>(listener) {
			@Override
			public ApiResponse<SpShopMyIndexModel> run() {
				return wsShopApi.getMyShopIndex();
			}
		}.execute();
	}

	/**
	 * 获取门店详情
	 * 
	 * @param listener
	 */
	@Override
	public void getMyShopDetail(
			final ActionCallbackListener<SpShopMyDetailModel> listener) {
		new NetworkTask<SpShopMyDetailModel>(listener) {
			@Override
			public ApiResponse<SpShopMyDetailModel> run() {
				return wsShopApi.getMyShopDetail();
			}
		}.execute();
	}

	/**
	 * 上传restkey图片
	 * 
	 * @param updateImgKey
	 * @param listener
	 */
	@Override
	public void updateImg(final String updateImgKey,
			final ActionCallbackListener<String> listener) {
		// The key is forwarded unchanged. Nothing here checks it for emptiness, unlike the methods
		// below that validate first.
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.updateImg(updateImgKey);
			}
		}.execute();
	}

	@Override
	public void updateShopName(final String updateName,
			final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.updateShopName(updateName);
			}
		}.execute();
	}

	@Override
	public void updateMainMarket(final String updateMainMarket,
			final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.updateMainMarket(updateMainMarket);
			}
		}.execute();
	}

	@Override
	public void updateDescription(final String updateDescription,
			final ActionCallbackListener<String> listener) {
		// Validation runs only when there is a listener to receive the failure. With a null
		// listener, the text goes to the API unchecked. When a listener is given,
		// updateDescription must be non-null, since contains() is called on it.
		if (listener != null) {
			// 包含"progress"关键字，说明正在上传文件，提示用户等待
			if (updateDescription.contains("progress")) {
				// This is a plain substring test, so any description containing "progress"
				// anywhere, such as "upload progress 50%", is refused locally.
				listener.onFailure("PARAM_NULL", "请等待上传数据完成");
				// Returning here means no NetworkTask is created, so this failure is the only
				// callback the listener gets for this call.
				return;
			}
		}

		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.updateDescription(updateDescription);
			}
		}.execute();
	}

	@Override
	public void updateMarket(final String updateMarketCode,
			final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.updateMarket(updateMarketCode);
			}
		}.execute();
	}

	@Override
	public void updateLinkMan(final String updateLinkMan,
			final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.updateLinkMan(updateLinkMan);
			}
		}.execute();
	}

	@Override
	public void sendVerifyCode(final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.sendVerifyCode();
			}
		}.execute();
	}

	@Override
	public void valVerifyCode(final String verifyCode,
			final ActionCallbackListener<Boolean> listener) {
		// TextUtils.isEmpty counts both null and "" as empty, so either value is rejected before
		// any request when a listener is present.
		if (listener != null) {
			// 验证码为空，提示用户输入验证码
			if (TextUtils.isEmpty(verifyCode)) {
				listener.onFailure("PARAM_NULL", "请输入验证码");
				return;
			}
		}

		new NetworkTask<Boolean>(listener) {

			@Override
			public ApiResponse<Boolean> run() {
				return wsShopApi.valVerifyCode(verifyCode);
			}
		}.execute();
	}

	@Override
	public void updateMobilePh2(final String mobilePh,
			final String oldPhoneVerifyCode,
			final String updatePhoneVerifyCode,
			final ActionCallbackListener<String> listener) {
		// The three checks run in order and stop at the first empty value. For example, if
		// mobilePh and updatePhoneVerifyCode are both empty, only the new-number message is
		// reported.
		if (listener != null) {
			// 手机号码为空，提示用户输入手机号码
			if (StringUtil.isEmpty(mobilePh)) {
				listener.onFailure("PARAM_NULL", "请输入新手机号");
				return;
			}
			// 旧手机的验证码为空，提示验证码错误
			if (StringUtil.isEmpty(oldPhoneVerifyCode)) {
				listener.onFailure("PARAM_NULL", "旧手机号验证码错误");
				return;
			}
			// 新手机的验证码为空，提示用户输入验证码
			if (StringUtil.isEmpty(updatePhoneVerifyCode)) {
				listener.onFailure("PARAM_NULL", "请输入验证码");
				return;
			}

		}
		// The three values reach the API in the same order as the parameters. This is the
		// old-phone code first, then the new-phone code.
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.updateMobilePh2(mobilePh, oldPhoneVerifyCode,
						updatePhoneVerifyCode);
			}
		}.execute();
	}

	@Override
	public void updateQQ(final String updateQQ,
			final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.updateQQ(updateQQ);
			}
		}.execute();
	}

	@Override
	public void updateWX(final String updateWX,
			final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.updateWX(updateWX);
			}
		}.execute();
	}

	@Override
	public void commitAuth(final ActionCallbackListener<ShopSettleStatusEnum> listener) {
		// The listener receives a ShopSettleStatusEnum value from the API rather than a plain
		// string.
		new NetworkTask<ShopSettleStatusEnum>(listener) {

			@Override
			public ApiResponse<ShopSettleStatusEnum> run() {
				return wsShopApi.commitAuth();
			}
		}.execute();
	}

	@Override
	public void findAllMarket(
			final ActionCallbackListener<List<CodeNameModel>> listener) {
		new NetworkTask<List<CodeNameModel>>(listener) {

			@Override
			public ApiResponse<List<CodeNameModel>> run() {
				return wsShopApi.findAllMarket();
			}
		}.execute();
	}

	@Override
	public void findAllUsers(
			final ActionCallbackListener<List<SpShopUserListModel>> listener) {
		new NetworkTask<List<SpShopUserListModel>>(listener) {

			@Override
			public ApiResponse<List<SpShopUserListModel>> run() {
				return wsShopApi.findAllUsers();
			}
		}.execute();
	}

	@Override
	public void hasEdit(final ActionCallbackListener<Boolean> listener) {
		new NetworkTask<Boolean>(listener) {

			@Override
			public ApiResponse<Boolean> run() {
				return wsShopApi.hasEdit();
			}
		}.execute();
	}

	@Override
	public void addUser(final String mobilePh,
			final ShopUserRoleEnum role,
			final ActionCallbackListener<String> listener) {
		// Neither the phone number nor the role is checked here. Whatever the caller passes, null
		// included, is handed to the API.
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.addUser(mobilePh, role);
			}
		}.execute();
	}

	@Override
	public void updateUser(final String updateMobilePh,
			final ShopUserRoleEnum updateRole,
			final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.updateUser(updateMobilePh, updateRole);
			}
		}.execute();
	}

	@Override
	public void delUser(final String id,
			final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.delUser(id);
			}
		}.execute();
	}

	
	@Override
	public void findDeliverInfo(final ActionCallbackListener<SpShopDeliveryModel> listener) {
		new NetworkTask<SpShopDeliveryModel>(listener) {

			@Override
			public ApiResponse<SpShopDeliveryModel> run() {
				return wsShopApi.findDeliverInfo();
			}
		}.execute();
	}

	
	@Override
	public void updateInfo(final SpShopDeliveryModel model, final ActionCallbackListener<String> listener) {
		// When a listener is given, model must be non-null, because its getters are called
		// directly. Four fields are checked in a fixed order: link man, address, mobile number,
		// then county code. The first empty one ends the call.
		if (listener != null) {
			// 联系人为空，提示用户填写联系人
			if (TextUtils.isEmpty(model.getLinkMan())) {
				listener.onFailure("PARAM_NULL", "联系人未填");
				return;
			}
			
			// 具体地址为空，提示用户填写具体地址
			if (TextUtils.isEmpty(model.getAddress())) {
				listener.onFailure("PARAM_NULL", "具体地址未填");
				return;
			}			
			
			// 手机号为空，提示用户填写手机号
			if (TextUtils.isEmpty(model.getMobilePh())) {
				listener.onFailure("PARAM_NULL", "手机号码未填");
				return;
			}
			
			// 联系地址为空，提示用户填写联系人地址
			if (TextUtils.isEmpty(model.getCountyCode())) {
				listener.onFailure("PARAM_NULL", "联系地址未填");
				return;
			}
		}
		
		// run() reads the same model object it was given; nothing here makes a copy.
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.updateInfo(model);
			}
		}.execute();
	}

	
	@Override
	public void personAuth(final String personAuth, final String name, final String idCard,
			final String idCardImgKey1, final String idCardImgKey2, final String authCode,
			final ActionCallbackListener<String> listener) {
		// The personAuth argument itself is never checked. Name, ID number and code are checked
		// before the images, so an empty name is reported even when both image keys are also
		// missing.
		if (listener != null) {
			// 姓名为空，提示用户填写姓名
			if (StringUtil.isEmpty(name)) {
				listener.onFailure("PARAM_NULL", "请填写姓名");
				return;
			}
			
			// 证件号码为空，提示用户填写证件号码
			if (StringUtil.isEmpty(idCard)) {
				listener.onFailure("PARAM_NULL", "请填写证件号码");
				return;
			}
			
			// 验证码为空，提示用户填写验证码
			if (StringUtil.isEmpty(authCode)) {
				listener.onFailure("PARAM_NULL", "请填写验证码");
				return;
			}
			
			// 图片未上传，提示用户上传图片
			if (StringUtil.isEmpty(idCardImgKey1) || StringUtil.isEmpty(idCardImgKey2)) {
				// Either missing key fails the call. For example, with idCardImgKey1 set and
				// idCardImgKey2 empty, this message is still sent.
				listener.onFailure("PARAM_NULL", "有图片未上传");
				return;
			}
		}
		
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				return wsShopApi.personAuth(personAuth, name, idCard, idCardImgKey1, idCardImgKey2, authCode);
			}
		}.execute();
	}

	
	@Override
	public void entAuth(final String entAuth, final String comName, final String userName,
			final String yingyeImgKey, final String idCardImgKey1, final String idCardImgKey2,
			final String authCode, final ActionCallbackListener<String> listener) {
		// The text fields are checked with TextUtils.isEmpty, and the three image keys with
		// StringUtil.isEmpty. The entAuth argument itself is not checked.
		if (listener != null) {
			// 公司名称为空，提示用户填写公司名称
			if (TextUtils.isEmpty(comName)) {
				listener.onFailure("PARAM_NULL", "请检查是否公司名称未填");
				return;
			}
			
			// 姓名为空，提示用户填写法人姓名
			if (TextUtils.isEmpty(userName)) {
				listener.onFailure("PARAM_NULL", "请检查是否法人姓名未填");
				return;
			}
			
			// 验证码为空，提示用户填写验证码
			if (TextUtils.isEmpty(authCode)) {
				listener.onFailure("PARAM_NULL", "请检查是否验证码未填");
				return;
			}
			
			// 图片未上传，提示用户上传图片
			if (StringUtil.isEmpty(yingyeImgKey) || StringUtil.isEmpty(idCardImgKey1) || StringUtil.isEmpty(idCardImgKey2)) {
				// All three image keys must be present. One missing key is enough to stop the
				// request.
				listener.onFailure("PARAM_NULL", "有图片未上传");
				return;
			}
		}
		
		new NetworkTask<String>(listener) {

			@Override
			public ApiResponse<String> run() {
				// The seven values are passed in parameter order, with entAuth first and authCode
				// last.
				return wsShopApi.entAuth(entAuth, comName, userName, yingyeImgKey, idCardImgKey1, idCardImgKey2, authCode);
			}
		}.execute();
	}

	@Override
	public void getPerAuthInfo(final ActionCallbackListener<SpPerAuthInfoModel> listener) {
		new NetworkTask<SpPerAuthInfoModel>(listener) {
			@Override
			public ApiResponse<SpPerAuthInfoModel> run() {
				return wsShopApi.getPerAuthInfo();
			}
		}.execute();
	}

	@Override
	public void getEntAuthInfo(final ActionCallbackListener<SpEntAuthInfoModel> listener) {
		new NetworkTask<SpEntAuthInfoModel>(listener) {
			@Override
			public ApiResponse<SpEntAuthInfoModel> run() {
				return wsShopApi.getEntAuthInfo();
			}
		}.execute();
	}

	@Override
	public void isAuth(final ActionCallbackListener<Boolean> listener) {
		new NetworkTask<Boolean>(listener) {
			@Override
			public ApiResponse<Boolean> run() {
				return wsShopApi.isAuth();
			}
		}.execute();
	}

	@Override
	public void findAllTypes(final ActionCallbackListener<List<ShopTypeModel>> listener) {
		new NetworkTask<List<ShopTypeModel>>(listener) {
			@Override
			public ApiResponse<List<ShopTypeModel>> run() {
				return wsShopApi.findAllTypes();
			}
		}.execute();
	}

	@Override
	public void findDetail(final ActionCallbackListener<ShopBondDetailModel> listener) {
		new NetworkTask<ShopBondDetailModel>(listener) {
			@Override
			public ApiResponse<ShopBondDetailModel> run() {
				return wsShopApi.findDetail();
			}
		}.execute();
	}

	/**
	 * Neither payType nor shopTypeEnum is checked here. Both are forwarded unchanged, and the
	 * listener receives the string the API returns.
	 */
	@Override
	public void getPayRequestParams(final OrderPayTypeEnum payType, final int shopTypeEnum, final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {
			@Override
			public ApiResponse<String> run() {
				return wsShopApi.getPayRequestParams(payType, shopTypeEnum);
			}
		}.execute();
	}

	/**
	 * applyRefund and cancelRefund take no arguments. Which refund they act on is not chosen in
	 * this class.
	 */
	@Override
	public void applyRefund(final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {
			@Override
			public ApiResponse<String> run() {
				return wsShopApi.applyRefund();
			}
		}.execute();
	}

	@Override
	public void cancelRefund(final ActionCallbackListener<String> listener) {
		new NetworkTask<String>(listener) {
			@Override
			public ApiResponse<String> run() {
				return wsShopApi.cancelRefund();
			}
		}.execute();
	}
}
